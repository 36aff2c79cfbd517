package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Passes the input Intent through unchanged as the launch Intent, and wraps the result code and
 * optional data Intent in an ActivityResult.
 */
class IntentResultContract : a5<Intent, ActivityResult>() {

    override fun a(context: Context, input: Intent): Intent {
        return input
    }

    override fun c(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object {
    }
}
