/*
 * Supplies the paging footer used by the common list, with an empty load-end text.
 */
package com.vallenix.android.cook.course.list.fragment

import com.vallenix.android.paging2.PagingFooterAdapter

/**
 * 列表底部不显示提示文字。
 */
class EmptyFooterText : PagingFooterAdapter.ViewHolderCreator() {
    override fun getLoadEndText(): String = ""
}
