/*
 * A scrolling panel that shows one material inside a vertical content layout: a small tag, the
 * material's rich-text body built by a caller-supplied factory, and a player for its first audio
 * accessory. bindMaterial clears and rebuilds the content on every call. getScratchTargets exposes
 * the whole panel under a key derived from the bound material's id.
 */
package com.vallenix.android.question.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.business.question.data.accessory.AudioAccessory;
import com.vallenix.android.mediaplayer.audio.FbDefaultAudioView;
import com.vallenix.android.question.common.R;
import com.vallenix.android.ubb.UbbView;
import com.vallenix.android.ui.FbScrollView;
import com.vallenix.android.ui.RoundCornerButton;

import java.util.Collections;
import java.util.List;

import androidx.arch.core.util.Function;

import unnamed.CollectionUtils;
import unnamed.DimensionUtils;
import unnamed.ScratchTarget;
import unnamed.ScratchTargetProvider;
import unnamed.ViewScratchTarget;
import unnamed.ViewUtils;

public class MaterialPanel extends FbScrollView implements ScratchTargetProvider {
    public LinearLayout contentLayout;
    public Material material;

    public MaterialPanel(Context context) {
        this(context, null);
    }

    /**
     * Builds the rounded tag placed above the material body, with 4dp corners, 6dp horizontal
     * padding, 1.5dp vertical padding and 12sp text.
     */
    public static RoundCornerButton createMaterialTag(Context context) {
        RoundCornerButton tag = new RoundCornerButton(context);
        tag.setFillColor(context.getResources().getColor(R.color.question_material_tag))
           .setCornerRadius(DimensionUtils.dpToPxInt(4))
           .setPadding(DimensionUtils.dpToPxInt(6), DimensionUtils.dpToPxFloat(1.5f), DimensionUtils.dpToPxInt(6), DimensionUtils.dpToPxFloat(1.5f));
        tag.setTextColor(context.getResources().getColor(R.color.fb_black));
        tag.setText("材料");
        tag.setTextSize(12);
        return tag;
    }

    public MaterialPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the content fills the
        // scroll view's width and grows downward.
        addView(contentLayout, -1, -2);
        int padding = getResources().getDimensionPixelOffset(R.dimen.question_content_padding_left);
        // The bottom padding is doubled, so an offset of 16px gives 16, 16, 16, 32. With clipping
        // turned off, children may draw into the padding.
        contentLayout.setPadding(padding, padding, padding, padding * 2);
        contentLayout.setClipToPadding(false);
        contentLayout.setClipChildren(false);
    }

    /**
     * Removes the previous views first so that content from earlier calls never stacks up. A null
     * material leaves the panel empty and keeps the material field unchanged.
     */
    public void bindMaterial(@NonNull Material material, @Nullable UbbView.Delegate delegate, @NonNull Function<Material, UbbView> viewCreator) {
        contentLayout.removeAllViews();
        if (material == null){
            return;
        }
        this.material = material;
        if (!CollectionUtils.isEmpty(material.content)) {
            RoundCornerButton tag = createMaterialTag(getContext());
            ViewUtils.addViewWrap(contentLayout, tag);
            ViewUtils.setBottomMargin(tag, DimensionUtils.dpToPxInt(8));
            UbbView contentView = viewCreator.apply(material);
            ViewUtils.addView(contentLayout, contentView);

            contentView.setScrollView(this);
            // The text is selectable only when a delegate is given. A delegate that is also a
            // UbbMarkProcessor supplies existing marks to draw.
            contentView.setSelectable(delegate != null);
            contentView.setDelegate(delegate);
            if (delegate != null && delegate instanceof UbbMarkProcessor) {
                UbbMarkProcessor.MarkData highlight = ((UbbMarkProcessor) delegate).getMarkData();
                if (highlight != null) {
                    contentView.setMarkList(highlight.getMarks());
                }
            }
        }
        if (!CollectionUtils.isEmpty(material.accessories)) {
            AudioAccessory audioAccessory = null;
            // Only the first audio accessory is used, and any later ones are ignored.
            for (Accessory accessory : material.accessories){
                if (accessory instanceof AudioAccessory){
                    audioAccessory = (AudioAccessory) accessory;
                    break;
                }
            }
            if (audioAccessory != null) {
                // The audio view is created once and then reused; removeAllViews at the top of
                // this method has already detached it from the layout.
                if (audioView == null) {
                    audioView = new FbDefaultAudioView(this.getContext());
                }
                // duration is multiplied by 1000 before it is passed, so 90 becomes 90000.
                audioView.playMedia(audioAccessory.url, audioAccessory.duration * 1000);
                ViewUtils.addView(contentLayout, audioView);
                ViewUtils.setMargins(audioView, 0, DimensionUtils.dpToPxInt(20), 0, DimensionUtils.dpToPxInt(10));
            }
        }
    }

    @Override
    @NonNull
    public List<ScratchTarget> getScratchTargets() {
        // Before any material is bound, the key ends in 0, giving material_panel_0.
        return Collections.singletonList(new ViewScratchTarget(this, "material_panel_" + (material != null ? material.getId() : 0L), true));
    }

    public FbDefaultAudioView audioView;

}
