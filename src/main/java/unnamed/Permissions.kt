package unnamed

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.vallenix.android.common.AppRuntime

/** The notification permission that reminders need. */
object Permissions {
    object Helper {
        @JvmStatic
        fun isGranted(): Boolean = NotificationManagerCompat.from(AppRuntime.getInstance().getContext()).areNotificationsEnabled()

        /** Opens the system's notification settings of the app. */
        @JvmStatic
        fun request(activity: Activity) {
            activity.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
        }
    }
}
