/*
 * A dialog that lists the given relation groups as check boxes, pre-checked from isInGroup. On
 * confirm it hands the ids of the checked groups to onConfirm and then closes. The boxes are built
 * in onCreate in the same order as groups, and the confirm handler matches them back by index.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.util.Consumer;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.im.R;
import com.vallenix.android.im.relation.group.RelationGroup;

import java.util.ArrayList;
import java.util.List;

/** Picks the relation groups of a friend: one check box a group, checked where the friend is; confirm hands on the ids checked. */
public class GroupSelectDialog extends BaseDialog {
    private final List<RelationGroup> groups;
    private final Consumer<List<Long>> onConfirm;

    public GroupSelectDialog(Context context, DialogManager dialogManager, DialogListener listener,
                             List<RelationGroup> groups, Consumer<List<Long>> onConfirm) {
        super(context, dialogManager, listener);
        this.groups = groups;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_group_select_dialog);
        LinearLayout list = findViewById(R.id.group_list);
        // Kept parallel to groups: box i belongs to groups.get(i), and the confirm loop relies on
        // this, so the groups list must not change while the dialog is showing.
        List<CheckBox> boxes = new ArrayList<>();
        for (RelationGroup group : groups) {
            CheckBox box = new CheckBox(getContext());
            box.setText(group.getGroup());
            box.setChecked(group.isInGroup());
            boxes.add(box);
            list.addView(box);
        }
        // For groups A (id 1), B (id 2) and C (id 3) with A and C checked, the result is [1, 3];
        // with none checked, an empty list is still passed on.
        findViewById(R.id.group_confirm).setOnClickListener(v -> {
            List<Long> ids = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                if (boxes.get(i).isChecked()) {
                    ids.add(groups.get(i).getId());
                }
            }
            onConfirm.accept(ids);
            // Dismissed only after the callback returns, so onConfirm runs while the dialog is
            // still showing.
            dismiss();
        });
    }
}
