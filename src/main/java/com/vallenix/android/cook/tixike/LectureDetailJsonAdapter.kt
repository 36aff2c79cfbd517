/*
 * Converts LectureDetail to and from JSON with Moshi. fromJson reads each key through a fixed
 * Options table into a local nullable slot per property, then builds the data class: it throws
 * when lecture or userMaterials is missing and defaults the id and both flags. toJson writes all
 * eight keys in a fixed order. The per-type adapters are fetched once from the Moshi instance at
 * construction, and both directions reuse them.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class LectureDetailJsonAdapter(moshi: Moshi) : JsonAdapter<LectureDetail>() {
  /**
   * Capacity 35 is the exact result length: 21 prefix characters, 13 for the class name and one
   * closing parenthesis.
   */
  public override fun toString(): String =
      buildString(35) {
        append("GeneratedJsonAdapter(").append("LectureDetail").append(')')
      }

  /**
   * selectName returns a key's position in this list, so the when branches in fromJson depend on
   * this order; the two boolean entries are the JSON names, not the property names.
   */
  private val options:
      com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("userLectureId", "lecture", "latestTask",
      "userMaterials", "hasRedirectInstructorAfterPaid", "hasUserFormAfterOrder", "contentKey",
      "fissionActivity")

  private val longAdapter: com.squareup.moshi.JsonAdapter<kotlin.Long> =
      moshi.adapter<kotlin.Long>(kotlin.Long::class.javaPrimitiveType, emptySet(), "userLectureId")

  private val lecturePhasesWrapperAdapter:
      com.squareup.moshi.JsonAdapter<com.vallenix.android.cook.tixike.LecturePhasesWrapper> =
      moshi.adapter<com.vallenix.android.cook.tixike.LecturePhasesWrapper>(com.vallenix.android.cook.tixike.LecturePhasesWrapper::class.java,
      emptySet(), "lecture")

  private val nullableLectureTaskAdapter:
      com.squareup.moshi.JsonAdapter<com.vallenix.android.cook.tixike.LectureTask?> =
      moshi.adapter<com.vallenix.android.cook.tixike.LectureTask?>(com.vallenix.android.cook.tixike.LectureTask::class.java,
      emptySet(), "latestTask")

  private val listOfUserMaterialTypesAdapter:
      com.squareup.moshi.JsonAdapter<kotlin.collections.List<com.vallenix.android.cook.lesson.live.UserMaterialTypes>>
      =
      moshi.adapter<kotlin.collections.List<com.vallenix.android.cook.lesson.live.UserMaterialTypes>>(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java,
      com.vallenix.android.cook.lesson.live.UserMaterialTypes::class.java), emptySet(), "userMaterials")

  private val booleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean> =
      moshi.adapter<kotlin.Boolean>(kotlin.Boolean::class.javaPrimitiveType, emptySet(),
      "hasAssistantEntry")

  private val nullableContentKeyAdapter:
      com.squareup.moshi.JsonAdapter<com.vallenix.android.cook.tixike.ContentKey?> =
      moshi.adapter<com.vallenix.android.cook.tixike.ContentKey?>(com.vallenix.android.cook.tixike.ContentKey::class.java,
      emptySet(), "contentKey")

  private val nullableFissionActivityAdapter:
      com.squareup.moshi.JsonAdapter<com.vallenix.android.cook.tixike.FissionActivity?> =
      moshi.adapter<com.vallenix.android.cook.tixike.FissionActivity?>(com.vallenix.android.cook.tixike.FissionActivity::class.java,
      emptySet(), "fissionActivity")

  public override fun fromJson(reader: com.squareup.moshi.JsonReader): LectureDetail {
    // Each slot starts null, so a slot that is still null after the loop means its key never
    // appeared.
    var userLectureId_: kotlin.Long? = null
    var lecture_: com.vallenix.android.cook.tixike.LecturePhasesWrapper? = null
    var latestTask_: com.vallenix.android.cook.tixike.LectureTask? = null
    var userMaterials_: kotlin.collections.List<com.vallenix.android.cook.lesson.live.UserMaterialTypes>? =
        null
    var hasAssistantEntry_: kotlin.Boolean? = null
    var hasUserProfileEntry_: kotlin.Boolean? = null
    var contentKey_: com.vallenix.android.cook.tixike.ContentKey? = null
    var fissionActivity_: com.vallenix.android.cook.tixike.FissionActivity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result skips the assignment, so the slot keeps any earlier value or stays null
        // and later becomes 0L.
        0 -> userLectureId_ = longAdapter.fromJson(reader) ?: continue
        1 -> {
          // An explicit JSON null is an error only when no earlier lecture key filled the slot;
          // with duplicate keys, a lecture object followed by "lecture": null keeps the object.
          lecture_ = lecturePhasesWrapperAdapter.fromJson(reader)
              ?: if (lecture_ == null) {
                throw com.squareup.moshi.internal.Util.unexpectedNull("lecture", "lecture", reader)
              } else {
                lecture_
              }
        }
        // Nullable properties take whatever the adapter returns, so a later null for the same key
        // overwrites an earlier value.
        2 -> latestTask_ = nullableLectureTaskAdapter.fromJson(reader)
        3 -> {
          // Same rule as lecture: null throws unless a previous userMaterials key already filled
          // the slot.
          userMaterials_ = listOfUserMaterialTypesAdapter.fromJson(reader)
              ?: if (userMaterials_ == null) {
                throw com.squareup.moshi.internal.Util.unexpectedNull("userMaterials",
                    "userMaterials", reader)
              } else {
                userMaterials_
              }
        }
        4 -> hasAssistantEntry_ = booleanAdapter.fromJson(reader) ?: continue
        5 -> hasUserProfileEntry_ = booleanAdapter.fromJson(reader) ?: continue
        6 -> contentKey_ = nullableContentKeyAdapter.fromJson(reader)
        7 -> fissionActivity_ = nullableFissionActivityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched value must be consumed too, or the next selectName would land on a value
          // instead of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys resolve here: userLectureId becomes 0L and both flags false, an absent lecture
    // or userMaterials throws missingProperty, and nullable properties stay null.
    return LectureDetail(
        userLectureId = userLectureId_ ?: 0L,
        lecture = lecture_ ?: throw com.squareup.moshi.internal.Util.missingProperty("lecture",
            "lecture", reader),
        latestTask = latestTask_,
        userMaterials = userMaterials_ ?: throw com.squareup.moshi.internal.Util.missingProperty("userMaterials", "userMaterials", reader),
        hasAssistantEntry = hasAssistantEntry_ ?: false,
        hasUserProfileEntry = hasUserProfileEntry_ ?: false,
        contentKey = contentKey_,
        fissionActivity = fissionActivity_
    )
  }

  public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: LectureDetail?): Unit {
    // A null value is rejected; a caller that may pass null needs the nullSafe() wrapper named in
    // the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userLectureId")
    longAdapter.toJson(writer, value_.userLectureId)
    writer.name("lecture")
    lecturePhasesWrapperAdapter.toJson(writer, value_.lecture)
    writer.name("latestTask")
    nullableLectureTaskAdapter.toJson(writer, value_.latestTask)
    writer.name("userMaterials")
    listOfUserMaterialTypesAdapter.toJson(writer, value_.userMaterials)
    // Writing under the JSON names lets fromJson map this output back to the same properties.
    writer.name("hasRedirectInstructorAfterPaid")
    booleanAdapter.toJson(writer, value_.hasAssistantEntry)
    writer.name("hasUserFormAfterOrder")
    booleanAdapter.toJson(writer, value_.hasUserProfileEntry)
    writer.name("contentKey")
    nullableContentKeyAdapter.toJson(writer, value_.contentKey)
    writer.name("fissionActivity")
    nullableFissionActivityAdapter.toJson(writer, value_.fissionActivity)
    writer.endObject()
  }
}
