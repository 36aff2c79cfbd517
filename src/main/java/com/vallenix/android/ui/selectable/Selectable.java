package com.vallenix.android.ui.selectable;

/** An item of a {@link SelectableGroup}, which keeps its selected state on the item itself. */
public interface Selectable {
    boolean isSelected();

    void setSelected(boolean selected);
}
