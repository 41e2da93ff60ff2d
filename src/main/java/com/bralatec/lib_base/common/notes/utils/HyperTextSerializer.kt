/*
 * Converts rich-text Spanned values, and lists of editor entries that hold them, to and from JSON
 * with Gson. The nested adapter writes every Spanned as an HTML string via Html.toHtml and reads
 * it back through Html.fromHtml into a trimmed SpannableStringBuilder. Each public method builds
 * its own Gson with that adapter registered for the whole Spanned type hierarchy. Entry lists pass
 * through the intermediate Entry class: serializeList copies HyperEditorEntryData into Entry
 * objects before writing, and deserializeList reads Entry objects through deserializeListRaw and
 * copies them back.
 */
package com.bralatec.lib_base.common.notes.utils

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.bralatec.lib_base.common.notes2.data.HyperEditorEntryData
import java.lang.reflect.Type

class HyperTextSerializer {

    /**
     * Registered as a hierarchy adapter, so it handles Spanned and every subtype, including
     * SpannableStringBuilder and Entry.inputText.
     */
    class SpannableStringBuilderTypeAdapter : JsonSerializer<Spanned?>,
        JsonDeserializer<Spanned> {

        override fun serialize(
            src: Spanned?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // A null source becomes an empty JSON string rather than JSON null, so reading it back
            // yields an empty builder.
            return if (src != null) {
                val elements = Html.toHtml(src)
                Log.d("serializeList", "toHtml this=$elements")
                Log.d("serializeList", "toHtml source=$src")
                JsonPrimitive(elements)
            } else {
                JsonPrimitive("")
            }
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Spanned {
            val text = if (json != null) {
                // trim() drops leading and trailing whitespace, such as the line breaks that
                // paragraph markup turns into, so a save-and-load round trip does not keep adding
                // blank lines at the ends.
                val fromHtml = Html.fromHtml(json.asString)
                SpannableStringBuilder(fromHtml.trim())
            } else {
                SpannableStringBuilder("")
            }
            return text
        }
    }

    companion object {

        /**
         * Stored form of one editor entry. Its field names become the JSON keys, so renaming a
         * field makes older saved JSON lose that value on load.
         */
        class Entry {
            var id: String? = null
            var type: Int = 0
            var inputText: Spanned? = null
            var imagePath: String? = null
            var imageUrl: String? = null
            var imageUploadStatus: Int = 0

            override fun toString(): String {
                return "Entry(id=$id, type=$type, inputText=$inputText, coverPath=$imagePath, coverUrl=$imageUrl, coverUploadStatus=$imageUploadStatus)"
            }
        }

        @JvmStatic
        fun serialize(spanned: List<Spanned>):String{
            val gb = GsonBuilder()
            val gson = gb.setDateFormat("yyyy-MM-dd hh:mm:ss")
                .registerTypeHierarchyAdapter(
                    Spanned::class.java,
                    SpannableStringBuilderTypeAdapter()
                )
                .create()
            return gson.toJson(spanned)
        }

        @JvmStatic
        fun serializeList(spanned: List<HyperEditorEntryData>):String{
            // Field mapping: imagePathRemote goes to imageUrl and imagePathLocal goes to
            // imagePath. deserializeList reverses this mapping.
            val newList = spanned.map {
                val entry = Entry()
                entry.inputText = it.inputText as Spanned
                entry.imageUrl = it.imagePathRemote
                entry.imagePath = it.imagePathLocal
                entry.imageUploadStatus = it.imageUploadStatus
                entry.id = it.id
                entry.type = it.type

                if (it.inputText is Spanned) {
                    entry.inputText = it.inputText as Spanned
                } else {
                    entry.inputText = SpannableStringBuilder(it.toString())
                }
                entry
            }
            val gb = GsonBuilder()
            val gson = gb.setDateFormat("yyyy-MM-dd hh:mm:ss")
                .registerTypeHierarchyAdapter(
                    Spanned::class.java,
                    SpannableStringBuilderTypeAdapter()
                )
                .create()
            return gson.toJson(newList)
        }

        @JvmStatic
        fun serialize(spanned: Spanned):String{
            val gb = GsonBuilder()
            val gson = gb.setDateFormat("yyyy-MM-dd hh:mm:ss")
                .registerTypeHierarchyAdapter(
                    Spanned::class.java,
                    SpannableStringBuilderTypeAdapter()
                )
                .create()
           return gson.toJson(spanned)
        }

        @JvmStatic
        fun deserialize(spannedText: String):SpannableStringBuilder{
            val gb = GsonBuilder()
            val gson = gb.setDateFormat("yyyy-MM-dd hh:mm:ss")
                .registerTypeHierarchyAdapter(
                    Spanned::class.java,
                    SpannableStringBuilderTypeAdapter()
                )
                .create()
            // Works because the adapter returns a SpannableStringBuilder instance. The input must
            // be a single JSON string produced by serialize(Spanned).
            return gson.fromJson(spannedText, SpannableStringBuilder::class.java)
        }


        @JvmStatic
        fun deserializeList(spannedText: String):List<HyperEditorEntryData>?{
            // Any failure, such as malformed JSON or a failed cast, is logged and turned into
            // null, so callers must handle a null list as well as an empty one.
            return try {
                val list: List<Entry> = deserializeListRaw(spannedText)
                list.map {
                    val data = HyperEditorEntryData()
                    data.inputText = it.inputText as Spanned
                    data.imagePathLocal = it.imagePath
                    data.imagePathRemote = it.imageUrl
                    data.imageUploadStatus = it.imageUploadStatus
                    data.id = it.id
                    data.type = it.type
                    data.inputText = it.inputText
                    data
                }
            } catch (e: Exception) {
                Log.e("HyperTextSerializer", "deserializeList error", e)
                null
            }

        }

        @JvmStatic
        fun deserializeListRaw(spannedText: String):List<Entry>{
            val gb = GsonBuilder()
            val gson = gb.setDateFormat("yyyy-MM-dd hh:mm:ss")
                .registerTypeHierarchyAdapter(
                    Spanned::class.java,
                    SpannableStringBuilderTypeAdapter()
                )
                .create()
            // The anonymous TypeToken subclass keeps the generic List<Entry> type, so Gson builds
            // Entry objects instead of generic maps.
            val type = object :TypeToken<List<Entry>>(){}.type
            return gson.fromJson(spannedText, type)
        }
    }
}
