/*
 * Rebuilds every item view from scratch in setItems and again after each tap, so the views always
 * mirror the items' selected flags. The Builder sets all fields. The container, item view factory
 * and select listener are used without null checks, so they must be set before setItems or any
 * tap. The popup keeps the caller's item list by reference and toggles flags on those same items.
 */
package unnamed;

import android.content.Context;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The exam types of a course as a grid of choices in its container: a tap chooses or unchooses one
 * (with multiSelect, several; else only that one), and the listener hears the item and all chosen.
 */
public class ExamTypePopup<T> {
    private GridLayout container;
    private int spanCount;
    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean multiSelect;
    private SelectListener<T> selectListener;
    private ItemViewFactory itemViewFactory;
    private List<ExamTypeItem<T>> items = new ArrayList<>();

    public interface SelectListener<T> {
        void onSelected(ExamTypeItem<T> item, List<ExamTypeItem<T>> selectedItems);
    }

    public interface ItemViewFactory {
        ExamTypeViewFactory create(Context context);
    }

    public void setItems(List<ExamTypeItem<T>> items) {
        // Keeps the given list itself, not a copy, so later changes by the caller show on the next
        // rebuild.
        this.items = items;
        // Old views are dropped first, because each tap calls this again and would otherwise stack
        // duplicate views.
        container.removeAllViews();
        container.setColumnCount(spanCount);
        for (ExamTypeItem<T> item : items) {
            ExamTypeViewFactory view = itemViewFactory.create(container.getContext());
            view.bind(item);
            view.setOnClickListener(v -> onItemClick(item));
            // An undefined row and column let GridLayout flow the items left to right and wrap
            // after spanCount. Column weight 1 with width 0 splits the row evenly, so spanCount 3
            // gives each cell a third of the width, minus margins.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            // Half the spacing on each side adds up to the full spacing between neighbours. For
            // example, horizontalSpacing 20 gives 10 + 10 between two cells and 10 at the outer
            // edges.
            params.setMargins(horizontalSpacing / 2, verticalSpacing / 2, horizontalSpacing / 2, verticalSpacing / 2);
            container.addView(view, params);
        }
    }

    private void onItemClick(ExamTypeItem<T> item) {
        // The new state is read before any flags are cleared, so in single-select mode a tap on
        // the only chosen item unchooses it instead of choosing it again.
        boolean selected = !item.isSelected();
        // In single-select mode every item is cleared first, so at most one ends up chosen.
        if (!multiSelect) {
            for (ExamTypeItem<T> other : items) {
                other.setSelected(false);
            }
        }
        item.setSelected(selected);
        // The chosen items are collected in list order, not in tap order.
        List<ExamTypeItem<T>> selectedItems = new ArrayList<>();
        for (ExamTypeItem<T> each : items) {
            if (each.isSelected()) {
                selectedItems.add(each);
            }
        }
        setItems(items);
        // The listener runs after the views are redrawn, and it gets the tapped item even when
        // that item was just unchosen.
        selectListener.onSelected(item, selectedItems);
    }

    public static class Builder<T> {
        /**
         * Each Builder wraps one popup, and build returns it without checks, so calling build
         * twice returns the same popup.
         */
        private final ExamTypePopup<T> popup = new ExamTypePopup<>();

        public Builder<T> container(GridLayout container) {
            popup.container = container;
            return this;
        }

        public Builder<T> spanCount(int spanCount) {
            popup.spanCount = spanCount;
            return this;
        }

        public Builder<T> horizontalSpacing(int spacing) {
            popup.horizontalSpacing = spacing;
            return this;
        }

        public Builder<T> verticalSpacing(int spacing) {
            popup.verticalSpacing = spacing;
            return this;
        }

        public Builder<T> multiSelect(boolean multiSelect) {
            popup.multiSelect = multiSelect;
            return this;
        }

        public Builder<T> selectListener(SelectListener<T> listener) {
            popup.selectListener = listener;
            return this;
        }

        public Builder<T> itemViewFactory(ItemViewFactory factory) {
            popup.itemViewFactory = factory;
            return this;
        }

        public ExamTypePopup<T> build() {
            return popup;
        }
    }
}
