/*
 * Holds the views of the exam notice setting screen, whose root is a LinearLayout. inflate builds
 * the tree unattached, adds it to the parent when asked, and hands the root to bind. bind looks up
 * each of the eighteen child views by id in a fixed order and makes a holder only when all of them
 * are present. The first absent view stops the lookups and raises an error that names its id.
 * Callers read the title bar, the permission bar and button, the switches and tips, and the radio
 * groups and buttons through the public fields.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.moment.R;
import com.vallenix.android.ui.selectable.SelectableGroup;
import unnamed.SwitchButton;

/** Binding of moment_notify_setting_activity: its root and the views with ids that the code reads. */
public final class MomentNotifySettingActivityBinding implements ViewBinding {
    /**
     * The layout's top view, which getRoot returns. bind casts the view it is given to
     * LinearLayout, so a root of any other class fails there.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final LinearLayout permissionBar;

    @NonNull
    public final TextView permissionButton;

    @NonNull
    public final TextView personalRemindTip;

    @NonNull
    public final SwitchButton personalRemindSwitch;

    @NonNull
    public final LinearLayout personalRemindPanel;

    /**
     * The type parameter is not checked at run time. bind's cast only makes sure the view is a
     * SelectableGroup, and the unchecked warning from that cast is silenced by the annotation on
     * bind.
     */
    @NonNull
    public final SelectableGroup<ArticleTag> examTypeGroup;

    @NonNull
    public final RadioGroup timeGroup1;

    @NonNull
    public final RadioButton timeOption1;

    @NonNull
    public final RadioButton timeOption2;

    @NonNull
    public final RadioGroup timeGroup2;

    @NonNull
    public final RadioButton timeOption3;

    @NonNull
    public final RadioButton timeOption4;

    /**
     * The binding does not link the group to majorMatchOnly or majorMatchAny. Each is found by its
     * own id, and bind only requires that all three exist.
     */
    @NonNull
    public final RadioGroup majorMatchGroup;

    @NonNull
    public final RadioButton majorMatchOnly;

    @NonNull
    public final RadioButton majorMatchAny;

    @NonNull
    public final TextView favoritesRemindTip;

    @NonNull
    public final SwitchButton favoritesRemindSwitch;

    /**
     * Private, so a holder is made only by bind after every lookup has returned a view. None of
     * the nineteen fields is ever null.
     */
    private MomentNotifySettingActivityBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull LinearLayout permissionBar, @NonNull TextView permissionButton, @NonNull TextView personalRemindTip, @NonNull SwitchButton personalRemindSwitch, @NonNull LinearLayout personalRemindPanel, @NonNull SelectableGroup<ArticleTag> examTypeGroup, @NonNull RadioGroup timeGroup1, @NonNull RadioButton timeOption1, @NonNull RadioButton timeOption2, @NonNull RadioGroup timeGroup2, @NonNull RadioButton timeOption3, @NonNull RadioButton timeOption4, @NonNull RadioGroup majorMatchGroup, @NonNull RadioButton majorMatchOnly, @NonNull RadioButton majorMatchAny, @NonNull TextView favoritesRemindTip, @NonNull SwitchButton favoritesRemindSwitch) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.permissionBar = permissionBar;
        this.permissionButton = permissionButton;
        this.personalRemindTip = personalRemindTip;
        this.personalRemindSwitch = personalRemindSwitch;
        this.personalRemindPanel = personalRemindPanel;
        this.examTypeGroup = examTypeGroup;
        this.timeGroup1 = timeGroup1;
        this.timeOption1 = timeOption1;
        this.timeOption2 = timeOption2;
        this.timeGroup2 = timeGroup2;
        this.timeOption3 = timeOption3;
        this.timeOption4 = timeOption4;
        this.majorMatchGroup = majorMatchGroup;
        this.majorMatchOnly = majorMatchOnly;
        this.majorMatchAny = majorMatchAny;
        this.favoritesRemindTip = favoritesRemindTip;
        this.favoritesRemindSwitch = favoritesRemindSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentNotifySettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentNotifySettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the layout's own root, which bind
        // expects, and not the parent. Passing the parent still gives the root layout params that
        // fit it.
        View root = inflater.inflate(R.layout.moment_notify_setting_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static MomentNotifySettingActivityBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // view was not found.
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches below the root for the id. Lookups run in
            // field order, so if both time_option2 and time_option3 were absent, the error would
            // report time_option2.
            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.permission_bar;
            LinearLayout permissionBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (permissionBar == null) {
                break missingId;
            }
            id = R.id.permission_button;
            TextView permissionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (permissionButton == null) {
                break missingId;
            }
            id = R.id.personal_remind_tip;
            TextView personalRemindTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (personalRemindTip == null) {
                break missingId;
            }
            id = R.id.personal_remind_switch;
            SwitchButton personalRemindSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (personalRemindSwitch == null) {
                break missingId;
            }
            id = R.id.personal_remind_panel;
            LinearLayout personalRemindPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (personalRemindPanel == null) {
                break missingId;
            }
            id = R.id.exam_type_group;
            // This cast checks only SelectableGroup itself. The ArticleTag argument is erased,
            // which is why the unchecked warning is suppressed.
            SelectableGroup<ArticleTag> examTypeGroup = (SelectableGroup<ArticleTag>) ViewBindings.findChildViewById(rootView, id);
            if (examTypeGroup == null) {
                break missingId;
            }
            id = R.id.time_group1;
            RadioGroup timeGroup1 = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (timeGroup1 == null) {
                break missingId;
            }
            id = R.id.time_option1;
            RadioButton timeOption1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (timeOption1 == null) {
                break missingId;
            }
            id = R.id.time_option2;
            RadioButton timeOption2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (timeOption2 == null) {
                break missingId;
            }
            id = R.id.time_group2;
            RadioGroup timeGroup2 = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (timeGroup2 == null) {
                break missingId;
            }
            id = R.id.time_option3;
            RadioButton timeOption3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (timeOption3 == null) {
                break missingId;
            }
            id = R.id.time_option4;
            RadioButton timeOption4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (timeOption4 == null) {
                break missingId;
            }
            id = R.id.major_match_group;
            RadioGroup majorMatchGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (majorMatchGroup == null) {
                break missingId;
            }
            id = R.id.major_match_only;
            RadioButton majorMatchOnly = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (majorMatchOnly == null) {
                break missingId;
            }
            id = R.id.major_match_any;
            RadioButton majorMatchAny = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (majorMatchAny == null) {
                break missingId;
            }
            id = R.id.favorites_remind_tip;
            TextView favoritesRemindTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (favoritesRemindTip == null) {
                break missingId;
            }
            id = R.id.favorites_remind_switch;
            SwitchButton favoritesRemindSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (favoritesRemindSwitch == null) {
                break missingId;
            }
            // Reached only when all eighteen lookups returned a view. The root is then cast to
            // LinearLayout.
            return new MomentNotifySettingActivityBinding((LinearLayout) rootView, titleBar, permissionBar, permissionButton, personalRemindTip, personalRemindSwitch, personalRemindPanel, examTypeGroup, timeGroup1, timeOption1, timeOption2, timeGroup2, timeOption3, timeOption4, majorMatchGroup, majorMatchOnly, majorMatchAny, favoritesRemindTip, favoritesRemindSwitch);
        }
        // getResourceName gives the full resource name of the failed id, in the form
        // package:id/name, so the message shows a name such as time_option3 rather than a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
