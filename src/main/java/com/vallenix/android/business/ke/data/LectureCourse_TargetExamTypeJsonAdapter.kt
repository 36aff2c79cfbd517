/*
 * Converts JSON objects with "id" and "name" keys to and from LectureCourse.TargetExamType for
 * Moshi. fromJson reads the known keys, skips the others and builds the result. It uses the
 * primary constructor when id was read. Otherwise it uses a reflected defaults constructor, cached
 * in constructorRef. toJson writes both fields and rejects null.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class LectureCourse_TargetExamTypeJsonAdapter constructor(moshi: Moshi) :
        JsonAdapter<LectureCourse.TargetExamType>() {
        /**
         * Position here is the index selectName returns, so 0 means "id" and 1 means "name" below.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

        private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

        private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

        @Volatile
        private var constructorRef: Constructor<LectureCourse.TargetExamType>? = null

        override fun toString(): String = buildString(50) {
                append("GeneratedJsonAdapter(").append("LectureCourse.TargetExamType").append(')')
            }

        override fun fromJson(reader: JsonReader): LectureCourse.TargetExamType {
            var id: Int = 0
            var name: String = ""
            // All bits set means every parameter is absent; a set bit later tells the defaults
            // constructor to use that parameter's default.
            var mask0 = -1
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        // A JSON null makes continue skip the bit update, so id counts as absent.
                        id = intAdapter.fromJson(reader) ?: continue
                        mask0 = mask0 and (1.inv())
                    }
                    1 -> {
                        // Reading name leaves mask0 unchanged, so only the id bit picks the
                        // constructor path.
                        name = stringAdapter.fromJson(reader) ?: continue
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Example: with id read, -1 and ~1 give 0xfffffffe and the direct call runs; without
            // id, mask0 stays -1.
            if (mask0 == 0xfffffffe.toInt()) {
                // All parameters are present
                return LectureCourse.TargetExamType(
                    id = id,
                    name = name
                )
           } else {
                val localConstructor: Constructor<LectureCourse.TargetExamType> = this.constructorRef
                    ?:  LectureCourse.TargetExamType::class.java.getDeclaredConstructor(Int::class.java,
                        String::class.java, Int::class.java, DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                    }
                return localConstructor.newInstance(
                    id,
                    name,
                    mask0,
                    null
                )
            }
        }

        override fun toJson(writer: JsonWriter, value_: LectureCourse.TargetExamType?) {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, value_.id)
            writer.name("name")
            stringAdapter.toJson(writer, value_.name)
            writer.endObject()
        }
    }
