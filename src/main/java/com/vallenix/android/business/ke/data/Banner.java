package com.vallenix.android.business.ke.data;

/** A banner of the lecture sale pages: its image. */
public class Banner {
    private String bannerImage;

    public String getBannerImage() {
        return bannerImage;
    }
}
