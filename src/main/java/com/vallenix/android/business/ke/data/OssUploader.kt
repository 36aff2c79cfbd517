package com.vallenix.android.business.ke.data

/** A place in the cloud storage that a file may be put to (resourceUploadUrl), and the id it is kept under. */
data class OssUploader(val resourceId: String, val resourceUploadUrl: String)
