/*
 * Accessory for type code 117 holding circle names and descriptions, a choice description and
 * blank specs; writeJson delegates to JsonUtils.
 */
package com.vallenix.android.business.question.data.accessory

import com.squareup.moshi.JsonClass
import unnamed.JsonUtils
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
class CircleBlankAccessory : Accessory() {
  var circleNames: List<String>? = null
  var circleDesc: List<String>? = null
  var choiceDesc: String? = null
  /**
   * Gson reads this from "blankElements".
   */
  @SerializedName("blankElements") var blankSpecs: List<BlankSpec>? = null

  init {
    type = 117
  }

  override fun writeJson(): String? {
    return JsonUtils.toJson(this)
  }

}
