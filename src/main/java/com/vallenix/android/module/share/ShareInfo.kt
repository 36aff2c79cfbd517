package com.vallenix.android.module.share

import java.io.Serializable

/** What is shared: a title, a description, the page it links to and a thumbnail (an image URL or file path). */
class ShareInfo : Serializable {
    var title: String? = null
    var description: String? = null
    var jumpUrl: String? = null
    var thumbUrl: String? = null
}
