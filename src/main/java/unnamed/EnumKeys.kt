/*
 * Maps each constant of an enum type to the key it serializes as, by reading annotations on the
 * constant's field through reflection. enumValueAndDefault walks the constants once, choosing a
 * key for each and remembering the one marked EnumDefaultValue; enumValueMap returns only the map.
 * Each key is stored together with its BasicType, so numeric and boolean keys keep their kind
 * rather than becoming strings.
 */
package unnamed

import com.vallenix.json.BasicType
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.rawType
import java.lang.reflect.Field
import java.lang.reflect.Type

object EnumKeys {
    @JvmStatic
    fun enumValueMap(type: Type): Map<Any, EnumKeyValue> {
        return enumValueAndDefault(type).first
    }

    @JvmStatic
    fun enumValueAndDefault(type: Type): Pair<Map<Any, EnumKeyValue>, Any?> {
        // The map's keys are the enum constants themselves.
        val resultMap = mutableMapOf<Any, EnumKeyValue>()
        // If several constants carry EnumDefaultValue, the last one in declaration order wins; if
        // none does, the default stays null.
        var defaultValue: Any? = null
        // rawType unwraps a parameterized Type to its Class; the type must be an enum, since
        // enumConstants is null for any other class.
        type.rawType.enumConstants.filterNotNull().forEach { enumValue ->
            val field: Field = enumValue.javaClass.getField((enumValue as Enum<*>).name)
            if (field.getAnnotation(EnumDefaultValue::class.java) != null) {
                defaultValue = enumValue
            }
            val name: String? = field.getAnnotation(Json::class.java)?.name
            val basicAlias: String? = field.getAnnotation(SerializedName::class.java)?.value
            // Key precedence is Moshi Json, then Gson SerializedName, then an EnumValue field, then
            // the constant's toString().
            when {
                // A Json name that is empty or is a single NUL char (Json.UNSET_NAME) counts as
                // unset.
                !name.isNullOrEmpty() && name != "\u0000" -> {
                    resultMap[enumValue] = EnumKeyValue(name, BasicType.STRING)
                }
                !basicAlias.isNullOrEmpty() -> {
                    resultMap[enumValue] = EnumKeyValue(basicAlias, BasicType.STRING)
                }
                /*
                        检查是否有标准类型的Key字段定义
                        仅支持单字段
                         */
                else -> {
                    // Only the first declared field annotated EnumValue is used.
                    val valueFieldKey =
                        enumValue.javaClass.declaredFields.firstOrNull {
                            it.getAnnotation(EnumValue::class.java) != null
                        }
                    if (valueFieldKey != null) {
                        // An EnumValue field of a non-basic type fails the whole parse with
                        // JsonParseException.
                        if (!BasicType.isBasicType(valueFieldKey.type.name)) {
                            throw JsonParseException("EnumKey must be basic type")
                        }
                        // The annotated field may be private, so access is opened before its value
                        // is read.
                        valueFieldKey.isAccessible = true
                        val basicType = BasicType.fromTypeName(valueFieldKey.type.name)
                        // For example, a constant whose annotated Int field holds 3 maps to
                        // EnumKeyValue(3, BasicType.INT).
                        val value =
                            when (basicType) {
                                BasicType.INT -> valueFieldKey.getInt(enumValue)
                                BasicType.STRING -> valueFieldKey.get(enumValue) as String
                                BasicType.LONG -> valueFieldKey.getLong(enumValue)
                                BasicType.DOUBLE -> valueFieldKey.getDouble(enumValue)
                                BasicType.BOOLEAN -> valueFieldKey.getBoolean(enumValue)
                            }
                        resultMap[enumValue] = EnumKeyValue(value, basicType)
                    } else {
                        // With no usable annotation and no EnumValue field, the key is toString(),
                        // which is the constant's name unless the enum overrides it.
                        resultMap[enumValue] = EnumKeyValue(enumValue.toString(), BasicType.STRING)
                    }
                }
            }
        }
        return resultMap to defaultValue
    }
}
