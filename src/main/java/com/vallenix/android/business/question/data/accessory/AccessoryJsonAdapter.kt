/*
 * Converts Accessory values to and from JSON by choosing a subclass from the integer "type" field.
 * At construction it asks IntLabelJsonAdapterFactory for an adapter keyed on "type". It passes
 * that factory the TYPES code-to-class map and a DefaultValueJsonAdapter holding an
 * UnknownTypeAccessory, and fromJson and toJson forward to the resulting adapter. The private
 * parseType and adapter(moshi, type) methods express the same choice by hand: the first reads the
 * code out of an object, and the second turns a code into a Moshi adapter, using
 * UnknownTypeAccessory for codes it does not list.
 */
package com.vallenix.android.business.question.data.accessory

import com.vallenix.android.business.question.data.accessory.cet.ChoiceTranslationAccessory
import com.vallenix.android.business.question.data.accessory.cet.LrcAccessory
import com.vallenix.android.business.question.data.accessory.cet.QuestionTypeAccessory
import com.vallenix.android.business.question.data.accessory.cet.SourceAccessory
import com.vallenix.android.business.question.data.accessory.cet.TagMetaAccessory
import com.vallenix.android.business.question.data.accessory.cet.WordAccessory
import com.vallenix.android.business.question.data.accessory.cet.WordFullAccessory
import com.vallenix.android.business.question.data.accessory.cet.WritingTemplateAccessory
import com.vallenix.android.business.question.data.accessory.kaoyan.KeywordAccessory
import com.vallenix.android.business.question.data.accessory.kaoyan.MatchAccessory
import com.vallenix.android.business.question.data.accessory.kaoyan.ModuleAccessory
import com.vallenix.json.adapters.DefaultValueJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.IntLabelJsonAdapterFactory
import java.io.IOException

class AccessoryJsonAdapter(
  val moshi: Moshi
) : JsonAdapter<Accessory>() {

  /**
   * Built once per instance from the constructor's moshi. The empty LinkedHashSet passes no
   * qualifier annotations, and the cast to JsonAdapter<Accessory> is unchecked, hence the
   * suppression.
   */
  @Suppress("UNCHECKED_CAST")
  val adapter: JsonAdapter<Accessory> =
    IntLabelJsonAdapterFactory(
      "type",
      Accessory::class.java,
      TYPES,
      DefaultValueJsonAdapter(Accessory.UnknownTypeAccessory())
    )
      .create(Accessory::class.java, LinkedHashSet(), moshi) as JsonAdapter<Accessory>

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Accessory? {
    // Returns whatever the delegate returns, so the result may be null.
    return adapter.fromJson(reader)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Accessory?) {
    return adapter.toJson(writer, value)
  }

  /**
   * Scans the current object's names for "type" and returns its integer value, consuming the
   * reader up to that value. For {"name":"x","type":117} it skips the name pair and returns 117.
   */
  private fun parseType(reader: JsonReader): Int {
    // Strict mode makes malformed JSON throw instead of being accepted.
    reader.setLenient(false)
    reader.beginObject()

    while (reader.hasNext()) {
      val selection = reader.selectName(JsonReader.Options.of("type"))
      // selectName gives 0 for "type" and -1 for any other name, whose value is skipped so the
      // loop can reach the next name.
      if (selection == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }

      // nextInt throws if the value is not a number that fits an Int.
      return reader.nextInt()
    }

    // Reached only when the object has no "type" name: the reader is closed and -1 returned, which
    // adapter(moshi, type) maps to UnknownTypeAccessory.
    reader.close()
    return -1 // Unknown
  }

  /**
   * Maps a type code to the Moshi adapter of its subclass; its cases cover the same codes as
   * TYPES.
   */
  private fun adapter(moshi: Moshi, type: Int): JsonAdapter<*> {
    return when (type) {
      1001 -> moshi.adapter(ChoiceTranslationAccessory::class.java)

      1003 -> moshi.adapter(LrcAccessory::class.java)

      1004 -> moshi.adapter(WordFullAccessory::class.java)

      1005 -> moshi.adapter(KeywordAccessory::class.java)

      1006 -> moshi.adapter(ModuleAccessory::class.java)

      101 -> moshi.adapter(OptionAccessory::class.java)

      102 -> moshi.adapter(RichOptionAccessory::class.java)

      103 -> moshi.adapter(OptionSubAccessory::class.java)

      104 -> moshi.adapter(CandidateAccessory::class.java)

      106 -> moshi.adapter(AnnAccessory::class.java)

      107 -> moshi.adapter(StepQuoteAccessory::class.java)

      108 -> moshi.adapter(TranslationReasoningSVGAccessory::class.java)

      109 -> moshi.adapter(SingleSVGAccessory::class.java)

      110 -> moshi.adapter(PickArgumentAccessory::class.java)

      111 -> moshi.adapter(AnalysisArgumentAccessory::class.java)

      // Both codes share LinkUpAccessory, as they do in TYPES.
      112, 116 -> moshi.adapter(LinkUpAccessory::class.java)

      113 -> moshi.adapter(MultiStageOptionAccessory::class.java)

      114 -> moshi.adapter(MultiStepNestQuestionAccessory::class.java)

      115 -> moshi.adapter(PluginAccessory::class.java)

      117 -> moshi.adapter(CircleBlankAccessory::class.java)

      151 -> moshi.adapter(TranslationAccessory::class.java)

      152 -> moshi.adapter(MaterialAccessory::class.java)

      181 -> moshi.adapter(LabelContentAccessory::class.java)

      182 -> moshi.adapter(WritingAccessory::class.java)

      183 -> moshi.adapter(LawAccessory::class.java)

      184 -> moshi.adapter(MediaAccessory::class.java)

      185 -> moshi.adapter(AudioAccessory::class.java)

      186 -> moshi.adapter(QuestionTypeAccessory::class.java)

      201 -> moshi.adapter(MatchAccessory::class.java)

      601 -> moshi.adapter(TagMetaAccessory::class.java)

      602 -> moshi.adapter(WordAccessory::class.java)

      603 -> moshi.adapter(SourceAccessory::class.java)

      606 -> moshi.adapter(WritingTemplateAccessory::class.java)

      else -> moshi.adapter(Accessory.UnknownTypeAccessory::class.java)
    }
  }

  /**
   * TYPES holds 34 codes for 33 classes, since 112 and 116 both map to LinkUpAccessory. A code
   * absent here is absent from what the factory is given.
   */
  companion object {
    /** The subclass of each "type" value. */
    val TYPES: Map<Int, Class<out Accessory>> = mapOf(
      117 to CircleBlankAccessory::class.java,
      115 to PluginAccessory::class.java,
      114 to MultiStepNestQuestionAccessory::class.java,
      112 to LinkUpAccessory::class.java,
      116 to LinkUpAccessory::class.java,
      113 to MultiStageOptionAccessory::class.java,
      101 to OptionAccessory::class.java,
      102 to RichOptionAccessory::class.java,
      181 to LabelContentAccessory::class.java,
      151 to TranslationAccessory::class.java,
      152 to MaterialAccessory::class.java,
      183 to LawAccessory::class.java,
      184 to MediaAccessory::class.java,
      185 to AudioAccessory::class.java,
      103 to OptionSubAccessory::class.java,
      186 to QuestionTypeAccessory::class.java,
      601 to TagMetaAccessory::class.java,
      602 to WordAccessory::class.java,
      603 to SourceAccessory::class.java,
      606 to WritingTemplateAccessory::class.java,
      182 to WritingAccessory::class.java,
      1001 to ChoiceTranslationAccessory::class.java,
      1003 to LrcAccessory::class.java,
      1004 to WordFullAccessory::class.java,
      106 to AnnAccessory::class.java,
      104 to CandidateAccessory::class.java,
      107 to StepQuoteAccessory::class.java,
      108 to TranslationReasoningSVGAccessory::class.java,
      109 to SingleSVGAccessory::class.java,
      110 to PickArgumentAccessory::class.java,
      111 to AnalysisArgumentAccessory::class.java,
      1006 to ModuleAccessory::class.java,
      1005 to KeywordAccessory::class.java,
      201 to MatchAccessory::class.java
    )
  }
}
