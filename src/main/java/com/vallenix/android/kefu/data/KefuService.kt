package com.vallenix.android.kefu.data

/** A customer service that a chat can be opened with: its name and its helpdesk account. */
class KefuService {
    var name: String = ""
    var imAccount: String = ""
}
