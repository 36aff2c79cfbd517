package com.vallenix.android.home.dialog;

/**
 * The advert popup that the home screen asks for when the app is entered (LifeSkillApi
 * getAdvertPopup) and hands to AdvertDialogHelper: its image and the page that tapping it opens.
 * Moshi reads it by reflection.
 */
public class AdvertDialogInfo {
    public long id;
    public String imageUrl;
    public String url;
}
