/*
 * Uses the ContentProvider lifecycle through onCreate, which Android calls when it creates the
 * provider, to configure the shared JsonMapper.
 */
package com.vallenix.android.cook.lesson.live

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.vallenix.android.json.JsonMapper

/**
 * Registers the [SubStepSummarize] deserializer at startup; all data operations are unsupported.
 */
class JsonProvider : ContentProvider() {
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        TODO("Not yet implemented")
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        TODO("Not yet implemented")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        TODO("Not yet implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {

        TODO("Not yet implemented")
    }

    override fun getType(uri: Uri): String? {
        TODO("Not yet implemented")
    }

    override fun onCreate(): Boolean {
        // Registration goes through the builder of the shared JsonMapper.instance. Code that
        // parses SubStepSummarize through that mapper therefore depends on this call having run
        // first.
        JsonMapper.instance.builder().registerDeserializer(
            SubStepSummarize::class.java,
            SubStepSummarize.Deserializer()
        )
        // Returning true tells Android the provider loaded successfully.
        return true
    }

}
