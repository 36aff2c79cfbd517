package unnamed;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.accessory.kaoyan.MatchAccessory;
import com.vallenix.android.business.question.data.answer.kaoyan.MatchAnswer;
import com.vallenix.android.question.common.databinding.QuestionMatchAnswerItemBinding;
import com.vallenix.android.question.common.view.MaterialRenderer;
import com.vallenix.android.question.common.view.match.MatchAnswerPanel;
import com.vallenix.android.question.common.view.match.MatchMaterialView;
import com.vallenix.android.ubb.UbbView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a match question into its MatchMaterialView: per material row a title ("材料一"), the
 * material's text when the question has one at that row, and a MatchAnswerPanel of the row's cells,
 * one per blank (the option picked, by its text; empty while none, when the clear button hides).
 * The selected cell is outlined and the plus signs of its row are marked.
 */
public class MatchMaterialPresenter {
    private final MatchMaterialView view;
    private final MatchAccessory accessory;
    private final List<Material> materials;
    private final String[] numeralLabels;
    private final List<MatchAnswerPanel> panels = new ArrayList<>();
    @Nullable
    private Pair<Integer, Integer> selection;

    public MatchMaterialPresenter(MatchMaterialView view, MatchAccessory accessory, List<Material> materials,
            String[] numeralLabels) {
        this.view = view;
        this.accessory = accessory;
        this.materials = materials;
        this.numeralLabels = numeralLabels;
    }

    /** The Chinese numeral of n (its digits from 10 on). */
    public String numeral(int n) {
        return n >= 0 && n < numeralLabels.length ? numeralLabels[n] : String.valueOf(n);
    }

    /** Shows the answer in the cells (the rows are made on the first call). */
    public void bind(MatchAnswer answer) {
        if (panels.isEmpty()) {
            createRows();
        }
        for (int row = 0; row < panels.size(); row++) {
            List<QuestionMatchAnswerItemBinding> cells = panels.get(row).adapter.bindings;
            for (int column = 0; column < cells.size(); column++) {
                int picked = answer.getAnswers().get(column).get(row).getAnswer();
                QuestionMatchAnswerItemBinding cell = cells.get(column);
                cell.itemText.setText(picked < 0 ? "" : accessory.getMatchOptions(column).get(picked));
                cell.itemAction.setVisibility(picked < 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /** Outlines the cell (row, blank) and marks its row; null: none. */
    public void select(@Nullable Pair<Integer, Integer> position) {
        selection = position;
        for (int row = 0; row < panels.size(); row++) {
            MatchAnswerPanel panel = panels.get(row);
            panel.selectedPair = position != null ? position : new Pair<>(-1, -1);
            for (int i = 0; i < panel.getChildCount(); i++) {
                boolean cell = i % 2 == 0;
                boolean selected = position != null && position.first == row
                        && (!cell || position.second == i / 2);
                panel.getChildAt(i).setSelected(selected);
            }
        }
    }

    private void createRows() {
        Context context = view.getContext();
        for (int row = 0; row < accessory.getMatchMaterialsCount(); row++) {
            TextView title = new TextView(context);
            title.setText("材料" + numeral(row + 1));
            ViewUtils.addView(view, title);
            if (materials != null && row < materials.size() && materials.get(row) != null) {
                UbbView content = MaterialRenderer.createUbbView(context);
                content.setUbb(materials.get(row).getContent());
                ViewUtils.addView(view, content);
            }
            MatchAnswerPanel panel = new MatchAnswerPanel(context);
            panel.accessory = accessory;
            panel.selected = row;
            panel.selectedPair = selection != null ? selection : new Pair<>(-1, -1);
            panel.listener = view.answerListener;
            // Cells at the even positions, a plus between two cells.
            int count = Math.max(0, accessory.getMatchCount() * 2 - 1);
            panel.setData(new MatchAnswer.MatchItem[count]);
            ViewUtils.addView(view, panel);
            panels.add(panel);
        }
    }
}
