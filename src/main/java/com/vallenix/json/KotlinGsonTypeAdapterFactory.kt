/*
 * Bridges Gson to Moshi. For each type Gson asks about, create applies guard,
 * shouldGenerateAdapter and filter in that order, then gets a Moshi adapter and wraps it with the
 * Gson instance in TypeAdapterDelegateToMoshi. A null at any step leaves the type to Gson's
 * remaining factories.
 */
package com.vallenix.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import unnamed.isPlatformType
import unnamed.isSupportedCollection
import unnamed.isSupportedMap
import unnamed.isSupportedPrimitive
import unnamed.kotlinMetadataClass
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 使用KotlinGsonTypeAdapterFactory，可以使用Gson的writer和reader读写数据，实际读写由moshi的adapter完成
 * @param moshi 用来生成JsonAdapter
 * @param guard 决定是否为指定类型返回适配器
 * @param filter 类型过滤，只生成filter为 true 的类型，其他类型默认使用gson的机制进行处理
 */
class KotlinGsonTypeAdapterFactory(
    private val moshi: Moshi = Moshi.Builder()
        .add(GsonJsonElementAdapterFactory()).build(),
    private val guard: (Type) -> Boolean = { true },
    private val filter: (Type) -> Boolean = {
        !(it.isSupportedPrimitive || it.isSupportedCollection || it.isSupportedMap)
    }
) : TypeAdapterFactory {

    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!guard(type.type)) {
            return null
        }
        if (!type.shouldGenerateAdapter()) {
            return null
        }
        // let is inline, so the return null inside it returns from create itself.
        return let {
            if (!filter(type.type)) {
                return null
            }
            if (type.type is ParameterizedType) {
                // The type is rebuilt with Moshi's Types, keeping the enclosing class as owner and
                // carrying over the type arguments. For example, Page<User> becomes Page with the
                // argument User, and its owner is null for a top-level class.
                val parameterizedType = Types.newParameterizedTypeWithOwner(
                    type.rawType.enclosingClass,
                    type.rawType,
                    *((type.type as ParameterizedType).actualTypeArguments)
                )
                moshi.adapter<T>(parameterizedType)
            } else {
                moshi.adapter<T>(type.rawType)
            }
        }.let {
            // The delegate is passed as a lambda, so the adapter that getDelegateAdapter takes
            // from the factories after the given one is only fetched when it is called.
            TypeAdapterDelegateToMoshi(it, gson) { gson.getDelegateAdapter(this, type) }
        }
    }

    private fun <T : Any> TypeToken<T>.shouldGenerateAdapter(): Boolean {
        val rawType = this.rawType
        // The JsonClass check runs first, so generateAdapter = true overrides every later branch.
        return when {
            //存在要求强制生成adapter的情况
            rawType.getAnnotation(JsonClass::class.java)?.generateAdapter == true -> true

            //interface不需要生成adapter
            rawType.isInterface -> false

            //enum不需要生成adapter
            rawType.isEnum -> false

            //非kotlin class不需要生成adapter
            !rawType.isAnnotationPresent(kotlinMetadataClass) -> false

            //平台类型不需要生成adapter
            isPlatformType(rawType) -> false

            else -> true
        }
    }
}
