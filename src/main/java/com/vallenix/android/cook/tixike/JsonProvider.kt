/*
 * Does its only work in onCreate, where it registers a LatestTaskPayload deserializer on the
 * shared JsonMapper. Android runs a declared provider's onCreate during process start-up, before
 * Application.onCreate, so the registration is in place before ordinary app code runs.
 */
package com.vallenix.android.cook.tixike

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.vallenix.android.json.JsonMapper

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

    override fun onCreate(): Boolean {
        // Any LatestTaskPayload parsed before this call does not go through this deserializer.
        JsonMapper.instance.builder().registerDeserializer(LatestTaskPayload::class.java, LatestTaskPayload.Deserializer())

        // Returning true tells the framework the provider started successfully.
        return true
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
}
