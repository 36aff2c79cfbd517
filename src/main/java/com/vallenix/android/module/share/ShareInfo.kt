package com.vallenix.android.module.share

import java.io.Serializable

/** What is shared: a title, a description (and as text), the page it links to and a thumbnail (an image URL or file path). */
class ShareInfo : Serializable {
    var title: String? = null
    var description: String? = null
    /** The text of a channel that shares text (the description with the page). */
    var text: String? = null
    var jumpUrl: String? = null
    var thumbUrl: String? = null
}
