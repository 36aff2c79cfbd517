/*
 * Holds any given view as a RecyclerView holder. Passing null throws at construction.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class EmptyViewHolder(itemView: View?) :
    RecyclerView.ViewHolder(itemView!!)
