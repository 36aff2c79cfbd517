/*
 * Adapts a Gson streaming JsonReader to Moshi's JsonReader API, so Moshi adapters can read Gson
 * input. Most calls delegate directly, and two private flags bridge the APIs: pendingName, set by
 * promoteNameToValue, makes the next string, boolean or number read take the property name as its
 * value, while unmatchedSelect, set by selectName on a miss, turns the following skipName into a
 * no-op since the name was already consumed. Boolean and number reads are lenient: null becomes
 * false or 0, and a quoted "true" is read as true.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import okio.Buffer
import okio.BufferedSource

class GsonBackedJsonReader(
    val reader: JsonReader
) : com.squareup.moshi.JsonReader() {
    override fun peek(): Token {
        val token = reader.peek()
        // Gson's only token without its own case here is NULL, which falls to the else branch.
        val jsonToken = when (token) {
            JsonToken.BEGIN_ARRAY -> Token.BEGIN_ARRAY
            JsonToken.END_ARRAY -> Token.END_ARRAY
            JsonToken.BEGIN_OBJECT -> Token.BEGIN_OBJECT
            JsonToken.END_OBJECT -> Token.END_OBJECT
            JsonToken.NAME -> Token.NAME
            JsonToken.STRING -> Token.STRING
            JsonToken.NUMBER -> Token.NUMBER
            JsonToken.BOOLEAN -> Token.BOOLEAN
            JsonToken.END_DOCUMENT -> Token.END_DOCUMENT
            else -> Token.NULL
        }
        return jsonToken
    }

    override fun peekJson(): com.squareup.moshi.JsonReader {
        // Parsing the next value into a JsonElement advances the Gson reader, and the result is a
        // new Moshi reader over that value's serialized text.
        return of(Buffer().writeUtf8(readJsonElement().toString()))
    }

    fun readJsonElement(): JsonElement = JsonParser.parseReader(reader)

    override fun beginArray() {
        reader.beginArray()
    }

    override fun endArray() {
        reader.endArray()
    }

    override fun beginObject() {
        reader.beginObject()
    }

    override fun selectName(options: Options): Int {
        // At the end of an object this returns -1 and consumes nothing.
        if (!reader.hasNext()) {
            return -1
        }
        val name = reader.nextName()
        // indexOf gives -1 for an unknown name; with options ["id", "name"] and name "name" the
        // result is 1.
        val selectIndex = options.strings.indexOf(name)
        unmatchedSelect = selectIndex < 0
        return selectIndex
    }

    override fun selectString(options: Options): Int {
        if (!reader.hasNext()) {
            return -1
        }
        // -1 means either no more elements or an unmatched string, and in the second case the
        // string has already been consumed.
        return options.strings.indexOf(reader.nextString())
    }

    override fun promoteNameToValue() {
        // The flag is set only while an element remains, and the name itself is read later by the
        // next value call.
        if (reader.hasNext()) {
            pendingName = true
        }
    }

    override fun skipName() {
        if (unmatchedSelect) {
            unmatchedSelect = false
        } else {
            reader.nextName()
        }
    }

    override fun skipValue() {
        reader.skipValue()
    }

    override fun endObject() {
        reader.endObject()
    }

    override fun hasNext(): Boolean {
        return reader.hasNext()
    }

    override fun nextString(): String {
        if (pendingName) {
            pendingName = false
            return reader.nextName()
        } else {
            return reader.nextString()
        }
    }

    override fun nextBoolean(): Boolean {
        var result: Boolean
        if (pendingName) {
            pendingName = false
            // toBoolean is true only for "true" in any letter case, so a name such as "1" yields
            // false.
            result = reader.nextName().toBoolean()
        } else if (reader.peek() == JsonToken.STRING) {
            // a quoted "true" is read as true
            result = "true" == reader.nextString()
        } else if (reader.peek() == JsonToken.NULL) {
            // null is read as false
            result = false
            reader.nextNull()
        } else {
            // Gson's nextBoolean throws if the token is not a boolean, for example a number.
            result = reader.nextBoolean()
        }
        return result
    }

    override fun <T> nextNull(): T? {
        reader.nextNull()
        return null
    }

    override fun nextDouble(): Double {
        return when {
            pendingName -> {
                pendingName = false
                // The name is parsed as the number, so "1.5" gives 1.5, and a non-numeric name
                // throws NumberFormatException.
                reader.nextName().toDouble()
            }
            reader.peek() == JsonToken.NULL -> {
                // null is read as 0
                reader.nextNull()
                0.0
            }
            else -> {
                // Gson's nextDouble also parses a quoted numeric string.
                reader.nextDouble()
            }
        }
    }

    override fun nextLong(): Long {
        return when {
            pendingName -> {
                pendingName = false
                reader.nextName().toLong()
            }
            reader.peek() == JsonToken.NULL -> {
                // null is read as 0
                reader.nextNull()
                0L
            }
            else -> {
                reader.nextLong()
            }
        }
    }

    override fun nextInt(): Int {
        return when {
            pendingName -> {
                pendingName = false
                // A name of "42" gives 42, and one outside Int range or non-numeric throws.
                reader.nextName().toInt()
            }
            reader.peek() == JsonToken.NULL -> {
                // null is read as 0
                reader.nextNull()
                0
            }
            else -> {
                // Gson's nextInt throws for a value such as 1.5 that is not a whole Int.
                reader.nextInt()
            }
        }
    }

    override fun nextName(): String {
        return reader.nextName()
    }

    override fun nextSource(): BufferedSource {
        // The whole next value is consumed and re-serialized by Gson, so the buffer holds Gson's
        // rendering of it rather than the original bytes.
        return Buffer().writeUtf8(readJsonElement().toString())
    }

    override fun close() {
        reader.close()
    }

    // set by promoteNameToValue: the next value read comes from the pending name
    private var pendingName = false
    // set when selectName found no match, so the following skipName has nothing left to skip
    private var unmatchedSelect = false
}
