/*
 * Turns one inflated row of the member live list into typed view fields. inflate builds the row
 * and passes it to bind, which checks the six required ids in a fixed order. Only a row holding
 * all of them yields a binding; otherwise bind throws with the first id it could not find. The
 * status label field is the custom LiveStatusView, so rows drive its bind, start and stop through
 * this field.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.module.vip.R;
import com.vallenix.android.module.vip.ui.LiveStatusView;

/**
 * Binds a row of the member live list: the play status, the title, the teacher's icon and name,
 * the time and the play icon.
 */
public final class VipMemberEpisodeListLiveItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LiveStatusView liveStatusView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView teacherIcon;

    @NonNull
    public final TextView teacherName;

    @NonNull
    public final TextView time;

    @NonNull
    public final ImageView playIcon;

    /**
     * Reached only from bind after every lookup succeeded, so none of these fields can hold null.
     */
    private VipMemberEpisodeListLiveItemBinding(@NonNull LinearLayout rootView,
            @NonNull LiveStatusView liveStatusView, @NonNull TextView title,
            @NonNull ImageView teacherIcon, @NonNull TextView teacherName, @NonNull TextView time,
            @NonNull ImageView playIcon) {
        this.rootView = rootView;
        this.liveStatusView = liveStatusView;
        this.title = title;
        this.teacherIcon = teacherIcon;
        this.teacherName = teacherName;
        this.time = time;
        this.playIcon = playIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipMemberEpisodeListLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the row has no
        // layout params from a list until it is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipMemberEpisodeListLiveItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so the parent only shapes the row's layout params here;
        // attachToParent true with a null parent cannot work.
        View root = inflater.inflate(R.layout.vip_member_episode_list_live_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipMemberEpisodeListLiveItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being searched, so breaking out after a failed lookup carries
        // that id to the error below; the order of lookups decides which missing view is reported
        // when several are absent.
        missingId: {
            id = R.id.live_status_view;
            LiveStatusView liveStatusView = ViewBindings.findChildViewById(rootView, id);
            if (liveStatusView == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.teacher_icon;
            ImageView teacherIcon = ViewBindings.findChildViewById(rootView, id);
            if (teacherIcon == null) {
                break missingId;
            }
            id = R.id.teacher_name;
            TextView teacherName = ViewBindings.findChildViewById(rootView, id);
            if (teacherName == null) {
                break missingId;
            }
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.play_icon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }
            // The row layout's root must be a LinearLayout for this cast to pass.
            return new VipMemberEpisodeListLiveItemBinding((LinearLayout) rootView, liveStatusView,
                    title, teacherIcon, teacherName, time, playIcon);
        }
        // Turning the id back into its resource name makes the exception say which view in the row
        // layout is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
