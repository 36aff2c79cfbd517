package com.vallenix.android.home.setting.data

/** The header of the my page: the user's avatar and account name. */
class ProfileMeHeaderData(val avatar: String?, val account: String?)
