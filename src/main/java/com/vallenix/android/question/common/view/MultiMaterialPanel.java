/*
 * Shows several materials as ViewPager pages with a tab strip above them, both taken from an
 * inflated binding. setupMaterials installs an adapter that renders each page through the caller's
 * callback and titles it through the title creator, then styles the tabs and links them to the
 * pager. getScratchTargets reports the tab strip plus a target for the current page.
 */
package com.vallenix.android.question.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.common.ui.container.FbConstraintLayout;
import com.vallenix.android.question.common.databinding.QuestionMultiMaterialsViewBinding;
import com.vallenix.android.ui.tablayout.TabLayout;

import java.util.LinkedList;
import java.util.List;

import unnamed.BasePagerAdapter;
import unnamed.Mapper;
import unnamed.ScratchTarget;
import unnamed.ScratchTargetProvider;
import unnamed.ViewPagerUtils;
import unnamed.ViewScratchTarget;

public class MultiMaterialPanel extends FbConstraintLayout implements ScratchTargetProvider {

    /**
     * Inflated in init and attached to this layout; setupMaterials and getScratchTargets use it
     * without a null check.
     */
    public QuestionMultiMaterialsViewBinding binding;

    public MultiMaterialPanel(@NonNull Context context) {
        super(context);
    }

    public MultiMaterialPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiMaterialPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public List<ScratchTarget> getScratchTargets() {
        List<ScratchTarget> scratchTargets = new LinkedList<>();
        scratchTargets.add(new ViewScratchTarget(binding.tabLayout, "material_tab"));
        ViewPager viewPager = binding.viewPager;
        View child = ViewPagerUtils.getCurrentView(viewPager);
        // A page that provides its own targets is asked for them, and a scroll view page is
        // targeted directly. Any other page falls back to the whole pager, and with no current
        // page only the tab target is returned.
        if (child instanceof ScratchTargetProvider) {
            scratchTargets.addAll(((ScratchTargetProvider) child).getScratchTargets());
        } else if (child instanceof ScrollView || child instanceof NestedScrollView) {
            // The key carries the page index, giving multi_material_1 on the second page.
            scratchTargets.add(new ViewScratchTarget(child, "multi_material_" + viewPager.getCurrentItem()));
        } else if (child != null){
            scratchTargets.add(new ViewScratchTarget(viewPager, "multi_material_" + viewPager.getCurrentItem()));
        }
        return scratchTargets;
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        binding = QuestionMultiMaterialsViewBinding.inflate(inflater, this, true);
    }

    public void setupMaterials(Question question, List<Material> materials, MaterialRenderer.MaterialRendererCallback callback, Mapper<Material, String> titleCreator) {
        ViewPager viewPager = binding.viewPager;
        viewPager.setAdapter(new BasePagerAdapter() {
            @Override
            public int getCount() {
                return materials.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own view, so an identity check is enough and
                // destroyItem can remove it directly.
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are rendered by the callback as the pager instantiates them. The context
                // is cast to Activity, so the pager must sit in an Activity.
                View view = callback.render((Activity) container.getContext(), question, materials.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                Material material = materials.get(position);
                // titleCreator must be non-null here, and MaterialViewUtils builds this panel only
                // when it has one.
                return titleCreator.apply(material);
            }
        });

        TabLayout tabLayout = binding.tabLayout;
        // Styled before setupWithViewPager so the custom tab creator and indicator are already in
        // place when tabs are built from the page titles.
        MaterialViewUtils.setupTabs(getContext(), tabLayout);
        tabLayout.setupWithViewPager(viewPager);

    }
}
