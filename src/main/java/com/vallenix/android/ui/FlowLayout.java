package com.vallenix.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lays the views of its items out in rows from the start, wrapping to a new row when one is full
 * (horizontal and vertical spacing apart). The items' views come from the adapter that the
 * subclass makes ({@link #createAdapter}) when the items are set ({@link #setData}): by default a
 * text view of the item's text ({@link Adapter#getItemText}; in a {@link LabelAdapter}, its
 * label). The constructor calls {@link #init} (so a subclass's fields with initial values are not
 * set yet when it runs).
 */
public abstract class FlowLayout<T> extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, LayoutInflater.from(context), attrs);
    }

    /** Sets the view up; attrs are those of the layout that holds the view, if any. */
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }

    /** The adapter of these items. */
    public abstract Adapter createAdapter(T[] items);

    /** Shows these items: a new adapter, then one view per position, in order. */
    public void setData(T[] items) {
        removeAllViews();
        Adapter adapter = createAdapter(items);
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int limit = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > limit) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + horizontalSpacing;
            widest = Math.max(widest, x - horizontalSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int limit = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > limit) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    /** The items of the layout and the view of each. */
    public abstract class Adapter {
        private final T[] items;

        public Adapter(T[] items) {
            this.items = items;
        }

        public int getCount() {
            return items == null ? 0 : items.length;
        }

        public T getItem(int position) {
            return items[position];
        }

        /** The text of the item's default view. */
        public abstract CharSequence getItemText(T item);

        /** A text view of the item's text. */
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = new TextView(getContext());
            view.setText(getItemText(getItem(position)));
            return view;
        }
    }

    /** An adapter whose items' texts are their labels. */
    public abstract class LabelAdapter extends Adapter {
        public LabelAdapter(T[] items) {
            super(items);
        }

        public abstract CharSequence getLabel(T item);

        @Override
        public CharSequence getItemText(T item) {
            return getLabel(item);
        }
    }
}
