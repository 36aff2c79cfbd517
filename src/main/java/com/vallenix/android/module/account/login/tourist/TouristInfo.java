package com.vallenix.android.module.account.login.tourist;

/** The token that a tourist (a user who has not signed in) sends with requests. */
public class TouristInfo {
    private String touristToken;

    public String getTouristToken() {
        return touristToken;
    }
}
