/*
 * Shows one cook theme as a feed row: a title block, a ViewPager2 banner of up to four pictures, a
 * thumbnail strip and a two-layer background tinted with the current page's main color.
 * bindThemeItem builds one list of (picture URL, main color) pairs that feeds both adapters, and
 * the banner gets only its first four entries. A page change from a swipe, a thumbnail tap or the
 * three-second timer passes through the pager callback, which moves the thumbnail highlight and
 * recolors the background, so the highlight follows the pager. startAutoSwitch and stopAutoSwitch
 * are called in pairs, which the list adapter does on window attach and detach.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.vallenix.android.home.home.R
import com.vallenix.android.home.home.databinding.CookHomeThemeSingleBgItemBinding
import com.vallenix.android.home.home.databinding.CookHomeThemeSingleBinding
import com.vallenix.android.home.home.databinding.CookHomeThemeSingleImageItemBinding
import com.vallenix.android.home.home.theme.ThemeItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class CookThemeSingleViewHolder(parent: ViewGroup) : BindingViewHolder<CookHomeThemeSingleBinding>(parent, CookHomeThemeSingleBinding::class.java) {
    private var themeItem: ThemeItem? = null
    /**
     * Shared by the root view and every banner page, and reached through performClick from
     * thumbnail taps that do not turn the pager. It does nothing until a theme is bound, and it
     * builds the page route from the bound theme's themeId.
     */
    private val rootClickListener: View.OnClickListener = View.OnClickListener { v ->
        themeItem?.apply {
            RouteRequest.PageRouteBuilder()
                .path("/cook/theme/$themeId").build()
                .let {
                    Router.getInstance().open(binding.root.context, it)
                }
        }
    }
    private val bannerAdapter = BannerAdapter(rootClickListener)
    /**
     * Thumbnail taps carry their adapter position in the view tag. A position inside the strip
     * turns the pager to that page. The more button (tag null), or any other tag, falls back to
     * the root click, which opens the theme page.
     */
    private val listAdapter: ThumbnailAdapter = ThumbnailAdapter(View.OnClickListener {
        when (val position = it.tag) {
            is Int ->
                if (position < listAdapter.itemCount) binding.imgPager.currentItem = position
                else binding.root.performClick()
            else -> binding.root.performClick()
        }
    })
    /**
     * Subscription of the auto-switch timer; null until startAutoSwitch first runs.
     */
    private var autoSwitchDisposable: Disposable? = null
    /**
     * Written only on the main thread: by the drag callback, and by the timer subscriber, which
     * observes on the main thread.
     */
    private var skipAutoSwitch = false
    /**
     * Number of banner pages, min(pairs, 4). The auto-switch takes the next page modulo this
     * value. Binding a non-null theme always adds at least one pair, so it is at least 1 after
     * such a bind.
     */
    private var pageCount = 0

    init {
        setupRootView()
        setupImgPager()
        setupItemList()
    }

    private fun setupRootView() {
        binding.root.setOnClickListener(rootClickListener)
    }

    private fun setupImgPager() {
        binding.imgPager.apply {
            adapter = bannerAdapter
            apply {
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        // A user drag sets the flag that the auto-switch handler consumes.
                        if (state == ViewPager2.SCROLL_STATE_DRAGGING) skipAutoSwitch = true
                    }

                    // Runs for every page change, whether user-made or programmatic, so setting
                    // currentItem anywhere also moves the thumbnail highlight and the background
                    // color. position indexes the banner list, whose pairs carry the color.
                    override fun onPageSelected(position: Int) {
                        listAdapter.setSelect(position)
                        applyBackgroundColor(bannerAdapter.getItems()[position].second)
                    }
                })
            }
        }

    }

    /**
     * The gradient runs from the color to the same RGB with its alpha byte cleared, e.g.
     * 0xFF3366CC to 0x003366CC, so it fades to transparent.
     */
    private fun applyBackgroundColor(color: Int): Unit =
        binding.bgBottom.applyColor(color)
            .let {
                binding.bgGradient.setGradient(
                    color, 0xFFFFFF and color, 90
                )
            }

    private fun setupItemList() {
        binding.itemList.apply {
            setHasFixedSize(true)
            // suppressLayout(true) blocks layout and scroll requests on the strip. The null item
            // animator stops selection changes from cross-fading.
            suppressLayout(true)
            itemAnimator = null
            adapter = listAdapter
            // Both values are in pixels; spacing shl 1 doubles the 10 dp gap.
            val spacing = DimensionUtils.dpToPxInt(10)
            val halfSpacing = DimensionUtils.dpToPxDouble(3.5)
            addItemDecoration(
                SpacingItemDecoration(
                    0,
                    spacing,
                    spacing shl 1,
                    halfSpacing,
                    0,
                    halfSpacing
                )
            )
        }
    }

    /**
     * A null value clears themeItem, so later clicks do nothing, but it leaves the texts and both
     * adapters as they were. picInfo must be non-null on the theme and on each recipe, because
     * both are read with !!. Example: a theme with 6 recipes gives 7 pairs. pageCount becomes 4,
     * the banner receives a copy of pairs 0..3, and the thumbnail adapter gets all 7, of which it
     * shows four thumbnails and the more button.
     */
    fun bindThemeItem(value: ThemeItem?) {
        themeItem = value
        value?.run {
            binding.apply {
                themeTitle.text = this@run.themeTitle
                title.text = singleTitle
                subTitle.text = singleSubTitle
            }
            arrayListOf<Pair<String, Int>>().apply {
                // The theme's own picture is always the first page. A missing picture becomes an
                // empty URL but still takes a slot.
                add(Pair<String, Int>(verticalPicture ?: "", picInfo!!.mainColor))
                recipes?.let { list ->
                    list.forEach {
                        add(Pair<String, Int>(it.verticalPicture, it.picInfo!!.mainColor))
                    }
                }
            }
        }?.also {
            pageCount = if (it.size < 4) it.size else 4
            // The subList is copied into a new ArrayList, so the banner does not hold a view
            // backed by the full list.
            bannerAdapter.setItems(it.subList(0, pageCount).toCollection(ArrayList()))
            listAdapter.setItems(it)
        }
    }

    /**
     * Ticks are produced off the main thread but handled on it, where the pager and the drag flag
     * are touched. Each tick advances from the highlighted thumbnail: with pageCount 4 and
     * selection 3 it wraps to page 0. Each call overwrites autoSwitchDisposable, so calls must
     * alternate with stopAutoSwitch.
     */
    fun startAutoSwitch() {
        autoSwitchDisposable =
            Observable.interval(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A manual swipe skips the next automatic page change
                    if (skipAutoSwitch) skipAutoSwitch = false
                    else ((listAdapter.getSelect() + 1) % pageCount).let {
                        binding.imgPager.currentItem = it
                    }
                }
    }

    /**
     * Does nothing when no timer was started or it is already disposed. The disposed subscription
     * stays stored until the next start.
     */
    fun stopAutoSwitch() {
        autoSwitchDisposable?.apply {
            if (!isDisposed) dispose()
        }
    }

    /**
     * Banner pages show one image per pair, and every page opens the theme through the shared root
     * listener.
     */
    private class BannerAdapter(private val clickListener: View.OnClickListener) :
        RecyclerView.Adapter<BannerItemHolder>() {
        private var items: ArrayList<Pair<String, Int>> = ArrayList()

        fun setItems(value: ArrayList<Pair<String, Int>>) {
            // Replaces the list by reference and redraws every page. The pager callback later
            // reads colors from this same list.
            items = value
            notifyDataSetChanged()
        }

        fun getItems(): ArrayList<Pair<String, Int>> = items

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemHolder =
            BannerItemHolder(parent, clickListener)

        override fun onBindViewHolder(holder: BannerItemHolder, position: Int) {
            holder.loadBannerImage(items[position].first)
        }

        override fun getItemCount(): Int = items.size
    }

    private class BannerItemHolder(parent: ViewGroup, clickListener: View.OnClickListener) : BindingViewHolder<CookHomeThemeSingleBgItemBinding>(
        parent, CookHomeThemeSingleBgItemBinding::class.java) {

        init {
            binding.root.setOnClickListener(clickListener)
        }

        fun loadBannerImage(url: String): ViewTarget<ImageView, Drawable> =
            Glide.with(binding.image).load(url).into(binding.image)
    }

    /**
     * Tracks the highlighted index, which mirrors the pager's current page and is the base for the
     * next auto-switch step.
     */
    private class ThumbnailAdapter(val clickListener: View.OnClickListener) : RecyclerView.Adapter<ThumbnailHolder>() {
        private var items: ArrayList<Pair<String, Int>> = ArrayList()
        private var selectedIndex = 0

        fun setItems(items: ArrayList<Pair<String, Int>>) {
            this.items = items
            notifyDataSetChanged()
        }

        fun getSelect(): Int = selectedIndex

        /**
         * Both the new and the previous index are redrawn, so only one thumbnail shows the
         * highlight. When the two are equal, the same item is notified twice.
         */
        fun setSelect(index: Int) {
            selectedIndex.let {
                selectedIndex = index
                notifyItemChanged(index)
                notifyItemChanged(it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailHolder {
            return ThumbnailHolder(parent, clickListener)
        }

        // The fifth slot shows the "view more" button
        override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) = when (position) {
            4 -> holder.bindMoreButton()
            else -> holder.bindThumbnail(items[position].first, getSelect() == position)
        }

        /**
         * More than four pairs gives four thumbnails plus the more button at position 4. Four or
         * fewer gives one thumbnail per pair and no button.
         */
        override fun getItemCount(): Int = if (items.size > 4) 5 else items.size
    }

    private class ThumbnailHolder(parent: ViewGroup, private val onClickListener: View.OnClickListener) :
        BindingViewHolder<CookHomeThemeSingleImageItemBinding>(parent, CookHomeThemeSingleImageItemBinding::class.java) {

        init {
            // Square size: one fifth of the parent's measured width after 80 dp of margins, capped
            // at 55 dp. Example at 3 px per dp with a 1080 px parent: (1080 - 240) / 5 = 168,
            // capped to 165.
            Math.min(
                (parent.measuredWidth - DimensionUtils.dpToPxInt(40 shl 1))
                    .div(5), DimensionUtils.dpToPxInt(55)
            ).let {
                itemView.layoutParams.width  = it
                itemView.layoutParams.height = it
            }
        }

        fun bindThumbnail(url: String, isPresent: Boolean) {
            binding.root.run {
                // The strip's click listener reads this tag as the pager page to show.
                tag = layoutPosition
                setOnClickListener(onClickListener)
                setCornerRadius(DimensionUtils.dpToPxInt(12))
                // Holders are reused across positions, so each property that differs between the
                // highlighted and plain states is set on every bind.
                when(isPresent){
                    true -> {
                        setBorderWidth(DimensionUtils.dpToPxInt(2))
                        setShadow(DimensionUtils.dpToPxDouble(1.5), 0, 0, 0, 0xFFFEE715.toInt())
                        setBorderColor(-0x1)
                    }
                    else -> {
                        setBorderWidth(DimensionUtils.dpToPxDouble(0.5))
                        setShadow(0, 0, 0, 0, 0)
                        setBorderColor(0x80FFFFFF.toInt())
                    }
                }
                // Reset on every bind because a reused holder may have shown the more button with
                // CENTER_INSIDE.
                scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(this).load(url).into(this)
            }
        }

        fun bindMoreButton() {
            binding.root.run {
                // A null tag makes the strip's listener fall back to the root click, which opens
                // the theme page instead of turning the pager.
                tag = null
                setOnClickListener(onClickListener)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setCornerRadius(DimensionUtils.dpToPxInt(53))
                setFillColor(0xFFFEE715.toInt())
                setBorderWidth(0)
                setShadow(0, 0, 0, 0, 0)
                setImageResource(R.drawable.cook_home_theme_view_more)
            }
        }
    }

    companion object
}
