package com.vallenix.json

import com.squareup.moshi.JsonQualifier

/**
 * 用[JsonString]标记String字段后，反序列化时读取原始JSON文本作为字符串，序列化时将字符串作为原始JSON写出
 * ```
 * @field:JsonString val data: String?
 * ```
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonString
