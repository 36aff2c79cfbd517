package com.vallenix.android.cook.course.list.data

import unnamed.bz3
import unnamed.nd3

/**
 * Only six fields go to the constructor; the adapter assigns collectType and completionRate
 * afterwards.
 */
@nd3(generateAdapter = true)
class PurchaseItem(
    val recipeId: Long,
    val recipeName: String,
    val recipeDesc: String,
    val recipeStatus: Int,
    acrossPicture: String,
    verticalPicture: String,
): bz3(recipeId, recipeName, recipeDesc, recipeStatus, acrossPicture, verticalPicture)
