/*
 * Activity result contract that opens the system content picker for the MIME type given as input
 * and returns the chosen Uri.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.annotation.CallSuper

open class GetContentContract : ActivityResultContract<String, Uri?>() {
	@CallSuper
	public override fun createIntent(context: Context, input: String): Intent {
		return Intent("android.intent.action.GET_CONTENT")
			.addCategory("android.intent.category.OPENABLE")
			.setType(input)
	}
	
	public final override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
		// -1 is Activity.RESULT_OK; any other code, or a missing intent, yields null.
		return if (resultCode == -1) intent?.data else null
	}
	
	public final override fun getSynchronousResult(context: Context, input: String): ActivityResultContract.SynchronousResult<Uri?>? {
		// Returning null means the picker is always launched rather than answered at once.
		return null
	}
}
