package com.vallenix.android.pickimage;

import java.io.Serializable;

/**
 * A picture as the image picker hands it back (a list under the key Image.class.getName()) and
 * the image viewer takes it: its id, the path or url of the picture and of its thumbnail.
 */
public class Image implements Serializable {
    private long id;
    private String path;
    private String thumbnail;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
