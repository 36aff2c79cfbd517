package com.vallenix.android.kefu.data

/** The customer-service version the backend reports: whether the Udesk helpdesk is on. */
class KefuVersion {
    var udeskEnable: Boolean = false
}
