/*
 * Shows a titled set of themes as a nested horizontal list. The outer holder binds the set's title
 * and hands its sub-theme list to an inner adapter. Each inner row loads a theme's picture and
 * titles, and opens that theme's route when tapped. The adapter and spacing decoration are
 * attached once, in the outer holder's init, so rebinding only swaps data.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallenix.android.home.home.databinding.CookHomeSubThemeListItemBinding
import com.vallenix.android.home.home.databinding.CookHomeThemeSetBinding
import com.vallenix.android.home.home.theme.ThemeItem

class CookHomeThemeSetViewHolder(parent: ViewGroup) :
    BindingViewHolder<CookHomeThemeSetBinding>(parent, CookHomeThemeSetBinding::class.java) {

    val adapter = ThemeSetAdapter()

    fun bindTheme(value: ThemeItem?) {
        if (value != null) {
            binding.title.text = value.themeTitle
            // A null sub-list leaves the adapter's current list unchanged.
            value.themeSingleList?.let {
                adapter.dataList = it
            }
        }
    }

    init {
        binding.themeList.also {
            it.adapter = adapter
            it.addItemDecoration(
                SpacingItemDecoration(
                    0, DimensionUtils.dpToPxDouble(10.5),
                    DimensionUtils.dpToPxInt(15), 0,
                    DimensionUtils.dpToPxInt(15), 0
                )
            )
        }
    }

    class ThemeSetAdapter : RecyclerView.Adapter<ThemeSetAdapter.ThemeItemViewHolder>() {

        var dataList: ArrayList<ThemeItem> = arrayListOf()
            set(value) {
                field = value
                // Replacing the list redraws every row, since no per-item change is computed.
                notifyDataSetChanged()
            }

        override fun onBindViewHolder(holder: ThemeItemViewHolder, position: Int) {
            holder.bind(dataList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeItemViewHolder {
            return ThemeItemViewHolder(parent)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        class ThemeItemViewHolder(parent: ViewGroup) :
            BindingViewHolder<CookHomeSubThemeListItemBinding>(parent, CookHomeSubThemeListItemBinding::class.java) {

            /**
             * Set in bind and read by the click listener registered once in init; while it is
             * null, a tap does nothing.
             */
            private var themeItem: ThemeItem? = null

            init {
                binding.root.setOnClickListener {
                    themeItem?.let {
                        // The route is "/cook/theme/" followed by the id, so id 42 opens
                        // "/cook/theme/42".
                        Router.getInstance()
                            .open(binding.root.context, ("/cook/theme/" + it.themeId))
                    }

                }
            }

            fun bind(data: ThemeItem) {
                themeItem = data
                data.acrossPicture.let {
                    Glide.with(binding.img)
                        .load(it)
                        .into(binding.img)
                }
                binding.title.text = data.singleTitle
                binding.desc.text = data.singleSubTitle
            }
        }
    }

}
