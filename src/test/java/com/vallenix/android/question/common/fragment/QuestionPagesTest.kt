/*
 * Renders question fragments inside Host, an activity that supplies an ExerciseController loaded
 * with an exercise parsed from a test resource. The tests check the texts shown and the answers
 * the controller records. open is the common path: it gives the controller the exercise, passes
 * the question id and an index title as arguments, commits the fragment into android.R.id.content
 * and idles the main looper. Answers are read back with controller.getAnswer(questionId).
 * descendants lists the view tree parent-first, so the indexes used by options and all follow the
 * order of the views in the layout. The later tests build dialogs and single views directly.
 */
package com.vallenix.android.question.common.fragment

import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.texts
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.accessory.Accessory
import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.business.question.data.answer.BlankFillingAnswer
import com.vallenix.android.business.question.data.answer.ChoiceAnswer
import com.vallenix.android.business.question.data.answer.kaoyan.MatchAnswer
import com.vallenix.android.business.question.data.answer.RichTextAnswer
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.json.JsonMapper
import com.vallenix.android.question.common.R
import com.vallenix.android.question.common.view.match.MatchAnswerPanel
import com.vallenix.android.question.common.view.solution.EssayAnalysisDiagnoseView
import com.vallenix.android.ubb.UbbView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import unnamed.ControllerOwner
import unnamed.ExerciseController

/**
 * Q2: each question page, hosted by an exercise screen that owns the controller (that screen is
 * not in the tree), renders a question of the exercise and takes a choice as its answer.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionPagesTest {

    /**
     * The controller is created once per Host. So every page opened on the same Host reads and
     * writes the same answers, which the re-opened page test depends on.
     */
    class Host : BaseActivity(), ControllerOwner {
        val controller = ExerciseController()
        override fun getExerciseController() = controller
        override fun getValue() = "xingce"
    }

    /**
     * Parsed again for each test instance. Deserializers for Accessory and Answer are registered
     * on the builder before getGson() is called and the exercise is read. The !! fails the test at
     * once if the resource is missing.
     */
    private val exercise: Exercise = run {
        JsonMapper.instance.builder()
            .registerDeserializer(Accessory::class.java, Accessory.Deserializer())
            .registerDeserializer(Answer::class.java, Answer.Deserializer())
        val json = javaClass.getResource("/question/exercise.json")!!.readText()
        JsonMapper.getGson().fromJson(json, Exercise::class.java)
    }

    /**
     * With no host given, a new Host is built. The exercise is set on every call, also on a reused
     * host. The title is formed from the id alone, so question 4 shows "第4/3题". commitNow attaches
     * the page synchronously, and the idle then runs the work it posted.
     */
    private fun open(page: BaseQuestionFragment, questionId: Long, host: Host? = null): BaseQuestionFragment {
        val screen = host ?: Robolectric.buildActivity(Host::class.java).setup().get()
        screen.controller.setExercise(exercise)
        page.arguments = Bundle().apply {
            putLong("key.question.id", questionId)
            putString("key.question.index.title", "第$questionId/3题")
        }
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        ShadowLooper.idleMainLooper()
        return page
    }

    /**
     * Radio buttons in layout order, so index 1 is the second option, "28℃".
     */
    private fun options(view: View): List<RadioButton> = all(view)

    private inline fun <reified T : View> all(view: View): List<T> = descendants(view).filterIsInstance<T>()

    /**
     * Parent-first depth-first walk. A group holding two leaf views yields [group, child0,
     * child1].
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) }
        else emptyList()

    @Test
    fun eachPageTypeRendersItsQuestionAndTakesTheChoicePicked() {
        // Ten page types are each rendered for question 1 and must all show the same texts. The
        // class name is the assertion message, so a failure names the page type.
        val pages = listOf(StemChoiceFragment(), YanyuQuestionFragment(), GraphicsReasoningQuestionFragment(),
            AnalysisArgumentFragment(), BaseUnSupportFragment(), MultiStageOptionFragment(), MaterialChoiceFillingFragment(),
            PickArgumentFragment(), BaseBlankFillingFragment(), SKetchQuestionFragment())
        for (page in pages) {
            val name = page.javaClass.simpleName
            open(page, 1)
            val shown = texts(page.contentLayout)
            assertEquals(name, listOf("第1/3题", "材料", "发酵时酵母把糖分解为二氧化碳。", "面团发酵最适宜的温度是？",
                "10℃", "28℃", "60℃"), shown)
            val controller = page.exerciseController as ExerciseController
            assertNull(name, controller.getAnswer(1))
            options(page.contentLayout)[1].performClick()
            // The pick is recorded as the option's index in string form: the second option gives
            // ChoiceAnswer("1").
            assertEquals(name, ChoiceAnswer("1"), controller.getAnswer(1))
        }
    }

    @Test
    fun aPageMadeAgainShowsTheAnswerTakenAndTheHeaderMarkedDone() {
        val first = open(StemChoiceFragment(), 1)
        options(first.contentLayout)[2].performClick()
        // The second page shares the first one's Host and controller. So it must restore the pick
        // of the third option instead of starting empty.
        val again = open(StemChoiceFragment(), 1, first.requireActivity() as Host)
        val picked = options(again.contentLayout).map { it.isChecked }
        assertEquals(listOf(false, false, true), picked)
        val header = texts(again.contentLayout).first()
        assertEquals("第1/3题", header)
        // The first child of the first row is the header, and it is selected once the question has
        // an answer.
        assertTrue((again.contentLayout.getChildAt(0) as ViewGroup).getChildAt(0).isSelected)
    }

    @Test
    fun aMultiStepQuestionShowsItsStepReadingsAndOneWithoutStepsShowsNothing() {
        val page = open(MultiStepNestQuestionFragment(), 2) as MultiStepNestQuestionFragment
        assertEquals(listOf("第2/3题", "按步骤说明烤制过程。", "预热烤箱", "放入面团"), texts(page.contentLayout))
        // Question 3 has no steps, so this page type leaves its content layout with no children at
        // all.
        val without = open(MultiStepNestQuestionFragment(), 3) as MultiStepNestQuestionFragment
        assertEquals(0, without.contentLayout.childCount)
    }

    @Test
    fun aPageWithoutAQuestionIdSaysSoAndRendersNothing() {
        // Id 0 triggers the "Illegal question id" toast. The page then renders nothing and has no
        // exerciseController.
        val page = open(StemChoiceFragment(), 0)
        assertEquals("Illegal question id", CookScreens.toastText())
        assertEquals(0, page.contentLayout.childCount)
        assertFalse(page.exerciseController != null)
    }

    @Test
    fun thePageSeekDialogStandsOnThePageGivenTellsThePageSoughtAndATapAroundClosesIt() {
        val screen = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = PageSeekDialogFragment()
        dialog.arguments = Bundle().apply {
            putInt("questionCount", 5)
            putInt("arrayIndex", 2)
        }
        val sought = mutableListOf<Int>()
        dialog.callback = object : PageSeekDialogFragment.PageSeekCallback() {
            override fun onPageSeek(index: Int) { sought += index }
        }
        dialog.showNow(screen.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
        // With 5 questions the bar runs from 0 to 4, one position per page, and arrayIndex 2 is
        // the start.
        assertEquals(4, dialog.seekBar.max)
        assertEquals(2, dialog.seekBar.progress)
        // Invokes the bar's listener as a drag by the user would (fromUser true). The callback
        // receives the new progress, 3, unchanged.
        Shadows.shadowOf(dialog.seekBar).onSeekBarChangeListener.onProgressChanged(dialog.seekBar, 3, true)
        assertEquals(listOf(3), sought)
        dialog.dialog!!.findViewById<View>(R.id.container_root).performClick()
        assertFalse(dialog.dialog!!.isShowing)
    }

    @Test
    fun anEssayDiagnosisIndentsTheFirstLineOfItsBodiesByTwoCharacters() {
        val screen = Robolectric.buildActivity(Host::class.java).setup().get()
        val view = EssayAnalysisDiagnoseView(screen)
        view.issueUbb.ubb = "[p]论点不够集中。[/p]"
        val indent = (view.issueUbb.text as Spanned).getSpans(0, 1, LeadingMarginSpan::class.java).single()
        // The margin equals twice the text size. At a text size of 42 px the first line is
        // indented by 84 px.
        assertEquals((2 * view.issueUbb.textSize).toInt(), indent.getLeadingMargin(true))
    }

    @Test
    fun aChapterPageShowsTheChapterAndItsMessage() {
        val screen = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = ChapterFragment()
        page.arguments = Bundle().apply {
            putString("chapterName", "第二章 发酵")
            putString("message", "共12题")
        }
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals(listOf("第二章 发酵", "共12题"), texts(page.requireView()))
    }

    @Test
    fun aWritingPageTakesTheTextOfTheInputPageAsItsAnswerAndBackLeavesItUnanswered() {
        val screen = Robolectric.buildActivity(Host::class.java).setup().get()
        // Question 3 is used because it has no steps. Its statement is the second text after the
        // header.
        val page = open(BaseWritingFragment(), 3, screen) as BaseWritingFragment
        assertEquals("未作答", page.inputStatusView.text.toString())
        assertEquals("没有步骤的题。", texts(page.contentLayout)[1])

        // The input page appears only after posted work runs, so each lookup first idles the
        // looper for a second. singleOrNull returns null once the page has gone.
        fun input(): BaseInputFragment? {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            return screen.supportFragmentManager.fragments.filterIsInstance<BaseInputFragment>().singleOrNull()
        }
        page.inputBar.performClick()
        assertEquals("0", input()!!.lenView.text.toString())
        // Back removes only the input page. The activity stays open and the question stays
        // unanswered.
        screen.onBackPressed()
        assertNull(input())
        assertFalse(screen.isFinishing)
        assertNull(screen.controller.getAnswer(3))

        page.inputBar.performClick()
        val typing = input()!!
        typing.editView.setText("先和面，再发酵。")
        // The counter counts characters, punctuation included: 先和面，再发酵。 has 8.
        assertEquals("8", typing.lenView.text.toString())
        typing.confirmView.performClick()
        assertNull(input())
        assertEquals("先和面，再发酵。", (screen.controller.getAnswer(3) as RichTextAnswer).answer)
        assertEquals("已作答", page.inputStatusView.text.toString())
    }

    @Test
    fun aMatchPageTakesTheOptionPickedForTheCellSelectedThenMovesOnAndAClearEmptiesTheCell() {
        val page = open(MatchFragment(), 4) as MatchFragment
        // The empty strings are blank cells, two per material row, while no option fills them.
        assertEquals(listOf("第4/3题", "材料", "材料一", "高筋面粉", "", "", "材料二", "低筋面粉", "", "",
            "把每种面粉和它的用途、做法连起来。", "第一空", "面包", "蛋糕", "饺子", "第二空", "发酵", "不发酵"),
            texts(page.contentLayout))
        val rows = all<MatchAnswerPanel>(page.contentLayout)
        // rows holds one MatchAnswerPanel per material. panels holds one option panel per blank
        // column, and only the panel of the selected column is interactive.
        val panels = page.matchManager!!.optionPanels
        panels[0].getChildAt(1).performClick()
        assertNull("no cell selected: no pick", page.exerciseController.getAnswer(4))

        rows[0].getChildAt(0).performClick()
        assertTrue(rows[0].getChildAt(0).isSelected)
        assertTrue(panels[0].interactive && !panels[1].interactive)
        panels[0].getChildAt(1).performClick()
        val answer = page.exerciseController.getAnswer(4) as MatchAnswer
        // answers is indexed by column and then by row. Option 1 of column 0 ("蛋糕") placed in row
        // 0 sets answers[0][0] to 1, and -1 marks an empty cell.
        assertEquals(listOf(listOf(1, -1), listOf(-1, -1)), answer.answers.map { column -> column.map { it.answer } })
        assertEquals("蛋糕", rows[0].adapter.bindings[0].itemText.text.toString())
        assertFalse("an option used is not offered again", panels[0].getChildAt(1).isEnabled)
        // Selection moves on only after a delay, from (row 0, column 0) to (row 0, column 1), and
        // with it the interactive panel.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(android.util.Pair(0, 1), page.matchManager!!.selection.value)
        assertTrue(panels[1].interactive && !panels[0].interactive)

        // Clearing the cell resets it to -1, empties its text and offers the option again.
        rows[0].adapter.bindings[0].itemAction.performClick()
        assertEquals(-1, answer.answers[0][0].answer)
        assertEquals("", rows[0].adapter.bindings[0].itemText.text.toString())
        assertTrue(panels[0].getChildAt(1).isEnabled)

        panels[0].getChildAt(0).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        panels[1].getChildAt(1).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // The pick for column 1 (option 1 into row 0) is made at the last blank of row 0, so
        // selection goes on to row 1's first cell.
        assertEquals("after a row's last blank, the next row's first", android.util.Pair(1, 0), page.matchManager!!.selection.value)
        // Child 2 of the row is its second cell. That cell is selected before option 0 of column 1
        // fills it, and because it is the last cell the selection does not move. The final matrix
        // is column 0 = [0, -1] and column 1 = [1, 0].
        rows[1].getChildAt(2).performClick()
        panels[1].getChildAt(0).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals("the last cell stays", android.util.Pair(1, 1), page.matchManager!!.selection.value)
        assertEquals(listOf(listOf(0, -1), listOf(1, 0)), answer.answers.map { column -> column.map { it.answer } })
    }

    @Test
    fun aStepFillingPageTakesEachPieceOfTheMaterialTappedAsTheNextBlank() {
        val page = open(BaseStepFillingFragment(), 5) as BaseStepFillingFragment
        assertEquals(listOf("第5/3题", "材料", "酵母遇到温水和糖就会发酵。", "从材料里点出发酵要用的两样东西。"),
            texts(page.contentLayout))
        val material = all<UbbView>(page.contentLayout).first()
        // Finds the clickable span covering exactly the given piece and clicks it. single fails if
        // the piece matches no span or more than one.
        fun tap(piece: String) {
            val text = material.text as Spanned
            text.getSpans(0, text.length, ClickableSpan::class.java)
                .single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == piece }.onClick(material)
        }
        tap("温水")
        tap("糖")
        // Each tapped piece fills the next empty blank, in the order of the taps.
        assertEquals(listOf("温水", "糖"), (page.exerciseController.getAnswer(5) as BlankFillingAnswer).blanks)
    }
}
