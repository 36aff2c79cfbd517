/*
 * Shows list items in a RecyclerView using one of two row layouts, picked by listType, with an
 * edit mode in which a tap toggles selection instead of firing the normal click. The adapter owns
 * the edit flag and the selected ids. onBindViewHolder works out each row's selected state and
 * hands the holder both the plain click consumer and one that runs editCallback. Each holder
 * remembers the item it last bound and the edit state it shows. So it reloads text and images only
 * when the item changes, and it animates the edit controls only when the mode flips after the
 * first bind.
 */
package com.vallenix.android.cook.course.list.fragment

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.cook.course.databinding.CookCourseCommonListBigItemBinding
import com.vallenix.android.cook.course.databinding.CookCourseCommonListSmallItemBinding
import unnamed.BaseListItem as ListItem
import com.vallenix.android.cook.course.list.data.ListType
import unnamed.BaseListAdapter
import unnamed.BindingViewHolder
import android.text.TextUtils
import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import unnamed.ColorViewUtils
import unnamed.DimensionUtils
import unnamed.EditModeAware
import unnamed.ViewUtils
import unnamed.loadRoundedImage

class CookCommonListAdapter(
    private val listType: ListType,
    private val clickConsumer: Consumer<ListItem>
) : BaseListAdapter<ListItem, RecyclerView.ViewHolder>(), EditModeAware {

    private var editMode = false

    /**
     * Ids of the rows selected in edit mode. selectedCount mirrors the size of this list for
     * observers, and updateEditMode resets both.
     */
    val selectedIds = mutableListOf<Long>()
    /**
     * Written with setValue, so any update must come from the main thread, as LiveData requires.
     */
    val selectedCount = MutableLiveData(0)

    override fun isEditMode(): Boolean {
        return editMode
    }

    /**切换编辑模式，清空已选项*/
    override fun updateEditMode(editMode: Boolean) {
        // The flag is set and the selection cleared before notifyDataSetChanged, so every rebind
        // sees the new mode and no selection is left over.
        setEditMode(editMode)
        selectedIds.clear()
        selectedCount.setValue(0)
        notifyDataSetChanged()
    }

    override fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    /**选中回调*/
    val editCallback:(ListItem, Int) -> Unit = { t, position ->
        val index = selectedIds.indexOf(t.id)
        if (index == -1) selectedIds.add(t.id)
        else selectedIds.remove(t.id)
        selectedCount.setValue(selectedIds.size)
        notifyItemChanged(position)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewBinding> {
        // Exhaustive over ListType: RECIPE_CAT, RECIPE and PURCHASE share the small layout, and
        // THEME uses the big one. A new enum value needs a branch here.
        return when(listType) {
            ListType.RECIPE_CAT, ListType.RECIPE ,ListType.PURCHASE -> SmallItemViewHolder(parent, listType)
            ListType.THEME -> BigItemViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val t = getItem(position) ?: return
        // True only while in edit mode, so a leftover id never shows as checked outside edit mode.
        val isEditSelected = isEditMode().and(selectedIds.contains(t.id))

        // Captures the bind-time position, which editCallback passes to notifyItemChanged.
        val editClickConsumer= Consumer<ListItem>() { editCallback.invoke(it, position) }
        when(holder) {
            is SmallItemViewHolder -> holder.bindData(t, isEditMode(), isEditSelected, clickConsumer, editClickConsumer)
            is BigItemViewHolder -> holder.bindData(t, isEditMode(), isEditSelected, clickConsumer, editClickConsumer)
        }
    }

    /**主题列表项*/
    class BigItemViewHolder(
        parent: ViewGroup
    ):BindingViewHolder<CookCourseCommonListBigItemBinding>(parent, CookCourseCommonListBigItemBinding::class.java) {
        /**
         * Holds the edit state the row currently shows. The click listener reads this rather than
         * the adapter flag, so a tap follows what the user sees.
         */
        private var editVisible = false
        private var item: ListItem? = null

        fun bindData(
            t: ListItem,
            isEditMode: Boolean,
            isEditSelected: Boolean,
            clickConsumer: Consumer<ListItem>,
            editClickConsumer: Consumer<ListItem>
        ) {
            val v = binding
            // True only on this holder's first bind, because item is never set back to null.
            val firstBind = item == null

            updateEditVisibility(firstBind, v.editContainer, isEditMode)
            v.editSelected.visibility = with(ColorViewUtils) { isEditSelected.visibleOrGone() }
            v.selectedBg.visibility = with(ColorViewUtils) { isEditSelected.visibleOrGone() }
            v.root.setOnClickListener {
                if(editVisible) editClickConsumer.accept(t)
                else clickConsumer.accept(t)
            }

            // Compared with ListItem equality. Rebinding the same item, such as when edit mode
            // toggles, skips reloading the text and image.
            if (item != t) {
                item = t
                v.title.text = t.name
                v.subTitle.text = t.desc
                // TextUtils.isEmpty treats null and "" alike, so either one falls back to
                // videoUrl.
                val imgUrl = if (TextUtils.isEmpty(t.acrossPicture)) t.videoUrl else t.acrossPicture
                v.img.loadRoundedImage(imgUrl, DimensionUtils.dpToPxFloat(12F))
            }
        }

        private fun updateEditVisibility(firstBind: Boolean, v: View, isEditMode: Boolean) {
            // The first bind sets the state directly, without animating, so a newly created holder
            // does not fade in.
            if (firstBind) {
                editVisible = isEditMode
                v.setAlpha(if (editVisible) 1F else 0F)
                return
            }
            if (isEditMode == editVisible) return
            editVisible = isEditMode
            val alpha = if (editVisible) 1F else 0F
            // Animates from the view's current alpha to the target.
            ObjectAnimator.ofFloat(v, "alpha", alpha).start()
        }

    }
    /**食谱及已购列表项*/
    class SmallItemViewHolder(
        parent: ViewGroup, private val listType: ListType
    ):BindingViewHolder<CookCourseCommonListSmallItemBinding>(parent, CookCourseCommonListSmallItemBinding::class.java) {

        private var editVisible = false

        private var item: ListItem? = null
        fun bindData(
            t: ListItem,
            isEditMode: Boolean,
            isEditSelected: Boolean,
            clickConsumer: Consumer<ListItem>,
            editClickConsumer: Consumer<ListItem>
        ) {
            val v = binding
            val firstBind = item == null

            updateEditVisibility(firstBind, v.container, v.editContainer, isEditMode)
            v.editSelected.visibility = with(ColorViewUtils) { isEditSelected.visibleOrGone() }
            v.root.setOnClickListener {
                if(editVisible) editClickConsumer.accept(t)
                else clickConsumer.accept(t)
            }

            // These four views make up the progress overlay used only by purchase rows.
            val list = listOf(v.imgMask, v.purchaseProcess, v.purchaseProcessBg, v.purchaseProcessText)
            if (listType == ListType.PURCHASE) {
                // The overlay is hidden only when completionRate is exactly zero.
                val isShow = t.completionRate != .0
                list.forEach { it.visibility = with(ColorViewUtils) { isShow.visibleOrGone() } }
                //已学属性
                v.purchaseProcessText.setText((t.completionRate * 100).toInt().toString() + "%")
                // This margin shrinks as completionRate grows. At 0.25 it is dpToPxFloat(22F) ×
                // 0.75, then truncated to an Int; at 1.0 it is 0.
                ViewUtils.setMargins(
                    v.purchaseProcess,
                    0,
                    0,
                    (DimensionUtils.dpToPxFloat(22F) * (1.0 - t.completionRate)).toInt(),
                    0
                )
            } else {
                // All other list types always hide the progress overlay.
                list.forEach { it.visibility = View.GONE }
            }

            // The same equality check as in the big holder skips reloading an unchanged item.
            if (item != t) {
                item = t
                v.title.setText(t.name)
                v.subTitle.setText(t.desc)
                v.img.loadRoundedImage(t.acrossPicture, DimensionUtils.dpToPxFloat(12F))
            }
        }

        /**编辑状态样式*/
        private fun updateEditVisibility(firstBind: Boolean, v: View, v1: View, isEditMode: Boolean) {
            if (firstBind) {
                editVisible = isEditMode
                // In edit mode the content container is shifted by dpToPxFloat(27F) and the edit
                // container is made opaque.
                v.setTranslationX(if(editVisible) DimensionUtils.dpToPxFloat(27F).toFloat() else 0f )
                v1.setAlpha(if (editVisible) 1F else 0F)
                return
            }
            if (isEditMode == editVisible) return
            editVisible = isEditMode
            val translationX = if(editVisible) DimensionUtils.dpToPxFloat(27F).toFloat() else 0f
            val alpha =  if (editVisible) 1F else 0F

            // Both animations start together from the views' current values, so a quick toggle
            // reverses from wherever they are.
            ObjectAnimator.ofFloat(v, "translationX", translationX.toFloat()).start()
            ObjectAnimator.ofFloat(v1, "alpha", alpha).start()

        }
    }
}
