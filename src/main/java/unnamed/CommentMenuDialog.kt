package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.common.activity.FbActivity

/**
 * The menu of a long-pressed comment, at the bottom of the screen: type 0 (the user's own comment)
 * offers "删除", type 1 (someone else's) "举报"; choosing it closes the menu and runs onAction.
 * "取消" only closes it.
 */
class CommentMenuDialog(
    activity: FbActivity,
    dialogManager: DialogManager,
    private val type: Int,
    private val onAction: (View) -> Unit
) : BaseDialog(activity, dialogManager, null) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val menu = LinearLayout(context)
        menu.orientation = LinearLayout.VERTICAL
        menu.setBackgroundColor(Color.WHITE)
        menu.addView(item(if (type == 0) "删除" else "举报") { view ->
            dismiss()
            onAction(view)
        })
        menu.addView(item("取消") { dismiss() })
        setContentView(menu)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun item(text: String, onClick: (View) -> Unit): TextView {
        val item = TextView(context)
        item.text = text
        item.gravity = Gravity.CENTER
        item.textSize = 16f
        val padding = DimensionUtils.dpToPxInt(15)
        item.setPadding(padding, padding, padding, padding)
        item.setOnClickListener(onClick)
        return item
    }
}
