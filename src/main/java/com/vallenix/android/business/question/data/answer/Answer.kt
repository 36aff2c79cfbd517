/*
 * Defines the polymorphic answer model: each concrete answer extends Answer and carries a numeric
 * type code in the type field, and the companion holds those codes plus grading status constants.
 * Answer.Deserializer is a Gson adapter that reads the type member of a JSON object and parses the
 * same object again as the matching subclass, falling back to UnknownTypeAnswer for codes it does
 * not list. Several constants share a value, so one code can be reached under two names.
 */
package com.vallenix.android.business.question.data.answer

import com.vallenix.android.business.question.data.answer.kaoyan.MatchAnswer
import com.vallenix.android.json.JsonMapper
import com.vallenix.android.network.IJsonable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.squareup.moshi.JsonClass
import java.lang.reflect.Type
import unnamed.JsonUtils

/**
 * type is set by each subclass constructor but stays writable, and the Moshi adapters overwrite it
 * with whatever type the JSON carries.
 */
@JsonClass(generateAdapter = true)
abstract class Answer(var type: Int) : Cloneable, IJsonable {

    /**
     * isAnswered defaults to this, but subclasses may report answered and done separately, as
     * ExamineAnswer does.
     */
    abstract val isDone: Boolean

    open val isAnswered: Boolean
        get() = isDone

    /**
     * Relies on equals as the concrete subclass defines it, or reference identity from Any when it
     * doesn't, so a null correctAnswer always gives false.
     */
    open fun isCorrect(correctAnswer: Answer?): Boolean {
        return this == correctAnswer
    }

    /**
     * Plain negation of equality, so a null correctAnswer counts as wrong.
     */
    open fun isWrong(correctAnswer: Answer?): Boolean {
        return this != correctAnswer
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Answer {
        // Object.clone makes a shallow copy, so list fields stay shared with the original; Answer
        // implements Cloneable, so the declared exception is not raised for it.
        return super.clone() as Answer
    }

    class Deserializer : JsonDeserializer<Answer>, JsonSerializer<Answer> {

        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext?): Answer {
            try {
                val jsonObject = json.asJsonObject
                // Non-object JSON or a missing type member throws here, and the catch below wraps
                // the error.
                val answerType = jsonObject.get("type").asInt
                val gson = JsonMapper.getGson()
                val t: Answer
                // Codes match by value: SORT_CHOICE_TYPE and SYMMETRY_LINE_CORRECT_TYPE are both
                // 211, and WORDS_TYPE equals BLANK_FILLING_TYPE_SHENLUN, so {"type":210} becomes a
                // BlankFillingShenlunAnswer, while an unlisted code such as 0 or 999 yields
                // UnknownTypeAnswer.
                when (answerType) {
                    CHOICE_TYPE -> t = gson.fromJson(json, ChoiceAnswer::class.java)
                    BLANK_FILLING_TYPE -> t = gson.fromJson(json, BlankFillingAnswer::class.java)
                    BLANK_FILLING_TYPE_SHENLUN -> t = gson.fromJson(json, BlankFillingShenlunAnswer::class.java)
                    RICH_TEXT_TYPE -> t = gson.fromJson(json, RichTextAnswer::class.java)
                    WRITING_TYPE -> t = gson.fromJson(json, WritingAnswer::class.java)
                    SORT_CHOICE_TYPE, SYMMETRY_LINE_TYPE -> t = gson.fromJson(json, SymmetryLineAnswer::class.java)
                    ENUM_TYPE -> t = gson.fromJson(json, EnumAnswer::class.java)
                    FILLING_COMMUTATIVE_TYPE, FILLING_COMMUTATIVE_BACKEND_TYPE -> t = gson.fromJson(json, FillingCommutativeAnswer::class.java)
                    PICK_ARGUMENT_TYPE, ANALYSIS_ARGUMENT_TYPE -> t = gson.fromJson(json, ArgumentAnswer::class.java)
                    IMAGES_TYPE -> t = gson.fromJson(json, ImagesAnswer::class.java)
                    SMARTPEN_TYPE -> t = gson.fromJson(json, SmartpenAnswer::class.java)
                    KEY_WORD_INDEX_GROUP_TYPE -> t = gson.fromJson(json, GroupAnswer::class.java)
                    MULTI_STAGE_OPTION_TYPE -> t = gson.fromJson(json, StageAnswer::class.java)
                    EXAMINE_TYPE -> t = gson.fromJson(json, ExamineAnswer::class.java)
                    MATCH_TYPE -> t = gson.fromJson(json, MatchAnswer::class.java)
                    else -> t = gson.fromJson(json, UnknownTypeAnswer::class.java)
                }
                return t
            } catch (e: Throwable) {
                // Every failure, including a subclass parse error, reaches Gson callers as
                // JsonParseException.
                throw JsonParseException(e)
            }

        }

        override fun serialize(src: Answer?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            // Ignores typeOfSrc and context and writes the runtime object, so subclass fields are
            // included.
            return JsonMapper.getSerializer()!!.toJsonTree(src)
        }
    }

    /**
     * Fallback for unrecognised codes; it is never done, so isAnswered is false too.
     */
    class UnknownTypeAnswer : Answer(UNKNOWN_TYPE) {

        override val isDone: Boolean
            get() = false

        override fun writeJson(): String = JsonUtils.toJson(this)
    }

    override fun writeJson(): String = JsonUtils.toJson(this)

    companion object {

        // 答案类型
        const val UNKNOWN_TYPE = 0 // 未知题型
        const val CHOICE_TYPE = 201 // 选择题
        const val BLANK_FILLING_TYPE = 202 // 填空题
        const val RICH_TEXT_TYPE = 203 // 富文本题
        const val WRITING_TYPE = 204
        const val WORDS_TYPE = 210
        const val BLANK_FILLING_TYPE_SHENLUN = 210
        const val SORT_CHOICE_TYPE = 211
        const val SYMMETRY_LINE_CORRECT_TYPE = 211
        const val SYMMETRY_LINE_TYPE = 212
        const val ENUM_TYPE = 213
        const val ANSWER_SET_TYPE = 217
        const val FILLING_COMMUTATIVE_TYPE = 214 // 填空通用题型
        const val FILLING_COMMUTATIVE_BACKEND_TYPE = 215 // 填空通用题型（后端）
        const val PICK_ARGUMENT_TYPE = 216
        // Alias of 217, so codes 216 and 217 both parse as ArgumentAnswer but keep distinct type
        // values.
        const val ANALYSIS_ARGUMENT_TYPE = ANSWER_SET_TYPE
        const val IMAGES_TYPE = 223
        const val SMARTPEN_TYPE = 222 // 电子笔
        const val EXAMINE_TYPE = 226
        const val MATCH_TYPE = 501
        const val KEY_WORD_INDEX_GROUP_TYPE = 221
        const val MULTI_STAGE_OPTION_TYPE = 219

        // Objective statuses use -1 to 1 and 10 to 11, and subjective ones use 5 to 9;
        // STATUS_NO_STANDARD_ANSWER and STATUS_ANSWERABLE_SUBJECT share the value 5, so a check
        // for either matches both.
        const val STATUS_WRONG = -1 // 错误
        const val STATUS_PARTIAL = 0 // 部分正确
        const val STATUS_CORRECT = 1 // 全对
        const val STATUS_CORRECT_SUBJECT = 9
        const val STATUS_PARTIAL_SUBJECT = 8 // 主观题 部分
        const val STATUS_WRONG_SUBJECT = 7
        const val STATUS_NO_ANSWER_SUBJECT = 6
        const val STATUS_ANSWERABLE_SUBJECT = 5 // 可以回答的答案
        const val STATUS_NO_ANSWER = 10 // 未答
        const val STATUS_CANNOT_ANSWER = 11
        const val STATUS_NO_STANDARD_ANSWER = 5 // 无标准答案
    }
}
