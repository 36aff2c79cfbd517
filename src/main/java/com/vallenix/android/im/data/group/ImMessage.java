package com.vallenix.android.im.data.group;

import com.vallenix.android.common.data.BaseData;

/** A group message as the backend lists it: its id (the IM message's seq), who sent it and its text. */
public class ImMessage extends BaseData {
    private long id;
    private Sender sender;
    private String content;

    public long getId() {
        return id;
    }

    public Sender getSender() {
        return sender;
    }

    public String getContent() {
        return content;
    }

    /** The sender's IM id and name card in the group. */
    public static class Sender extends BaseData {
        private String identifier;
        private String nameCard;

        public String getIdentifier() {
            return identifier;
        }

        public String getNameCard() {
            return nameCard;
        }
    }
}
