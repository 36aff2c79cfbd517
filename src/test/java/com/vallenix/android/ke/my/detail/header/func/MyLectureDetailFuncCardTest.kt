/*
 * Robolectric test of the instructor card's visibility and its tap. The lecture summary's flag
 * decides whether the card shows. A tap routes to the browser with the assistant URL, URL-encoded
 * and ending in the lecture's course ID.
 */
package com.vallenix.android.ke.my.detail.header.func

import android.app.Activity
import android.view.View
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.business.ke.data.Lecture
import com.vallenix.android.ke.data.LectureSummary
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.RouteProbe

/** The instructor card (K3): shown only when the lecture leads to its instructor, a tap opens the course's assistant link. */
@RunWith(RobolectricTestRunner::class)
class MyLectureDetailFuncCardTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun theCardShowsOnlyWhenAllowedAndOpensTheAssistantLink() {
        // The card is built directly in a plain activity with an empty attribute set.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = MyLectureDetailFuncCard(activity, Robolectric.buildAttributeSet().build())
        val lecture = Lecture().apply { id = 302; courseId = 12; contentType = 39 }
        // A false flag hides the card, using GONE rather than INVISIBLE.
        card.updateVisibility(lecture, LectureSummary(false))
        assertEquals(View.GONE, card.visibility)

        // Clearing the route log first makes `lastUrl` the click's route.
        RouteProbe.clear()
        card.updateVisibility(lecture, LectureSummary(true))
        assertEquals(View.VISIBLE, card.visibility)
        card.performClick()
        // The URL is percent-encoded as the browser's `url` parameter, and course ID 12 forms its
        // last path segment.
        assertEquals("/browser?url=https%3A%2F%2Fspa.example%2Fassistant%2F12", RouteProbe.lastUrl())
    }
}
