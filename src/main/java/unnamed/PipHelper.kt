/*
 * Helps an activity with picture-in-picture. It asks for the permission before running a callback,
 * builds previous, play/pause and next remote actions, and checks whether the current activity may
 * enter the mode. When the permission is already granted, the callback runs at once; otherwise a
 * dialog leads to a permission request whose result goes to PipPermissionListener. The three
 * actions broadcast the same action string and differ only in their extra type code and request
 * code.
 */
package unnamed

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build

import com.blankj.utilcode.util.e
import com.vallenix.android.app.ui.dialog.AlertDialog
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.module.video.R

object PipHelper {

    /**
     * 请求画中画权限
     */
    @JvmStatic
    fun requestPipPermission(activity: FbActivity, onGrantedConsumer: Consumer2<Void?>) {
        // When the permission is already granted, the callback runs right away with null and no
        // dialog is shown.
        if (PermissionHelper.isGranted(activity, "android.permission.PICTURE_IN_PICTURE")) {
            onGrantedConsumer.accept(null)
        } else {
            AlertDialog.Builder(activity)
                .dialogManager(activity.dialogManager)
                .message("此功能需要开启画中画权限")
                .negativeButton("取消")
                .positiveButton("去开启")
                .listener(object : AlertDialog.Listener {
                    // The callback reaches only this request, so closing the dialog any other way
                    // never runs it.
                    override fun onPositiveClick() {
                        PermissionHelper.with(activity)
                            .permission("android.permission.PICTURE_IN_PICTURE")
                            .request(PipPermissionListener(onGrantedConsumer))
                    }
                })
                .build()
                .show()
        }
    }

    @JvmStatic
    fun buildRemoteActions(context: Context?, isPlayingGetter: BuilderTransform<Void?, Boolean>): MutableList<RemoteAction> {
        val actions = mutableListOf<RemoteAction>()
        // RemoteAction exists only from Android O on, so older versions get an empty list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return actions

        // 上一首
        PendingIntent.getBroadcast(context, 11, Intent("action_pip_media_control").putExtra("extra_pip_media_control_type", 101), PendingIntent.FLAG_IMMUTABLE).also {
            // Each PendingIntent has its own request code (11, 10, 12). Intents that differ only
            // in extras would otherwise match one another and share a single PendingIntent. Title
            // and description are empty strings.
            actions.add(RemoteAction(Icon.createWithResource(context, R.drawable.pip_last_ic), "", "", it))
        }

        // 播放、暂停
        PendingIntent.getBroadcast(context, 10, Intent("action_pip_media_control").putExtra("extra_pip_media_control_type", 100), PendingIntent.FLAG_IMMUTABLE).also {
            // The playing state is read once, so the icon shows the state at the moment the list
            // is built; the list must be rebuilt to swap between the pause and play icons.
            val isPlaying = isPlayingGetter.apply(null)
            val icon = Icon.createWithResource(
                context,
                if (isPlaying) R.drawable.pip_pause_ic
                else R.drawable.pip_play_ic
            )
            actions.add(RemoteAction(icon, "", "", it))
        }

        // 下一首
        PendingIntent.getBroadcast(context, 12, Intent("action_pip_media_control").putExtra("extra_pip_media_control_type", 102), PendingIntent.FLAG_IMMUTABLE).also {
            actions.add(RemoteAction(Icon.createWithResource(context, R.drawable.pip_next_ic), "", "", it))
        }

        return actions
    }

    /**
     * 检测当前页面是否支持和开启画中画模式
     */
    @JvmStatic
    fun isPipSupported(context: Context): Boolean {
        // This early false does not notify BackHandlerRegistry, unlike the missing-feature case
        // below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false

        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            BackHandlerRegistry.onPipUnsupported()
            return false
        }

        val activityInfo = getActivityInfo(context)
        val metaData = activityInfo.metaData
        // The activity opts in through a boolean in its manifest meta-data; without meta-data or
        // without the key, the answer is false.
        return if (metaData != null) {
            metaData.getBoolean("fbSupportsPictureInPicture", false)
        } else false
    }

    private fun getActivityInfo(context: Context): ActivityInfo {
        // The class name comes from the context itself, so the context must be the activity.
        // PackageManager throws NameNotFoundException when no activity by that name is declared
        // under the package name taken from e.a().
        val cName = ComponentName(e.a().packageName, context.javaClass.name)
        return context.packageManager.getActivityInfo(cName, PackageManager.GET_META_DATA)
    }

}
