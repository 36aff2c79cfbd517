package com.vallenix.android.business.sales_view.group

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.salecenter.data.ProductDescription
import com.vallenix.android.business.sales_view.SalesElement
import unnamed.SalesElementsRenderer
import unnamed.SalesViewListener

/**
 * Shows a product description in the list: each module's title (if any) as a text element and
 * then its elements. The "more" view shows when a module offers a detail and opens it.
 */
object SalesGroupView {
    @JvmStatic
    fun bind(
        activity: Activity,
        recyclerView: RecyclerView,
        moreView: View,
        prefix: String,
        description: ProductDescription,
        listener: SalesViewListener
    ) {
        val modules = description.modules.orEmpty()
        val elements = modules.flatMap { group ->
            val title = group.title?.let { listOf(SalesElement().apply { text = it }) }.orEmpty()
            title + group.elements.orEmpty()
        }
        moreView.visibility = if (modules.any { it.hasDetail }) View.VISIBLE else View.GONE
        moreView.setOnClickListener { listener.onMoreClick() }
        SalesElementsRenderer.render(recyclerView, elements, listener)
        listener.onContentShow()
    }
}
