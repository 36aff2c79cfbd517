package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The one row between a theme's content and its comments: the comment section's title. */
class FooterAdapter : RecyclerView.Adapter<ThemeFooterHolder>() {
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeFooterHolder = ThemeFooterHolder(parent)

    override fun onBindViewHolder(holder: ThemeFooterHolder, position: Int) {
    }
}
