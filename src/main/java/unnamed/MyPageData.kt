package unnamed

import com.vallenix.android.cook.course.list.data.RecipeItem

/** The collect card of the my page: how many entries the user collected and the first of them. */
class CollectData(val count: Int, val items: List<RecipeItem>?)

/** The shopping-list card of the my page: how many lists the user has and the first of them. */
class PurchasingData(val count: Int, val items: List<RecipeItem>?)
