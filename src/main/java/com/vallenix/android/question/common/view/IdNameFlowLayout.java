/*
 * Lays out IdName items as wrapped labels that each show the item's name. The flow layout asks
 * createAdapter for an adapter over the data array, and that adapter supplies the label text.
 */
package com.vallenix.android.question.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.ui.FlowLayout;

public class IdNameFlowLayout extends FlowLayout<IdName> {
    public IdNameFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public FlowLayout<IdName>.LabelAdapter createAdapter(IdName[] dataList) {
        return new IdNameAdapter(dataList);
    }

    /**
     * Declared as an inner class rather than a static one because LabelAdapter is itself an inner
     * class of FlowLayout and needs an enclosing layout instance.
     */
    public class IdNameAdapter extends FlowLayout<IdName>.LabelAdapter {
        public IdNameAdapter(IdName[] dataList) {
            super(dataList);
        }

        @Override
        public CharSequence getLabel(IdName data) {
            return data.getName();
        }
    }

    public IdNameFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdNameFlowLayout(Context context) {
        super(context);
    }
}
