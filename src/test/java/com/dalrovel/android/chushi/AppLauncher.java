/*
 * Boots the app in Robolectric and captures what its first screen shows. A local backend is
 * started from a JSON file, and its URL is published through the ApiHosts system property. The
 * manifest's providers are created, and the launcher activity is resolved and driven to a visible
 * state. The top window is then measured, laid out, printed by dump and drawn into a PNG. The
 * finally block stops the backend whether or not the run succeeds.
 */
package com.dalrovel.android.chushi;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import stubs.backend.BackendStandIn;
import unnamed.ApiHosts;

/**
 * Not a test: starts the app under Robolectric the way a launcher does (the manifest's
 * Application, its content providers, then the MAIN/LAUNCHER activity), with the backend stand-in running, prints the
 * screen's view tree (and a dialog's, if one shows) and saves a PNG of it (target/launcher.png).
 * Run (README): mvn -q test -Dtest=AppLauncher -Dbackend.data=stubs/backend/data.json
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Path data = Paths.get(System.getProperty("backend.data", "stubs/backend/data.json"));
        // A missing backend.port property gives 0, which Backend also passes when it wants a free
        // port.
        BackendStandIn backend = BackendStandIn.start(data, Integer.getInteger("backend.port", 0));
        System.setProperty(ApiHosts.BACKEND_SETTING, backend.getUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName() + "; backend: " + backend.getUrl());
            // Android creates the manifest's providers when the process starts; Robolectric does not.
            // Each gets its manifest entry (authority, and the uri grants that FileProvider needs).
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // A null providers array is treated as empty, so the loop does nothing.
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                // Class.forName with asSubclass fails at once if a listed provider class is
                // missing or is not a ContentProvider.
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("no launcher activity in the manifest");
            }
            // When several activities answer MAIN/LAUNCHER, only the first one found is started.
            String name = found.get(0).activityInfo.name;
            System.out.println("Launcher activity: " + name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // setup takes the activity through create, start and resume, and visible attaches its
            // window so the decor view can be measured and drawn.
            Activity activity = Robolectric.buildActivity(cls, main).setup().visible().get();
            // Running the main looper's queued tasks lets anything posted during start-up, such as
            // a dialog, appear before the capture.
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog that was shown and then dismissed is ignored, so the activity's window
            // stays the one captured.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog on top:");
                root = dialog.getWindow().getDecorView();
            }
            // The width is fixed at 1080 px, while the height may be anything up to 1920 px, so a
            // short screen gives a short image.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            dump(root, 0);
            // The bitmap takes the root's laid-out size; the quality value 100 does not change a
            // PNG, which is lossless.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File png = new File(System.getProperty("launcher.png", "target/launcher.png"));
            try (FileOutputStream out = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    private static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        // An id with no resource entry, such as one generated at runtime, throws NotFoundException
        // and is printed in hex instead.
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        // Left and top are relative to the parent, followed by width x height in px, for example
        // [0,48 1080x96].
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != View.VISIBLE) {
            sb.append(" (not visible)");
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are printed depth first in index order, each one level deeper in
            // indentation.
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
