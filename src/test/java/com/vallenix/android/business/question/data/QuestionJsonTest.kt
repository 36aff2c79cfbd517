/*
 * Checks that Answer and Accessory JSON becomes the right subclass from its numeric "type" on two
 * separate paths. One path uses Moshi adapters from a plain Moshi; the other uses JsonMapper's
 * Gson with the classes' deserializers registered. Each code is read both ways, compared by class,
 * and written back with writeJson or the Moshi adapter to see the code and content survive. Codes
 * without a class become the UnknownType fallbacks. The file also checks isDone, isCorrect and
 * isWrong, and the helpers of MatchAnswer and MatchAccessory.
 */
package com.vallenix.android.business.question.data

import com.google.gson.JsonParseException
import com.squareup.moshi.Moshi
import com.vallenix.android.business.question.data.accessory.Accessory
import com.vallenix.android.business.question.data.accessory.AccessoryJsonAdapter
import com.vallenix.android.business.question.data.accessory.CircleBlankAccessory
import com.vallenix.android.business.question.data.accessory.LinkUpAccessory
import com.vallenix.android.business.question.data.accessory.kaoyan.MatchAccessory
import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.business.question.data.answer.BlankFillingAnswer
import com.vallenix.android.business.question.data.answer.BlankFillingShenlunAnswer
import com.vallenix.android.business.question.data.answer.ChoiceAnswer
import com.vallenix.android.business.question.data.answer.ExamineAnswer
import com.vallenix.android.business.question.data.answer.kaoyan.MatchAnswer
import com.vallenix.android.json.JsonMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.JsonUtils

/** Q4: question answers and accessories read and write polymorphically on their "type". */
@RunWith(RobolectricTestRunner::class)
class QuestionJsonTest {

    /**
     * Nothing is added to this builder, so the choice of subclass on the Moshi path comes from the
     * Answer and Accessory types themselves.
     */
    private val moshi = Moshi.Builder().build()
    private val answers = moshi.adapter(Answer::class.java)
    private val accessories = moshi.adapter(Accessory::class.java)

    /**
     * Registering the deserializers on JsonMapper's builder is what lets JsonMapper.getGson() pick
     * a subclass; this runs for every test instance before any test uses Gson.
     */
    init {
        JsonUtils.setMoshi(moshi)
        JsonMapper.instance.builder()
            .registerDeserializer(Answer::class.java, Answer.Deserializer())
            .registerDeserializer(Accessory::class.java, Accessory.Deserializer())
    }

    /** Every answer code of the table, with its class, as both JSON paths read it. */
    private val answerTypes = listOf(
        201 to "ChoiceAnswer", 202 to "BlankFillingAnswer", 203 to "RichTextAnswer", 204 to "WritingAnswer",
        210 to "BlankFillingShenlunAnswer", 211 to "SymmetryLineAnswer", 212 to "SymmetryLineAnswer",
        213 to "EnumAnswer", 214 to "FillingCommutativeAnswer", 215 to "FillingCommutativeAnswer",
        216 to "ArgumentAnswer", 217 to "ArgumentAnswer", 219 to "StageAnswer", 221 to "GroupAnswer",
        222 to "SmartpenAnswer", 223 to "ImagesAnswer", 226 to "ExamineAnswer", 501 to "MatchAnswer",
        0 to "UnknownTypeAnswer", 999 to "UnknownTypeAnswer"
    )

    @Test
    fun eachAnswerTypeReadsAsItsClassThroughMoshiAndGsonAndWritesBack() {
        for ((type, name) in answerTypes) {
            val json = """{"type":$type}"""
            val byMoshi = answers.fromJson(json)!!
            val byGson = JsonMapper.getGson().fromJson(json, Answer::class.java)
            assertEquals("$type", name, byMoshi.javaClass.simpleName)
            assertEquals("$type", name, byGson.javaClass.simpleName)
            // The type and round-trip checks are skipped for the fallback, which the last
            // assertion shows is written as null.
            if (name != "UnknownTypeAnswer") {
                assertEquals("$type", type, byMoshi.type)
                assertEquals("$type", type, answers.fromJson(byMoshi.writeJson())!!.type)
                // Cross-path check: an object built by Gson is written by Moshi and read back, and
                // it must come back as the class Moshi chose, e.g. code 501 gives MatchAnswer both
                // ways.
                assertEquals("$type", byMoshi.javaClass, answers.fromJson(answers.toJson(byGson))!!.javaClass)
            }
        }
        // an unknown answer is read as the fallback and written as null
        assertEquals("null", answers.toJson(Answer.UnknownTypeAnswer()))
    }

    @Test
    fun answerContentSurvivesBothPaths() {
        // One match group with two slots; equality with the Gson result shows that both paths fill
        // the nested lists alike.
        val json = """{"type":501,"answers":[[{"answer":1},{"answer":-1}]]}"""
        val match = answers.fromJson(json) as MatchAnswer
        assertEquals(1, match.answers[0][0].answer)
        assertEquals(match, JsonMapper.getGson().fromJson(json, Answer::class.java))
        assertEquals(match, answers.fromJson(answers.toJson(match)))

        val examine = answers.fromJson("""{"type":226,"deduct":2.5,"examines":[{"startIndex":1,"endIndex":3,"value":"v","score":1}]}""") as ExamineAnswer
        assertEquals(2.5f, examine.deduct)
        assertEquals(3, (JsonMapper.getGson().fromJson(examine.writeJson(), Answer::class.java) as ExamineAnswer).examines!![0].endIndex)

        // Gson reads code 210, and writeJson keeps it, so Moshi reads it back; the cast to
        // BlankFillingAnswer reaches the blanks list.
        val shenlun = JsonMapper.getGson().fromJson("""{"type":210,"blanks":["a","b"]}""", Answer::class.java) as BlankFillingShenlunAnswer
        assertEquals(listOf("a", "b"), (answers.fromJson(shenlun.writeJson()) as BlankFillingAnswer).blanks)
    }

    @Test(expected = JsonParseException::class)
    fun gsonRejectsAnAnswerWithoutType() {
        // A missing type fails on the Gson path with JsonParseException, whereas an unmatched code
        // such as 999 gives the fallback.
        JsonMapper.getGson().fromJson("""{"choice":"A"}""", Answer::class.java)
    }

    @Test
    fun answerRules() {
        val blanks = BlankFillingAnswer().apply { blanks = listOf("a", "") }
        assertFalse(blanks.isDone)
        blanks.blanks = listOf("a", "b")
        assertTrue(blanks.isDone)
        // the same blanks of another type are another answer
        assertFalse(blanks.isCorrect(BlankFillingShenlunAnswer().apply { this.blanks = listOf("a", "b") }))

        // isWrong(null) is true, so an absent reference counts as wrong, and an empty choice
        // string is not done.
        val choice = ChoiceAnswer("0,2")
        assertTrue(choice.isCorrect(ChoiceAnswer("0,2")))
        assertTrue(choice.isWrong(ChoiceAnswer("1")))
        assertTrue(choice.isWrong(null))
        assertFalse(ChoiceAnswer("").isDone)

        // Slot [0][1] starts as -1 and isDone turns true only after it is set to 3; findOptionUsed
        // gives false rather than throwing for index 5, beyond the two groups.
        val match = answers.fromJson("""{"type":501,"answers":[[{"answer":1},{"answer":-1}],[{"answer":0},{"answer":2}]]}""") as MatchAnswer
        assertTrue(match.findOptionUsed(0, 1))
        assertFalse(match.findOptionUsed(0, 0))
        assertFalse(match.findOptionUsed(5, 0))
        assertFalse(match.isDone)
        match.answers[0][1].answer = 3
        assertTrue(match.isDone)
        // The JSON holds a single "3", so replacing it changes only that slot, and the changed
        // answer is not correct.
        assertFalse(match.isCorrect(answers.fromJson(answers.toJson(match).replace("3", "4"))))
    }

    @Test
    fun eachAccessoryTypeReadsAsItsClassThroughMoshiAndGsonAndWritesBack() {
        // AccessoryJsonAdapter.TYPES is the code-to-class table, so every listed code is read on
        // both paths and must write back with its own code.
        for ((type, cls) in AccessoryJsonAdapter.TYPES) {
            val json = """{"type":$type}"""
            val byMoshi = accessories.fromJson(json)!!
            assertEquals("$type", cls, byMoshi.javaClass)
            assertEquals("$type", cls, JsonMapper.getGson().fromJson(json, Accessory::class.java).javaClass)
            assertEquals("$type", type, byMoshi.type)
            assertEquals("$type", type, accessories.fromJson(byMoshi.writeJson()!!)!!.type)
        }
        // 116 shares LinkUpAccessory with 112 and keeps its own code
        assertEquals(116, (accessories.fromJson("""{"type":116}""") as LinkUpAccessory).type)
        // A non-numeric type on the Moshi path and an unlisted code on the Gson path both give the
        // unknown fallback; a JSON null gives null.
        assertTrue(accessories.fromJson("""{"id":3,"type":"x"}""") is Accessory.UnknownTypeAccessory)
        assertTrue(JsonMapper.getGson().fromJson("""{"type":7}""", Accessory::class.java) is Accessory.UnknownTypeAccessory)
        assertNull(accessories.fromJson("null"))
    }

    @Test
    fun accessoryContentSurvivesBothPaths() {
        // The nested blankElements are read into blankSpecs; equality across Moshi, Gson and a
        // Gson-written Moshi read shows all three fill them the same way.
        val circle = """{"type":117,"circleNames":["a"],"choiceDesc":"d","blankElements":[{"fillType":2,"candidates":["x"]}]}"""
        val byMoshi = accessories.fromJson(circle) as CircleBlankAccessory
        val byGson = JsonMapper.getGson().fromJson(circle, Accessory::class.java) as CircleBlankAccessory
        assertEquals(listOf("x"), byMoshi.blankSpecs!![0].candidates)
        assertEquals(byMoshi.blankSpecs, byGson.blankSpecs)
        assertEquals(byMoshi.blankSpecs, (accessories.fromJson(byGson.writeJson()!!) as CircleBlankAccessory).blankSpecs)

        val match = accessories.fromJson("""{"type":201,"matchOptions":[["A","B"],["C"]],"matchMaterialsCount":3}""") as MatchAccessory
        // matchCount is the number of option groups, 2 here, while matchMaterialsCount is read as
        // given, 3.
        assertEquals(2, match.matchCount)
        assertEquals(listOf("C"), match.getMatchOptions(1))
        assertEquals(3, match.matchMaterialsCount)
    }
}
