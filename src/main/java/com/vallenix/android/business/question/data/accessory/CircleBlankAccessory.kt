package com.vallenix.android.business.question.data.accessory

import com.squareup.moshi.JsonClass
import unnamed.JsonUtils
import unnamed.tk7

@JsonClass(generateAdapter = true)
class CircleBlankAccessory : Accessory() {
  var circleNames: List<String>? = null
  var circleDesc: List<String>? = null
  var choiceDesc: String? = null
  @tk7("blankElements") var blankSpecs: List<BlankSpec>? = null

  /**
   * 117 matches this class's entry in AccessoryJsonAdapter's type map and adapter().
   */
  init {
    type = 117
  }

  override fun writeJson(): String? {
    return JsonUtils.toJson(this)
  }

}
