/*
 * Builds the sign-in page's agreement view inside an FbActivity. It checks the view's text, the
 * check box state and the two clickable spans, reading the routes the spans open back through
 * RouteProbe.
 */
package com.vallenix.android.module.account.login

import android.text.Spanned
import android.text.style.ClickableSpan
import com.vallenix.android.common.activity.FbActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.RouteProbe

/** The privacy agreement line of the sign-in page: the check box toggles the agreement, the links open the two pages. */
@RunWith(RobolectricTestRunner::class)
class PrivacyAgreementViewTest {
    @Test
    fun theBoxTogglesTheAgreementAndTheLinksOpenThePages() {
        val view = PrivacyAgreementView(Robolectric.buildActivity(FbActivity::class.java).setup().get())
        val text = view.agreementText.text as Spanned
        assertEquals("我已阅读并同意《用户协议》、《隐私政策》，未注册的手机号登录后将自动注册", text.toString())
        // The agreement starts unchecked, and each click on the box flips it.
        assertFalse(view.isPrivacyAgreed())
        view.checkBox.performClick()
        assertTrue(view.isPrivacyAgreed())
        view.checkBox.performClick()
        assertFalse(view.isPrivacyAgreed())

        // Spans are sorted by their start, so links[0] is the first link in the text and links[1]
        // the second, whatever order getSpans returns them in.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        links[0].onClick(view.agreementText)
        // The page address goes into the browser route URL-encoded, which is why its last slash
        // appears as %2F before the path name.
        assertTrue(RouteProbe.lastUrl().startsWith("/browser?url=") && RouteProbe.lastUrl().endsWith("%2Fagreement"))
        links[1].onClick(view.agreementText)
        assertTrue(RouteProbe.lastUrl().endsWith("%2Fprivacy"))
    }
}
