/*
 * Helpers that turn a question's materials into views. collectMaterials flattens the question's
 * materials together with the materials carried inside their accessories, and getIndexedMaterials
 * numbers that list. createMaterialView chooses between rendering one material and building a
 * tabbed MultiMaterialPanel. setupTabs supplies the tab text views and the rounded indicator for
 * those tabs.
 */
package com.vallenix.android.question.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.business.question.data.accessory.MaterialAccessory;
import com.vallenix.android.question.common.R$color;
import com.vallenix.android.ui.tablayout.TabLayout;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DensityUtil;
import unnamed.Mapper;
import unnamed.NumberFormatter;

public class MaterialViewUtils {

    public static void setupTabs(Context context, TabLayout tabLayout) {
        tabLayout.setTabCreator(new TabLayout.TabCreator() {

            // The one rect is reused for every tab, and its starting values are replaced by the
            // layout's tab padding on each createTabView call.
            final Rect padding = new Rect(DensityUtil.dpToPx(4), DensityUtil.dpToPx(8), DensityUtil.dpToPx(4), DensityUtil.dpToPx(8));

            @Override
            public View createTabView(TabLayout tabLayout, ViewPager viewPager, int index, CharSequence title) {
                TextView textView = new TextView(context);
                padding.set(tabLayout.getTabPadding());
                textView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                textView.setSelected(index == 0);
                textView.setTextColor(context.getResources().getColor(R$color.fb_black));
                textView.setText(title);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabLayout.getTabTextSize());
                return textView;
            }
        });
        tabLayout.setIndicatorRender(new TabLayout.IndicatorRender() {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public boolean render(Canvas canvas, RectF indicatorRect) {
                // Moves the indicator up by 2dp, then draws it with a corner radius of half its
                // height, so a rect 6px high becomes a pill with 3px radii.
                indicatorRect.offset(0, -DensityUtil.dpToPx(2));
                paint.setColor(context.getResources().getColor(R$color.fb_blue));
                paint.setShadowLayer(DensityUtil.dpToPx(8), DensityUtil.dpToPx(1), DensityUtil.dpToPx(2), 1027374332);
                canvas.drawRoundRect(indicatorRect, indicatorRect.height() / 2, indicatorRect.height() / 2, paint);
                return true;
            }
        });
    }

    /**
     * Returns null for a null or empty list. With a title creator it builds tabs over all the
     * materials; otherwise it renders only the first one, which requires context to be an
     * Activity.
     */
    public static View createMaterialView(Context context, Question question, List<Material> materials, @NonNull MaterialRenderer.MaterialRendererCallback callback, Mapper<Material, String> titleCreator) {
        if (CollectionUtils.isNullOrEmpty(materials)) {
            return null;
        } else if (titleCreator != null) {
            MultiMaterialPanel panel = new MultiMaterialPanel(context);
            panel.setupMaterials(question, materials, callback, titleCreator);
            return panel;
        } else {
            return callback.render((Activity) context, question, materials.get(0));
        }
    }

    @Deprecated
    public static View createMaterialViewForList(Context context, Question question, boolean showTitle, List<Material> materials, @NonNull MaterialRenderer.MaterialRendererCallback callback) {
        // Tabs are used when showTitle is true or there is more than one material, so a single
        // material with showTitle false is rendered directly. materials must be non-null, because
        // size() is read here before createMaterialView checks it.
        Mapper<Material, String> titleCreator = showTitle || materials.size() > 1 ? (material -> MaterialViewUtils.getMaterialTitle(materials, material)) : null;
        return createMaterialView(context, question, materials, callback, titleCreator);
    }

    public static List<Material> getIndexedMaterials(Question question, boolean pending) {
        List<Material> allMaterials = collectMaterials(question);
        // With pending set, the existing index values are kept. Otherwise each material, including
        // those derived from accessories, gets its position 0 to n-1 in the flattened list.
        if (!pending) {
            for (int i = 0; i < allMaterials.size(); i++) {
                allMaterials.get(i).index = i;
            }
        }
        return allMaterials;
    }

    public static List<Material> collectMaterials(Question question) {
        // Falls back to the single question.material when the list is empty. A null fallback is
        // skipped by the loop, which yields an empty list.
        List<Material> questionMaterials = CollectionUtils.isNotEmpty(question.getMaterials()) ? question.getMaterials() : Collections.singletonList(question.material);
        List<Material> history = new LinkedList<>();
        for (Material material : questionMaterials) {
            if (material == null) continue;
            history.add(material);
            if (CollectionUtils.isEmpty(material.getAccessories())) continue;
            for (Accessory accessory : material.getAccessories()) {
                if (accessory instanceof MaterialAccessory) {
                    // Accessory materials are inserted right after their parent, whose id is
                    // passed in, so the order is a parent followed by its children.
                    history.addAll(((MaterialAccessory) accessory).convertToMaterials(material.getId()));
                }
            }
        }
        return history;
    }

    public static String getMaterialTitle(List<Material> materials, Material material) {
        int index = materials.indexOf(material);
        // A set index (not -1) takes priority over the list position, so index 2 formats 3. A
        // material that is absent from the list and has index -1 formats 0.
        if (material.index != -1) index = material.index;
        return "材料" + NumberFormatter.format(index + 1);
    }

}
