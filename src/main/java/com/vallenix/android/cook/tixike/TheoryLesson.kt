/*
 * A LatestTaskPayload that carries an optional Episode and forwards its type to the parent class.
 */
package com.vallenix.android.cook.tixike

import com.vallenix.android.business.ke.data.Episode
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
	class TheoryLesson(
		override val episode: Episode?,
		type: Int
	) : LatestTaskPayload(type)
