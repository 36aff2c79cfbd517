/*
 * Checks the query parameters each GetShareInfoForm factory builds and what GetShareInfoApi
 * returns for some of those forms from the Backend rule.
 */
package com.vallenix.android.module.share

import com.dalrovel.android.chushi.Backend
import com.vallenix.android.module.share.GetShareInfoApi.GetShareInfoForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The share info form (joined to its API): each form's parameters, and the backend's share for them. */
@RunWith(RobolectricTestRunner::class)
class GetShareInfoApiTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun eachFormSendsItsTypeAndIdAndGetsItsShare() {
        // The general form sends no parameters at all. Each other factory sends a type code, and
        // the ones taking an int also send it as id.
        assertEquals(emptyMap<String, String>(), GetShareInfoForm.newGeneralShareInfoForm().params)
        assertEquals(mapOf("type" to "1"), GetShareInfoForm.newGetUserReportShareInfoForm().params)
        assertEquals(mapOf("type" to "2", "id" to "88"), GetShareInfoForm.newGetPaperReportShareInfoForm(88).params)
        assertEquals(mapOf("type" to "3", "id" to "9"), GetShareInfoForm.newGetQuickReportShareInfoForm(9).params)
        assertEquals(mapOf("type" to "5", "id" to "4"), GetShareInfoForm.newGetRankReportShareInfoForm(4).params)

        // blockingFirst waits for the first response, whose data holds the share info.
        val general = GetShareInfoApi.getShareInfo(GetShareInfoForm.newGeneralShareInfoForm()).blockingFirst().data
        assertEquals("厨师：在家学烘焙" to "https://m.learnhub.example/download", general.title to general.jumpUrl)
        val paper = GetShareInfoApi.getShareInfo(GetShareInfoForm.newGetPaperReportShareInfoForm(88)).blockingFirst().data
        assertEquals("我的试卷报告", paper.title)
        val none = GetShareInfoApi.getShareInfo(GetShareInfoForm.newGetQuickReportShareInfoForm(9)).blockingFirst()
        // For the quick report the response carries code 1009 and null data, so a caller has to
        // check data before using it.
        assertEquals(1009, none.code)
        assertNull(none.data)
    }
}
