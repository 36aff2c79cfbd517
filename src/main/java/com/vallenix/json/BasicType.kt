package com.vallenix.json

/**
 * The field types an enum key may have, by their Java type name.
 */
enum class BasicType(private val typeName: String) {
    INT("int"),
    STRING("java.lang.String"),
    BOOLEAN("boolean"),
    LONG("long"),
    DOUBLE("double");

    companion object {
        @JvmStatic
        fun isBasicType(typeName: String): Boolean = values().any { it.typeName == typeName }

        /**
         * Throws NoSuchElementException for a name that [isBasicType] rejects.
         */
        @JvmStatic
        fun fromTypeName(typeName: String): BasicType = values().first { it.typeName == typeName }
    }
}
