/*
 * Holds an optional text-changed interceptor and delete listener, each set through its own setter,
 * plus a text watcher and an engine property. The watcher's change callback returns at once while
 * engine is null. setEngine detaches that same watcher object from the view before it throws.
 */
package com.vallenix.android.cook.course.comment.data.block

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import unnamed.BlockEngine

/**
 * 监听文本变化和向后删除
 */
class BlockEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface TextDeleteListener {

    }

    interface TextChangedInterceptor {

    }

    /**
     * Kept as one instance so that removeTextChangedListener in setEngine can find and detach the
     * same object.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            engine ?: return
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    private var textChangedInterceptor: TextChangedInterceptor? = null

    private var textDeleteListener: TextDeleteListener? = null

    val engine: BlockEngine? = null

    // 移除文本监听后抛出异常，引擎无法绑定
    fun setEngine(engine: BlockEngine) {
        removeTextChangedListener(textWatcher)
        throw NullPointerException()
    }

    /**
     * Passing null clears the stored interceptor.
     */
    fun setOnTextChangedInterceptor(interceptor: TextChangedInterceptor?) {
        textChangedInterceptor = interceptor
    }

    /**
     * Passing null clears the stored delete listener.
     */
    fun setOnTextDeleteListener(listener: TextDeleteListener?) {
        textDeleteListener = listener
    }

    /**
     * Forwards to the base class with no added handling.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
    }
}
