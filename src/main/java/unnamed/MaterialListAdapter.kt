/*
 * A RecyclerView adapter that shows a purchase list where each row is either a title or a normal
 * material row. One holder type carries both layouts and hides the unused one on every bind. Taps
 * are reported to the caller's BiConsumer as a position and a boolean, and the caller calls
 * refreshIndexes to rebind the rows it changed. A title row also plays a one-shot SVGA finish
 * animation, loaded by SvgaLoadCallback.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.databinding.CookCoursePurchaseDetailMaterialItemBinding
import com.vallenix.android.cook.course.purchase.PurchaseItem
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.functions.BiConsumer

class MaterialListAdapter(
  totalList: List<PurchaseItem>,
  private val clickConsumer: BiConsumer<Int, Boolean>,
) : RecyclerView.Adapter<MaterialListAdapter.MaterialViewHolder>() {

  /**
   * Keeps the list passed in without copying, so changes the caller makes show up on the next
   * bind.
   */
  private val items: List<PurchaseItem> = totalList

  fun refreshIndexes(indexes: List<Int>) {
    // Each index is rebound separately; a duplicate index is notified twice.
    indexes.forEach {
      notifyItemChanged(it)
    }
  }

  override fun onBindViewHolder(holder: MaterialViewHolder, position: Int) {
    holder.bindItem(items[position], position, clickConsumer)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialViewHolder {
    // viewType is ignored: every row uses the same holder, which carries both the title and normal
    // layouts.
    return MaterialViewHolder(parent)
  }

  override fun getItemCount(): Int = items.size

  class MaterialViewHolder(parent: ViewGroup) :
    BindingViewHolder<CookCoursePurchaseDetailMaterialItemBinding>(
      parent,
      CookCoursePurchaseDetailMaterialItemBinding::class.java
    ) {

    private val svgaPath = "svga/cook_course_purchase_material_finish.svga"

    init {
      // Each holder parses the asset once, when it is created, and then reuses the result for
      // every item it binds.
      SVGAParser(binding.titleItem.finish.context).decodeFromAssets(
        svgaPath,
        SvgaLoadCallback(binding.titleItem.finish),
        null
      )
    }

    fun bindItem(
      item: PurchaseItem,
      position: Int,
      clickConsumer: BiConsumer<Int, Boolean>
    ) {
      binding.apply {
        // Exactly one of the two sub-layouts gets visibility true from visibleOrGone for any item
        // type.
        normalItem.root.visibility = with(ColorViewUtils) { (item.type != PurchaseItem.Type.TITLE).visibleOrGone() }
      }
      binding.apply {
        titleItem.root.visibility = with(ColorViewUtils) { (item.type == PurchaseItem.Type.TITLE).visibleOrGone() }
      }

      if (item.type == PurchaseItem.Type.TITLE) {
        bindTitleItem(item, position, clickConsumer)
      } else {
        bindNormalItem(item, position, clickConsumer)
      }
    }

    private fun bindNormalItem(
      item: PurchaseItem,
      position: Int,
      clickConsumer: BiConsumer<Int, Boolean>
    ) {
      binding.apply {
        val isChecked = item.status == PurchaseItem.Status.FINISHED
        normalItem.apply {
          name.text = item.itemName
          unit.text = item.countUnit
          check.setImageResource(
            if (isChecked) {
              R.drawable.cook_course_common_checked
            } else {
              R.drawable.cook_course_common_unchecked
            }
          )
          check.setOnClickListener {
            // Reports the opposite of the current status: a FINISHED item sends false, any other
            // status sends true. The position is captured at bind time.
            clickConsumer.accept(position, !isChecked)
          }
        }
      }
    }

    private fun bindTitleItem(
      item: PurchaseItem,
      position: Int,
      clickConsumer: BiConsumer<Int, Boolean>
    ) {
      binding.apply {
        val isChecked = item.status == PurchaseItem.Status.FINISHED
        titleItem.apply {
          title.text = item.itemName
          subTitle.text = item.countUnit
          finish.visibility = with(ColorViewUtils) { isChecked.visibleOrGone() }
          if (isChecked) {
            // Starts or stops the finish view's animation to match the status on every bind,
            // because holders are reused across rows.
            finish.startAnimation()
          } else {
            finish.stopAnimation()
          }
          val isFirst = position == 0
          // Only the row at position 0 shows the count controls and hides the divider; every other
          // title row does the reverse.
          divider.visibility = with(ColorViewUtils) { (!isFirst).visibleOrGone() }
          numContainer.visibility = with(ColorViewUtils) { isFirst.visibleOrGone() }
          numText.text = "${item.num}人份"
          minus.setOnClickListener {
            // Minus sends false and plus sends true for the same position.
            clickConsumer.accept(position, false)
          }
          plus.setOnClickListener {
            clickConsumer.accept(position, true)
          }
        }
      }
    }
  }
}

/**
 * Shows the loaded finish animation on [imageView] and plays it once.
 */
class SvgaLoadCallback(private val imageView: SVGAImageView) : SVGAParser.ParseCompletion {

  override fun onComplete(videoItem: SVGAVideoEntity) {
    imageView.setImageDrawable(SVGADrawable(videoItem))
    // loops = 1 plays the animation once, and clearsAfterDetached = false keeps the frames when
    // the view is detached.
    imageView.loops = 1
    imageView.clearsAfterDetached = false
    imageView.startAnimation()
  }

  /**
   * A parse error is ignored and leaves the view without a drawable.
   */
  override fun onError() {}
}
