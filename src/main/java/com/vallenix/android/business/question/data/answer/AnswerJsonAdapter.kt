/*
 * Moshi counterpart of Answer.Deserializer: a single delegate, built when this adapter is
 * constructed, picks the concrete Answer class from the integer type member and handles reading
 * and writing. The map sends the same 18 codes to the same classes as the Gson path, and an
 * UnknownTypeAnswer wrapped in DefaultValueJsonAdapter is passed as the fallback.
 */
package com.vallenix.android.business.question.data.answer

import com.vallenix.android.business.question.data.answer.kaoyan.MatchAnswer
import com.vallenix.json.adapters.DefaultValueJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.IntLabelJsonAdapterFactory

class AnswerJsonAdapter(val moshi: Moshi) : JsonAdapter<Answer>() {

    /**
     * The cast is unchecked because create returns an adapter typed only by wildcard; no key
     * appears twice, even though some codes have alias constants.
     */
    @Suppress("UNCHECKED_CAST")
    val adapter: JsonAdapter<Answer> = IntLabelJsonAdapterFactory("type", Answer::class.java, mapOf(
        Answer.EXAMINE_TYPE to ExamineAnswer::class.java,
        Answer.IMAGES_TYPE to ImagesAnswer::class.java,
        Answer.KEY_WORD_INDEX_GROUP_TYPE to GroupAnswer::class.java,
        Answer.MULTI_STAGE_OPTION_TYPE to StageAnswer::class.java,
        Answer.PICK_ARGUMENT_TYPE to ArgumentAnswer::class.java,
        Answer.ANALYSIS_ARGUMENT_TYPE to ArgumentAnswer::class.java,
        Answer.FILLING_COMMUTATIVE_TYPE to FillingCommutativeAnswer::class.java,
        Answer.FILLING_COMMUTATIVE_BACKEND_TYPE to FillingCommutativeAnswer::class.java,
        Answer.ENUM_TYPE to EnumAnswer::class.java,
        Answer.SYMMETRY_LINE_TYPE to SymmetryLineAnswer::class.java,
        Answer.SYMMETRY_LINE_CORRECT_TYPE to SymmetryLineAnswer::class.java,
        Answer.CHOICE_TYPE to ChoiceAnswer::class.java,
        Answer.RICH_TEXT_TYPE to RichTextAnswer::class.java,
        Answer.BLANK_FILLING_TYPE to BlankFillingAnswer::class.java,
        Answer.BLANK_FILLING_TYPE_SHENLUN to BlankFillingShenlunAnswer::class.java,
        Answer.WRITING_TYPE to WritingAnswer::class.java,
        Answer.SMARTPEN_TYPE to SmartpenAnswer::class.java,
        Answer.MATCH_TYPE to MatchAnswer::class.java
    ), DefaultValueJsonAdapter(Answer.UnknownTypeAnswer())).create(Answer::class.java, mutableSetOf(), moshi) as JsonAdapter<Answer>

    override fun fromJson(reader: JsonReader): Answer? {
        return adapter.fromJson(reader)
    }

    /**
     * A null answer is written as JSON null here and never reaches the delegate.
     */
    override fun toJson(writer: JsonWriter, value: Answer?) {
        if (value == null) {
            writer.nullValue()
        } else {
            adapter.toJson(writer, value)
        }
    }
}
