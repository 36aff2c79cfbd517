/*
 * Maps a JSON object onto LiveConfig and back for Moshi. fromJson reads the six known keys with
 * shared primitive adapters, skips unknown keys and records in mask0 which keys were present. If
 * all six appeared it calls the primary constructor. Otherwise it calls LiveConfig's reflected
 * defaults constructor, cached in constructorRef, so absent fields get their declared defaults.
 * toJson writes all six keys.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class LiveConfigJsonAdapter(moshi: Moshi) : JsonAdapter<LiveConfig>() {
  /**
   * Position in this list is the index selectName returns, so it must stay in step with the when
   * branches and the mask bits 1, 2, 4, 8, 16, 32.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("episodeId", "supportMultiGroup",
      "videoDisplayType", "exerciseBizType", "avForwardType", "verticalModeType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "episodeId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "supportMultiGroup")

  /**
   * This one Int adapter serves all four Int fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "videoDisplayType")

  @Volatile
  private var constructorRef: Constructor<LiveConfig>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LiveConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): LiveConfig {
    var episodeId: Long = 0L
    var supportMultiGroup: Boolean = false
    var videoDisplayType: Int = 0
    var exerciseBizType: Int = 0
    var avForwardType: Int = 0
    var verticalModeType: Int = 0
    // Starts with all bits set; reading option n clears bit n, and a null value skips the clear
    // through continue.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          episodeId = longAdapter.fromJson(reader) ?: continue
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          supportMultiGroup = booleanAdapter.fromJson(reader) ?: continue
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          videoDisplayType = intAdapter.fromJson(reader) ?: continue
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          exerciseBizType = intAdapter.fromJson(reader) ?: continue
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          avForwardType = intAdapter.fromJson(reader) ?: continue
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          verticalModeType = intAdapter.fromJson(reader) ?: continue
          mask0 = mask0 and (32.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means bits 0 to 5 are cleared. Example: only episodeId and verticalModeType give
    // -1 & ~1 & ~32 = 0xffffffde, so the defaults constructor runs and bits 1 to 4 pick defaults
    // for the other four fields.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters are present
      return LiveConfig(
          episodeId = episodeId,
          supportMultiGroup = supportMultiGroup,
          videoDisplayType = videoDisplayType,
          exerciseBizType = exerciseBizType,
          avForwardType = avForwardType,
          verticalModeType = verticalModeType
      )
    } else {
      // Parameters are the six fields, then the Int mask and the DefaultConstructorMarker that
      // Kotlin adds to constructors with default arguments.
      val localConstructor: Constructor<LiveConfig> = this.constructorRef ?:
          LiveConfig::class.java.getDeclaredConstructor(Long::class.java, Boolean::class.java,
          Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      return localConstructor.newInstance(
          episodeId,
          supportMultiGroup,
          videoDisplayType,
          exerciseBizType,
          avForwardType,
          verticalModeType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LiveConfig?) {
    if (value_ == null) {
      // Null is not handled here; nullSafe() wraps the adapter for that.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("episodeId")
    longAdapter.toJson(writer, value_.episodeId)
    writer.name("supportMultiGroup")
    booleanAdapter.toJson(writer, value_.supportMultiGroup)
    writer.name("videoDisplayType")
    intAdapter.toJson(writer, value_.videoDisplayType)
    writer.name("exerciseBizType")
    intAdapter.toJson(writer, value_.exerciseBizType)
    writer.name("avForwardType")
    intAdapter.toJson(writer, value_.avForwardType)
    writer.name("verticalModeType")
    intAdapter.toJson(writer, value_.verticalModeType)
    writer.endObject()
  }
}
