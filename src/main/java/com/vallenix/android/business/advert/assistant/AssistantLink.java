package com.vallenix.android.business.advert.assistant;

/** The link to the assistant teacher of a course, and whether it is to be shown. */
public class AssistantLink {
    private boolean show;
    private String link;

    public boolean getShow() {
        return show;
    }

    public String getLink() {
        return link;
    }
}
