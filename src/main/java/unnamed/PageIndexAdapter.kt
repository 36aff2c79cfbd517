/*
 * Single-item RecyclerView adapter that shows the current page index. setPageIndex stores the
 * value and triggers a full rebind.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PageIndexAdapter : RecyclerView.Adapter<PageViewHolder>() {
    private var pageIndex: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder = PageViewHolder(parent)

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) = holder.bind(pageIndex)

    fun setPageIndex(index: Int) { pageIndex = index; notifyDataSetChanged() }

    /**
     * Always exactly one row, whatever the page index.
     */
    override fun getItemCount(): Int = 1
}
