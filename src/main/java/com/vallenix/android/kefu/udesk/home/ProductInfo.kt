/*
 * Holds a product's title, desc, price and url, each nullable, for JSON.
 */
package com.vallenix.android.kefu.udesk.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductInfo(
    val title: String?,
    val desc: String?,
    val price: String?,
    val url: String?
)
