/*
 * Shows keypoint tags from IdName items as styled, selectable labels in a flow layout, with each
 * tag's selected state taken from its status. setup stores a flag and a callback. While the flag
 * is set, the first selected tag whose view is built is handed to the callback and the flag is
 * cleared, so the callback fires at most once per arming.
 */
package com.vallenix.android.question.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.question.common.R;
import com.vallenix.android.ui.FlowLayout;

import androidx.core.util.Consumer;

public class KeypointTagFlowLayout extends FlowLayout<IdName> {

    /**
     * Set by setup and cleared by the adapter after it reports a selected tag; true means a report
     * is still owed.
     */
    public boolean pendingSelection;
    public Consumer<View> selectionCallback;

    @Override
    public FlowLayout<IdName>.LabelAdapter createAdapter(IdName[] dataList) {
        return new KeypointTagAdapter(dataList);
    }

    public KeypointTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setup(boolean pendingSelection, Consumer<View> selectionCallback) {
        this.pendingSelection = pendingSelection;
        this.selectionCallback = selectionCallback;
    }

    public class KeypointTagAdapter extends FlowLayout<IdName>.LabelAdapter {

        /**
         * Kept so getView can read the status of the item at a given position.
         */
        public IdName[] names;

        public KeypointTagAdapter(IdName[] dataList) {
            super(dataList);
            this.names = dataList;
        }

        @Override
        public CharSequence getLabel(IdName data) {
            return data.getName();
        }

        /**
         * Restyles every view it returns, including recycled ones, so a view reused from a
         * selected tag does not keep that state.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            // a status of 12 shows the tag as selected
            boolean selected = names[position].getStatus() == 12;

            view.setTextColor((ContextCompat.getColorStateList(view.getContext(), R.color.keypoint_tag_text)));
            view.setBackgroundResource(R.drawable.keypoint_tag_bg);
            view.setSelected(selected);
            view.setTextSize(15f);

            // selectionCallback must be non-null whenever pendingSelection is true, because it is
            // called without a check.
            if (pendingSelection && selected) {
                pendingSelection = false;
                selectionCallback.accept(view);
            }
            return view;
        }
    }

    public KeypointTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeypointTagFlowLayout(Context context) {
        super(context);
    }
}
