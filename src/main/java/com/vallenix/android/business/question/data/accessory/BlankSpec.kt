/*
 * Holds a blank's fill type, default 0, and optional candidate strings.
 */
package com.vallenix.android.business.question.data.accessory

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlankSpec(
  var fillType: Int = 0,
  var candidates: List<String>? = null,
)
