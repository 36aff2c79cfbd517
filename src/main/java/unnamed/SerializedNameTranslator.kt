package unnamed

import java.lang.reflect.Field

class SerializedNameTranslator : o82 {
    override fun translateName(f: Field): String {
        val serializedNames = f.annotations.map {
            if (it is le3 && it.name != "\u0000") it.name else null
        }
        val serializedName = serializedNames.firstOrNull()
        return serializedName ?: f.name
    }
}
