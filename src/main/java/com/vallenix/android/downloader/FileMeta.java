package com.vallenix.android.downloader;

/** What a download is of: its url, the file's name, when it was asked for (milliseconds) and a note. */
public class FileMeta {
    private final String url;
    private final String name;
    private final long time;
    private final String extra;

    public FileMeta(String url, String name, long time, String extra) {
        this.url = url;
        this.name = name;
        this.time = time;
        this.extra = extra;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public String getExtra() {
        return extra;
    }
}
