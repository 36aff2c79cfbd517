/*
 * Renders a question whose material views come from a MaterialViewFactory, created on first render
 * only when none is set, so a caller can set its own factory beforehand. The default factory
 * delegates to UbbRenderers. AnswerManager passes ViewPager page selections to its observers as
 * the selected position.
 */
package com.vallenix.android.question.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.question.common.view.MaterialRenderer;
import com.vallenix.android.ubb.UbbView;

import java.util.Observable;

import unnamed.UbbRenderers;

@Deprecated
public class PickArgumentFragment extends BaseQuestionFragment {

    public LinearLayout contentLayout;

    @Nullable
    public MaterialViewFactory materialFactory;

    @Nullable
    @Override
    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public void renderQuestion(final Question question) {
        // A factory set before the first render is kept.
        if (materialFactory == null) {
            materialFactory = new MaterialViewFactory();
        }
        super.renderQuestionWith(question, new MaterialRenderer.MaterialRendererCallback() {
            @Override
            public View createMaterialView(@NonNull Context context, @NonNull Material material, @NonNull UbbView.Parser parser) {
                // Reads the field at call time, so the factory set at that moment is used.
                return materialFactory.createMaterialView(context, material, parser);
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Default horizontal orientation is kept.
        contentLayout = new LinearLayout(inflater.getContext());
        return contentLayout;
    }

    /** Tells its observers the page that the pager selects (its position). */
    public static class AnswerManager extends Observable implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Without setChanged, notifyObservers would notify no one.
            setChanged();
            notifyObservers(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public static class MaterialViewFactory {
        /** The material's content as the parser makes it. */
        public View createMaterialView(Context context, Material material, UbbView.Parser ubbParser) {
            return UbbRenderers.createMaterialView(context, material, ubbParser);
        }
    }
}
