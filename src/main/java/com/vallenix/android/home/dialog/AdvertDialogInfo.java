package com.vallenix.android.home.dialog;

/**
 * The advert popup that the home screen asks for when the app is entered (LifeSkillApi
 * getAdvertPopup) and hands to AdvertDialogHelper. Its members come in with the code that reads
 * them (AdvertDialogHelper); Moshi reads it by reflection.
 */
public class AdvertDialogInfo {
}
