/*
 * A text-entry dialog that shows the soft keyboard, displays how many characters remain, and hands
 * non-empty text to a send listener. Callers configure it with the with* methods before show().
 * withMaxLength should run before withInitContent, because truncation uses the current maxLength.
 * onCreate inflates the binding and wires the listeners. show() then fills the field from content,
 * refreshes the counter and applies the layout for the current orientation. content follows the
 * edit text on every change, so a dismissed dialog keeps its draft for the next show; only a send
 * clears it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.module.video.R
import com.vallenix.android.module.video.databinding.VideoInputDialogBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import androidx.constraintlayout.widget.ConstraintLayout

class VideoInputDialog(
    context: Context,
    dialogManager: DialogManager
) : BaseDialog(context, dialogManager, null, R.style.Input_Dialog), ModeListener {
    /**
     * Assigned in onCreate. dismiss, applyOrientation and updateCounter all use it, so calling
     * them before the dialog is created throws.
     */
    private lateinit var binding: VideoInputDialogBinding

    private var content: String? = null
    private var maxLength = 0
    /**
     * Holds a single LengthFilter once withMaxLength has run. While it is null, updateCounter
     * leaves the edit field's filters untouched.
     */
    private var inputFilters: Array<InputFilter?>? = null
    private var sendListener: Consumer2<String>? = null

    fun withInitContent(str: String): VideoInputDialog {
        var s = str
        if (StringChecks.isEmpty(s).not()) {
            // maxLength 0 is no limit yet (withMaxLength not called).
            if (maxLength > 0 && s.length > maxLength) {
                // Example: with maxLength 5, "abcdefg" becomes "abcde". An empty string leaves any
                // earlier content unchanged.
                s = s.substring(0, maxLength)
            }
            content = s
        }
        return this
    }

    fun withMaxLength(maxLength: Int): VideoInputDialog {
        this.maxLength = maxLength
        // The array is created only once, so repeated calls just replace the filter in slot 0.
        if (ArrayChecks.isEmpty(inputFilters)) {
            inputFilters = arrayOfNulls<InputFilter>(1)
        }
        inputFilters!![0] = InputFilter.LengthFilter(maxLength)
        return this
    }

    fun withSendListener(sendListener: Consumer2<String>?): VideoInputDialog {
        this.sendListener = sendListener
        return this
    }

    /**
     * Every property gets a value in both branches, so a later call with the other orientation
     * fully replaces the earlier layout. Landscape gives a fixed-height single-line bar with a
     * filled send button; portrait gives a wrapping bar of up to three lines.
     */
    override fun applyOrientation(orientation: Int) {
        val isLandscape = ViewUtils.isLandscape(orientation)
        val layoutParamsContainer = binding.inputContainer.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParamsContainer.height = if (isLandscape) DensityUtil.dp2px(52f) else ViewGroup.LayoutParams.WRAP_CONTENT
        val layoutParamsLeftPlaceholder = binding.leftPlaceholder.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParamsLeftPlaceholder.leftMargin = DensityUtil.dp2px(if (isLandscape) 70f else 15f)
        layoutParamsLeftPlaceholder.S = if (isLandscape) -1 else DensityUtil.dp2px(40f)
        val layoutParamsEdit = binding.inputEdit.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParamsEdit.leftMargin = DensityUtil.dp2px(if (isLandscape) 25f else 15f)
        layoutParamsEdit.rightMargin = DensityUtil.dp2px(if (isLandscape) 28f else 17f)
        binding.inputEdit.setMaxLines(if (isLandscape) 1 else 3)
        val layoutParamsCount = binding.countText.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParamsCount.bottomMargin = DensityUtil.dp2px(if (isLandscape) 0f else 12f)
        layoutParamsCount.l = if (isLandscape) binding.sendButton.getId() else binding.leftPlaceholder.getId()
        val layoutParamsSend = binding.sendButton.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParamsSend.width = if (isLandscape) DensityUtil.dp2px(70f) else ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParamsSend.height = if (isLandscape) DensityUtil.dp2px(34f) else ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParamsSend.rightMargin = DensityUtil.dp2px(if (isLandscape) 70f else 15f)
        layoutParamsSend.bottomMargin = if (isLandscape) -1 else DensityUtil.dp2px(17f)
        layoutParamsSend.i = if (isLandscape) 0 else -1
        binding.sendButton.setBackground(
            if (isLandscape) ResourceLoader.getDrawable(
                context.getResources(),
                R.drawable.video_input_send_bg,
                null
            ) else null)
        binding.sendButton.setTextColor(ResourceLoader.getColor(context.getResources(), if (isLandscape) R.color.white_default else R.color.fb_blue, null))
    }

    override fun dismiss() {
        // Tapping the backdrop and sending both go through here, so the keyboard is hidden on
        // those paths.
        KeyboardUtils.hideSoftInput(binding.inputEdit)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_RESIZE resizes the dialog window when the keyboard opens, keeping the input bar
        // visible.
        getWindow()!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = VideoInputDialogBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        setCancelable(true)
        bindListeners()
    }

    override fun show() {
        super.show()
        // This runs after super.show(), which triggers onCreate on the first show, so binding is
        // ready here.
        binding.inputEdit.setText(content)
        // Places the cursor at the end of the text, or at 0 when content is null.
        binding.inputEdit.setSelection(content?.length ?: 0)
        updateCounter(maxLength, content)
        applyOrientation(getContext().getResources().getConfiguration().orientation)
        KeyboardUtils.showSoftInput(binding.inputEdit)
    }

    private fun bindListeners() {
        // A tap on the backdrop closes the dialog; the input container below consumes its own
        // taps.
        binding.root.setOnClickListener { v: View ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 消费输入区域的点击，避免触发根布局的关闭
        binding.inputContainer.setOnClickListener { v: View ->
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the whole current text on every change, so content and the counter stay in
                // step with each keystroke.
                content = binding.inputEdit.text.toString()
                updateCounter(maxLength, content)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.sendButton.setOnClickListener { v: View ->
            val s: String = binding.inputEdit.text.toString()
            // Blank input shows a toast and leaves the dialog open without calling the listener.
            if (StringChecks.isEmpty(s)) {
                ToastUtils.B("")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            // The field and content are cleared before dismissing, so the next show starts empty.
            // The listener still receives `s`, which was captured earlier.
            binding.inputEdit.setText("")
            content = ""
            dismiss()
            if (sendListener != null) {
                sendListener!!.accept(s)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private fun updateCounter(maxLength: Int, content: String?) {
        // Remaining characters: with maxLength 20 and content "hello" the counter shows 15.
        val placeholder = maxLength - (content?.length ?: 0)
        binding.countText.setText(placeholder.toString())
        // The filters are reapplied on every counter update, but only after withMaxLength has
        // created them.
        if (!ArrayChecks.isEmpty(inputFilters)) {
            binding.inputEdit.setFilters(inputFilters)
        }
    }

    companion object
}
