package unnamed

import com.vallenix.android.cook.course.purchase.PurchaseItem

/**
 * The header row of a section (食材, 工具, 设备) of the add-to-shopping-list dialog: its name, the
 * count of its items ([subTitle], as on the shopping list) and the servings (num; [numText], shown
 * by the first header only).
 */
class PurchaseSectionHeader(val name: String, list: List<PurchaseItem>, val num: Int = 0) {
    val subTitle: String = PurchaseItem.summarizeCount(list)

    val numText: String = "${num}人份"
}
