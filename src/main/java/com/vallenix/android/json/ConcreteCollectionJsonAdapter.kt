/*
 * Lets Moshi read and write JSON arrays as specific mutable collection classes rather than its
 * default collection types. FACTORY matches the requested raw type and gets an element adapter
 * from the moshi instance. It then returns an anonymous subclass whose newCollection supplies the
 * concrete class. fromJson and toJson loop over the array elements and pass each one through that
 * element adapter.
 */
package com.vallenix.android.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.LinkedList

/**
 * The constructor is private, so only the factory helpers in the companion can create instances.
 */
abstract class ConcreteCollectionJsonAdapter<C : MutableCollection<T>, T> private constructor(
    private val elementAdapter: JsonAdapter<T>
) : JsonAdapter<C>() {
    companion object {
        val FACTORY: Factory = Factory { type, annotations, moshi ->
            val targetType = Types.getRawType(type)
            val jsonAdapter: JsonAdapter<*>? = when {
                // Types that carry qualifier annotations are left to other factories by returning
                // null.
                annotations.isNotEmpty() -> null
                // Each adapter is wrapped in nullSafe. A JSON null therefore reads as null, and a
                // null value writes as null, before the toJson below is reached.
                targetType == ArrayList::class.java ->
                    newArrayListAdapter<Any?>(type, moshi).nullSafe()
                targetType == LinkedList::class.java ->
                    newLinkedListAdapter<Any?>(type, moshi).nullSafe()
                // Both HashSet and LinkedHashSet requests get a LinkedHashSet. It is a HashSet
                // subclass, so it fits either declared type, and it keeps the array's order.
                targetType == HashSet::class.java
                    || targetType == LinkedHashSet::class.java ->
                    newLinkedHashSetAdapter<Any?>(type, moshi).nullSafe()
                else -> null
            }
            return@Factory jsonAdapter
        }

        private fun <T> newArrayListAdapter(
            type: Type,
            moshi: Moshi
        ): JsonAdapter<MutableCollection<T>> {
            // For ArrayList<String> the element type resolves to String, so Moshi's String adapter
            // reads each item.
            val elementAdapter = moshi.adapter<T>(Types.collectionElementType(type, Collection::class.java))
            return object : ConcreteCollectionJsonAdapter<MutableCollection<T>, T>(elementAdapter) {
                override fun newCollection(): MutableCollection<T> = ArrayList<T>()
            }
        }

        private fun <T> newLinkedListAdapter(
            type: Type,
            moshi: Moshi
        ): JsonAdapter<MutableCollection<T>> {
            val elementAdapter = moshi.adapter<T>(Types.collectionElementType(type, Collection::class.java))
            return object : ConcreteCollectionJsonAdapter<MutableCollection<T>, T>(elementAdapter) {
                override fun newCollection(): MutableCollection<T> = LinkedList<T>()
            }
        }

        private fun <T> newLinkedHashSetAdapter(
            type: Type,
            moshi: Moshi
        ): JsonAdapter<MutableSet<T>> {
            val elementAdapter = moshi.adapter<T>(Types.collectionElementType(type, Collection::class.java))
            return object : ConcreteCollectionJsonAdapter<MutableSet<T>, T>(elementAdapter) {
                override fun newCollection(): MutableSet<T> = LinkedHashSet<T>()
            }
        }
    }

    protected abstract fun newCollection(): C

    override fun fromJson(reader: JsonReader): C {
        val result: C = newCollection()
        reader.beginArray()
        while (reader.hasNext()) {
            // When the collection is a set, repeated elements collapse, so [1,1] reads as a
            // one-element set.
            @Suppress("UNCHECKED_CAST")
            result.add(elementAdapter.fromJson(reader) as T)
        }
        reader.endArray()
        return result
    }

    override fun toJson(writer: JsonWriter, value: C?) {
        writer.beginArray()
        // The nullSafe wrapper from FACTORY handles null before this point, so a null that reaches
        // here directly throws.
        for (element in value!!) {
            elementAdapter.toJson(writer, element)
        }
        writer.endArray()
    }

    override fun toString() = "$elementAdapter.collection()"
}
