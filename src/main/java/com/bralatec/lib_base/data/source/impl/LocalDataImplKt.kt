/*
 * Generic Gson helpers that parse JSON strings into typed values.
 */
package com.bralatec.lib_base.data.source.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.StringReader
import java.lang.reflect.Type

inline fun <reified T> jsonToT(sJson: String): T {
    // Because T is reified, the anonymous TypeToken keeps full generic types such as List<String>.
    val type = object : TypeToken<T>() {}.type
    val gson = Gson()
    return gson.fromJson(StringReader(sJson), type)
}
fun <T> Gson.fromJson2(json: String?, typeOfT: Type): T? {
    // Null input returns null without calling Gson.
    json?: return null
    return this.fromJson(StringReader(json), typeOfT)
}
