/*
 * Stand-in for the sharing SDK's share panel. No sharing service is rebuilt: the panel lists the
 * channels it is given, and the channel picked is turned into its share request by the builder
 * that the app hands it (the app's ShareHelper) and given to ShareManager, which keeps it
 * (ShareManager.getLastShare()). The flag of show() is accepted and not used.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.vallenix.android.app.ui.dialog.DialogManager;

import java.util.function.Function;

public class ShareDialog {
    private static final String[] CHANNELS = {"微信", "朋友圈", "QQ", "QQ空间", "微博"};

    private final Activity activity;
    private final Function<? super Integer, ?> builder;
    private final int[] shareTypes;

    public ShareDialog(Activity activity, DialogManager dialogManager, Function<? super Integer, ?> builder,
                       int[] shareTypes) {
        this.activity = activity;
        this.builder = builder;
        this.shareTypes = shareTypes;
    }

    public void show(boolean flag) {
        String[] names = new String[shareTypes.length];
        for (int i = 0; i < shareTypes.length; i++) {
            int type = shareTypes[i];
            names[i] = type >= 0 && type < CHANNELS.length ? CHANNELS[type] : "渠道" + type;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) ->
                        ShareManager.getInstance().share(builder.apply(shareTypes[which])))
                .show();
    }
}
