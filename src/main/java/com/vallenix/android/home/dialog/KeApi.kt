package com.vallenix.android.home.dialog

/** The popup requests of the home screen. */
interface KeApi {
    /** When a popup is asked for, by the requestType the backend knows it under. */
    enum class HomePopupRequestType(val value: String) {
        /** The app has been entered (the home screen is created). */
        OPEN_APP_FIRST("enter_app")
    }
}
