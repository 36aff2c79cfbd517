/*
 * Gives Gson the name from a field's Moshi @Json annotation, unless that name equals the excluded
 * marker value; otherwise it falls back to the Java field name.
 */
package unnamed

import com.google.gson.FieldNamingStrategy
import com.squareup.moshi.Json
import java.lang.reflect.Field

class SerializedNameTranslator : FieldNamingStrategy {
    override fun translateName(f: Field): String {
        val serializedNames = f.annotations.mapNotNull {
            if (it is Json && it.name != "\u0000") it.name else null
        }
        val serializedName = serializedNames.firstOrNull()
        return serializedName ?: f.name
    }
}
