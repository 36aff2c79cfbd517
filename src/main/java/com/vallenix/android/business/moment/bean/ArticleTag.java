package com.vallenix.android.business.moment.bean;

import com.vallenix.android.ui.selectable.Selectable;

/** A tag of articles (such as an exam type), selectable in a tag group. */
public class ArticleTag implements Selectable {
    private long id;
    private String name;
    private int type;
    private transient boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
