/*
 * Fills a RecyclerView with sale elements through a private adapter whose rows are built in code:
 * a vertical LinearLayout holding an ImageView above a padded TextView. render sets a
 * LinearLayoutManager only when the list has none, and it sets a new adapter on each call. That
 * new adapter starts with an empty record of the rows already reported as shown. Binding hides
 * whichever of picture or text is empty and passes taps, long presses and first showings to the
 * listener.
 */
package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallenix.android.business.sales_view.SalesElement

/**
 * Shows sale elements in a list, one row each: the picture (if any) over the text (if any). A tap
 * and a long press go to the listener, as does each row's first showing.
 */
object SalesElementsRenderer {
    @JvmStatic
    fun render(recyclerView: RecyclerView, elements: List<SalesElement>?, listener: SalesViewListener) {
        // A layout manager the caller set beforehand is kept.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        // A null list shows as an empty one.
        recyclerView.adapter = Adapter(elements.orEmpty(), listener)
    }

    private class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val picture = ImageView(row.context).apply { adjustViewBounds = true }
        val text = TextView(row.context).apply {
            // Horizontal padding is 15dp and vertical padding half of it, rounded down by integer
            // division.
            val padding = DimensionUtils.dpToPxInt(15)
            setPadding(padding, padding / 2, padding, padding / 2)
        }

        init {
            row.orientation = LinearLayout.VERTICAL
            row.addView(picture, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            row.addView(text)
        }
    }

    private class Adapter(val elements: List<SalesElement>, val listener: SalesViewListener) :
        RecyclerView.Adapter<Holder>() {
        private val shown = HashSet<Int>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LinearLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val element = elements[position]
            // A recycled row that showed a picture is hidden here when the new element has none.
            holder.picture.visibility = if (element.pictureUrl.isNullOrEmpty()) ViewGroup.GONE else ViewGroup.VISIBLE
            if (!element.pictureUrl.isNullOrEmpty()) {
                Glide.with(holder.picture).load(element.pictureUrl).into(holder.picture)
            }
            holder.text.visibility = if (element.text.isNullOrEmpty()) ViewGroup.GONE else ViewGroup.VISIBLE
            holder.text.text = element.text
            holder.row.setOnClickListener { listener.onElementClick(element) }
            // Returning true consumes the long press, so the row's click listener does not fire as
            // well.
            holder.row.setOnLongClickListener { listener.onElementLongClick(element); true }
            // Positions are remembered for the adapter's lifetime, so scrolling a row out and back
            // does not report it as shown again.
            if (shown.add(position)) {
                listener.onElementShow(element)
            }
        }

        override fun getItemCount(): Int = elements.size
    }
}
