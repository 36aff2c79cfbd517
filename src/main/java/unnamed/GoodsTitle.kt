/*
 * Picks a Goods title by contentType. Type 0 uses the lecture summary and 39 the content summary;
 * any other type uses the first non-null of the guide, SPU and set summaries, and a missing title
 * becomes an empty string.
 */
package unnamed

import com.vallenix.android.business.ke.data.Goods

val Goods.goodsTitle: String
    get() {
        return when (contentType) {
            0 -> lectureSummary?.title
            39 -> contentSummary?.title
            else -> when {
                guideContentSummary != null -> guideContentSummary.title
                lectureSPUSummary != null -> {
                    lectureSPUSummary?.title
                }
                else -> {
                    lectureSetSummary?.title
                }
            }
        } ?: ""
    }
