/*
 * Builds the views that the question pages use, directly on a BaseActivity, and checks their
 * texts, spans and callbacks. marks turns each BackgroundColorSpan into the substring it covers. A
 * mark made on a material is kept by the UbbMarkProcessor, so a second panel given the same
 * processor draws it again. The other tests cover the id-name and keypoint flow layouts, the PDF
 * tip dialog with a subclass that counts onClose, and the teacher review view.
 */
package com.vallenix.android.question.common.view

import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.TextView
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.IdName
import com.vallenix.android.business.question.data.Material
import com.vallenix.android.cook.course.CookScreens.texts
import com.vallenix.android.question.common.pdf.ExercisePdfTipDialog
import com.vallenix.android.question.common.render.primemanual.analysis.ui.ShenlunManualContentView
import com.vallenix.android.ubb.UbbView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.ViewScratchTarget

/** Q3: the question views that the pages build on, and the PDF tip. */
@RunWith(RobolectricTestRunner::class)
class QuestionViewsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own set-up activity.
     */
    private val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

    /**
     * A span from 5 to 9 over "面团要揉到表面光滑。" yields "表面光滑".
     */
    private fun marks(view: UbbView): List<String> {
        val text = view.text as Spanned
        return text.getSpans(0, text.length, BackgroundColorSpan::class.java)
            .map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
    }

    @Test
    fun aMarkMadeOnAMaterialIsKeptAndDrawnWhenThePanelShowsItAgain() {
        val material = Material().apply { id = 8; content = "[p]面团要揉到表面光滑。[/p]" }
        val processor = UbbMarkProcessor()
        val panel = MaterialPanel(screen)
        panel.bindMaterial(material, processor) { MaterialRenderer.createUbbView(screen).apply { ubb = it.content } }
        assertEquals(listOf("材料", "面团要揉到表面光滑。"), texts(panel))
        // Child 0 is the "材料" title and child 1 the material's content view.
        val content = panel.contentLayout.getChildAt(1) as UbbView
        assertTrue(content.isTextSelectable)
        Selection.setSelection(content.text as Spannable, 5, 9)
        content.markSelection()
        assertEquals(listOf("表面光滑"), marks(content))

        val again = MaterialPanel(screen)
        again.bindMaterial(material, processor) { MaterialRenderer.createUbbView(screen).apply { ubb = it.content } }
        // The mark comes only from the shared processor, since this panel and its content view are
        // new. The scratch key is built from the material id, 8.
        assertEquals(listOf("表面光滑"), marks(again.contentLayout.getChildAt(1) as UbbView))
        assertEquals("material_panel_8", (again.scratchTargets.single() as ViewScratchTarget).key)
    }

    @Test
    fun aPanelWithoutDelegateIsNotSelectableAndAnEmptyMaterialShowsNothing() {
        val panel = MaterialPanel(screen)
        // With a null processor the content is not selectable.
        panel.bindMaterial(Material().apply { content = "[p]只读[/p]" }, null) { UbbView(screen).apply { ubb = it.content } }
        assertFalse((panel.contentLayout.getChildAt(1) as UbbView).isTextSelectable)
        // A material without content leaves the layout empty, and the children from the first bind
        // are gone.
        panel.bindMaterial(Material(), null) { UbbView(screen) }
        assertEquals(0, panel.contentLayout.childCount)
    }

    @Test
    fun tagLayoutsShowTheNamesAndTellTheFirstSelectedKeypointOnce() {
        val names = IdNameFlowLayout(screen)
        names.setData(arrayOf(IdName(1, "揉面", 0), IdName(2, "发酵", 0)))
        assertEquals(listOf("揉面", "发酵"), texts(names))

        val keypoints = KeypointTagFlowLayout(screen)
        val told = mutableListOf<View>()
        keypoints.setup(true) { told += it }
        // Items whose third field is 12 are shown selected and those with 0 are not. The callback
        // fires only for the first selected item, "发酵".
        keypoints.setData(arrayOf(IdName(1, "揉面", 0), IdName(2, "发酵", 12), IdName(3, "烘烤", 12)))
        assertEquals(listOf(false, true, true), (0 until 3).map { keypoints.getChildAt(it).isSelected })
        assertEquals(listOf("发酵"), told.map { (it as TextView).text.toString() })
        // A later setData with a selected item does not call back again, so the count stays at 1.
        keypoints.setData(arrayOf(IdName(2, "发酵", 12)))
        assertEquals(1, told.size)
    }

    /**
     * Counts calls to onClose so the tests can tell the two buttons apart.
     */
    class ClosingTip : ExercisePdfTipDialog() {
        var closed = 0
        override fun onClose() { closed++ }
    }

    @Test
    fun theTipOfThePdfHandsItsActionOnKnowAndCloseRunsTheHookFirst() {
        val handled = mutableListOf<Any>()
        val tip = ClosingTip()
        tip.tipHelper = unnamed.TipHelper { handled += it.dialog }
        tip.showNow(screen.supportFragmentManager, null)
        // The know button hands the dialog itself to tipHelper and dismisses it without calling
        // onClose.
        tip.knowButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any>(tip), handled)
        assertEquals(0, tip.closed)
        assertFalse(tip.isAdded)

        val again = ClosingTip()
        again.showNow(screen.supportFragmentManager, null)
        // The close button calls onClose exactly once and also dismisses the dialog.
        again.closeButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, again.closed)
        assertFalse(again.isAdded)
    }

    @Test
    fun aTeachersReviewShowsTheTeacherAndTheReview() {
        val view = ShenlunManualContentView(screen)
        view.teacherNameView.text = "王老师"
        view.contentView.ubb = "[p]结构清楚，[b]论据[/b]还可以更具体。[/p]"
        assertNotNull(view.teacherAvatarView)
        // The name view sits two levels below teacherContainer.
        assertSame(view.teacherContainer, view.teacherNameView.parent.parent)
        // The empty string is a text view with nothing set between the name and the review. The
        // ubb tags are stripped, and the bold text stays in place.
        assertEquals(listOf("王老师", "", "结构清楚，论据还可以更具体。"), texts(view))
    }
}
