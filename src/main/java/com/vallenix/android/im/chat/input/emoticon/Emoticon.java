package com.vallenix.android.im.chat.input.emoticon;

/** An emoticon of the chat's panel: its index in the emoticon table (its picture emoticon/{index}.png) and its name. */
public class Emoticon {
    private final int index;
    private final String name;

    public Emoticon(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
