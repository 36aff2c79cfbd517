package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.question.common.view.MaterialRenderer;
import com.vallenix.android.ubb.UbbView;

/** The default steps of a MaterialRendererCallback: a material's view is its panel in its theme. */
public class UbbRenderers {

    public static View createMaterialView(MaterialRenderer.MaterialRendererCallback callback, Activity activity,
            Question question, Material material) {
        return callback.createMaterialPanel(activity, material, callback.createTheme(activity, question, material));
    }

    public static UbbView.Theme createTheme(MaterialRenderer.MaterialRendererCallback callback, Activity activity,
            Question question, Material material) {
        return new UbbView.Theme();
    }

    /** A "材料" label over the material's content, whose view the callback makes with a parser of the theme. */
    public static View createMaterialPanel(MaterialRenderer.MaterialRendererCallback callback, Context context,
            Material material, UbbView.Theme theme) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        TextView tag = new TextView(context);
        tag.setText("材料");
        panel.addView(tag);
        panel.addView(callback.createMaterialView(context, material, new UbbView.Parser(theme)));
        return panel;
    }

    public static View createMaterialView(Context context, Material material, UbbView.Parser parser) {
        return parser.createView(context, material.getContent());
    }
}
