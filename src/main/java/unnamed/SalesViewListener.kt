package unnamed

import com.vallenix.android.business.sales_view.SalesElement

/** What a sale description's owner hears; every callback does nothing by default. */
interface SalesViewListener {
    fun onContentShow() {}

    fun onElementClick(element: SalesElement) {}

    fun onElementDetailClick(element: SalesElement) {}

    fun onMoreClick() {}

    fun onElementShow(element: SalesElement) {}

    fun onElementLongClick(element: SalesElement) {}

    fun onElementItemClick(element: SalesElement, index: Int, pos: Int) {}
}
