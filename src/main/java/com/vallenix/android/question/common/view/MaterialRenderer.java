package com.vallenix.android.question.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.ubb.UbbView;

import java.util.Collections;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.UbbRenderers;

/** Adds a question's materials (its list, else its one material) to a page through a callback. */
public class MaterialRenderer {

    public static void render(LinearLayout parent, Activity activity, Question question, MaterialRendererCallback callback) {
        List<Material> materials = CollectionUtils.isNotEmpty(question.getMaterials())
                ? question.getMaterials() : Collections.singletonList(question.material);
        for (Material material : materials) {
            if (material != null) {
                parent.addView(callback.createMaterialView(activity, question, material));
            }
        }
    }

    /** A UBB view of a material's text, in the default theme. */
    public static UbbView createUbbView(Context context) {
        UbbView view = new UbbView(context);
        view.setTheme(new UbbView.Theme());
        return view;
    }

    /** Makes a material's view; each step defaults to UbbRenderers' and a page overrides what it shows its own way. */
    public interface MaterialRendererCallback {
        default View createMaterialView(Activity activity, Question question, Material material) {
            return UbbRenderers.createMaterialView(this, activity, question, material);
        }

        default UbbView.Theme createTheme(Activity activity, Question question, Material material) {
            return UbbRenderers.createTheme(this, activity, question, material);
        }

        default View createMaterialPanel(Context context, Material material, UbbView.Theme theme) {
            return UbbRenderers.createMaterialPanel(this, context, material, theme);
        }

        default View createMaterialView(Context context, Material material, UbbView.Parser parser) {
            return UbbRenderers.createMaterialView(context, material, parser);
        }
    }
}
