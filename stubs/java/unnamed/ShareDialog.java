/*
 * Stand-in for the sharing SDK's share panel. No sharing service is rebuilt: the panel lists the
 * channels it is given, and the channel picked is turned into its share request by the builder
 * that the app hands it (the app's ShareHelper) and given to ShareManager, which keeps it
 * (ShareManager.getLastShare()); the share callback of that channel (getShareCallback, none by
 * default) hears the progress, then that the request was taken (success) and the end. The panel
 * shows as a dialog of its own (a fragment shows it so) or, through show(flag), as a list dialog;
 * the flag is accepted and not used.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.share.R;
import com.vallenix.android.module.share.utils.ShareUtils;

import java.util.function.Function;

public class ShareDialog extends Dialog {
    private final Function<? super Integer, ?> builder;
    private final int[] shareTypes;

    public ShareDialog(Activity activity, DialogManager dialogManager, Function<? super Integer, ?> builder,
                       int[] shareTypes) {
        super(activity);
        this.builder = builder;
        this.shareTypes = shareTypes;
    }

    /** The panel of a share fragment: its listener hears the dismiss and the cancel; the tag is kept by the SDK alone. */
    public ShareDialog(Activity activity, DialogManager dialogManager, BaseDialog.DialogListener listener, String tag,
                       Function<? super Integer, ?> builder, int[] shareTypes) {
        this(activity, dialogManager, builder, shareTypes);
        setOnDismissListener(dialog -> listener.onDismiss());
        setOnCancelListener(dialog -> listener.onCancel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        for (int type : shareTypes) {
            TextView channel = new TextView(getContext());
            channel.setPadding(padding, padding, padding, padding);
            channel.setText(ShareUtils.getPlatformName(type));
            channel.setOnClickListener(v -> share(type));
            content.addView(channel);
        }
        ProgressBar progress = new ProgressBar(getContext());
        progress.setId(R.id.share_progress_view);
        progress.setVisibility(View.GONE);
        content.addView(progress);
        setContentView(content);
    }

    public void show(boolean flag) {
        String[] names = new String[shareTypes.length];
        for (int i = 0; i < shareTypes.length; i++) {
            names[i] = ShareUtils.getPlatformName(shareTypes[i]);
        }
        new AlertDialog.Builder(getContext())
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> share(shareTypes[which]))
                .show();
    }

    /** The share callback of that channel; none by default. */
    public ShareBuilder.Callback getShareCallback(int shareType) {
        return null;
    }

    private void share(int shareType) {
        Object request = builder.apply(shareType);
        ShareBuilder.Callback callback = getShareCallback(shareType);
        if (callback != null) {
            callback.onProgress(shareType, "分享中");
        }
        ShareManager.getInstance().share(request);
        if (callback != null) {
            ShareManager.ShareRequest shared = request instanceof ShareManager.ShareRequest
                    ? (ShareManager.ShareRequest) request : null;
            callback.onSuccess(shared == null ? null : shared.info);
            callback.onFinish(shared == null ? null : shared.info);
        }
    }
}
