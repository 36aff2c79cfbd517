/*
 * Holds typed references to the views of the cook_course_video_theme_activity layout, so callers
 * reach them without repeated lookups. The two inflate methods build the view tree from that
 * layout and hand its root to bind. bind looks up each required child by id in a fixed order and
 * either returns a fully populated instance or throws, naming the first id it could not find. The
 * loading entry is a nested binding built from the view found under its id, not a view itself.
 * Every field is final and set once in the constructor, so an instance never changes after it is
 * built.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;

import com.vallenix.android.app.ui.titlebar.TopBar;
import com.vallenix.android.cook.course.R;
import com.vallenix.android.cook.course.comment.action.CommentActionsView;
import com.vallenix.android.cook.course.comment.list.dialoglist.CommentListView;
import com.vallenix.android.cook.course.recipe.RecipeIconNumView;
import com.vallenix.android.paging.databinding.LoadProgressBinding;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseVideoThemeActivityBinding implements ViewBinding {
    /**
     * The same object that bind received as rootView, cast to ConstraintLayout; getRoot returns
     * it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView back;
    /**
     * A ConstraintLayout Barrier, which only supplies a position for constraints based on the
     * views it references and has no content of its own.
     */
    @NonNull
    public final Barrier bottomBarrier;
    /**
     * A ConstraintLayout Group applies its visibility and elevation to every view it references,
     * so toggling it shows or hides those views together.
     */
    @NonNull
    public final Group bottomGroup;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final ImageView close;
    @NonNull
    public final View closeComment;
    @NonNull
    public final RecipeIconNumView collectNum;
    @NonNull
    public final CommentActionsView commentActionsView;
    @NonNull
    public final ShadowLinearLayout commentContainer;
    @NonNull
    public final CommentListView commentListView;
    @NonNull
    public final RecipeIconNumView commentNum;
    @NonNull
    public final ShadowButton detail;
    @NonNull
    public final TopBar fitWindow;
    @NonNull
    public final TextView hint;
    @NonNull
    public final ShadowButton learnCook;
    /**
     * Unlike every other field this is a binding, not a view; it wraps the view found under the
     * loading id, and that view's children are reached through it.
     */
    @NonNull
    public final LoadProgressBinding loading;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ImageView share;
    @NonNull
    public final TextView title;

    /**
     * Stores each argument as given, with no lookup or check; bind is the path that confirms every
     * view exists first, so a direct caller must supply matching views itself.
     */
    public CookCourseVideoThemeActivityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView back, @NonNull Barrier bottomBarrier, @NonNull Group bottomGroup,
            @NonNull View bottomLine, @NonNull ImageView close, @NonNull View closeComment,
            @NonNull RecipeIconNumView collectNum, @NonNull CommentActionsView commentActionsView,
            @NonNull ShadowLinearLayout commentContainer,
            @NonNull CommentListView commentListView, @NonNull RecipeIconNumView commentNum,
            @NonNull ShadowButton detail, @NonNull TopBar fitWindow, @NonNull TextView hint,
            @NonNull ShadowButton learnCook, @NonNull LoadProgressBinding loading,
            @NonNull PlayerView playerView, @NonNull ImageView share, @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.back = back;
        this.bottomBarrier = bottomBarrier;
        this.bottomGroup = bottomGroup;
        this.bottomLine = bottomLine;
        this.close = close;
        this.closeComment = closeComment;
        this.collectNum = collectNum;
        this.commentActionsView = commentActionsView;
        this.commentContainer = commentContainer;
        this.commentListView = commentListView;
        this.commentNum = commentNum;
        this.detail = detail;
        this.fitWindow = fitWindow;
        this.hint = hint;
        this.learnCook = learnCook;
        this.loading = loading;
        this.playerView = playerView;
        this.share = share;
        this.title = title;
    }

    /**
     * Returns the root handed to the constructor, the view a caller sets as content or attaches;
     * every other field points at a view found under it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CookCourseVideoThemeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching, so the returned root is not
        // placed in any view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCourseVideoThemeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent but never attaches here, so the root can take layout params from
        // parent while the call still returns the inflated root rather than parent, which is what
        // bind needs.
        View root = inflater.inflate(R.layout.cook_course_video_theme_activity, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException; the root is added as parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a required view is missing, the exception is thrown
        // with the root already inside parent.
        return bind(root);
    }

    /**
     * Fails fast: lookups run in field order, and the first null stops the rest. For example, if
     * back is found but bottom_barrier is not, id still holds R.id.bottom_barrier at the break,
     * the exception names that id, and none of the later views are looked up.
     */
    @NonNull
    public static CookCourseVideoThemeActivityBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id reported in the exception.
        int id;
        // Breaking out of this labeled block skips the return inside it and falls through to the
        // throw below; the block itself can only end by returning or breaking.
        missingId: {
            id = R.id.back;
            // Each lookup follows the same pattern: set id, look up, break on null. The result is
            // assigned to a typed local, so a view of another class under that id throws
            // ClassCastException rather than breaking.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bottom_barrier;
            Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarrier == null) {
                break missingId;
            }

            id = R.id.bottom_group;
            Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
            if (bottomGroup == null) {
                break missingId;
            }

            id = R.id.bottom_line;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.close_comment;
            View closeComment = ViewBindings.findChildViewById(rootView, id);
            if (closeComment == null) {
                break missingId;
            }

            id = R.id.collect_num;
            RecipeIconNumView collectNum = ViewBindings.findChildViewById(rootView, id);
            if (collectNum == null) {
                break missingId;
            }

            id = R.id.comment_actions_view;
            CommentActionsView commentActionsView = ViewBindings.findChildViewById(rootView, id);
            if (commentActionsView == null) {
                break missingId;
            }

            id = R.id.comment_container;
            ShadowLinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentContainer == null) {
                break missingId;
            }

            id = R.id.comment_list_view;
            CommentListView commentListView = ViewBindings.findChildViewById(rootView, id);
            if (commentListView == null) {
                break missingId;
            }

            id = R.id.comment_num;
            RecipeIconNumView commentNum = ViewBindings.findChildViewById(rootView, id);
            if (commentNum == null) {
                break missingId;
            }

            id = R.id.detail;
            ShadowButton detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.fit_window;
            TopBar fitWindow = ViewBindings.findChildViewById(rootView, id);
            if (fitWindow == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.learn_cook;
            ShadowButton learnCook = ViewBindings.findChildViewById(rootView, id);
            if (learnCook == null) {
                break missingId;
            }

            id = R.id.loading;
            // The loading view is only required to be a plain View here; its typed children come
            // from LoadProgressBinding on the next step.
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // Wrapped before player_view is checked; anything thrown inside
            // LoadProgressBinding.bind propagates directly instead of through the missing-id path
            // below.
            LoadProgressBinding binding_loading = LoadProgressBinding.bind(loading);

            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a ConstraintLayout; any other root type
            // throws ClassCastException here, even when every child was found.
            return new CookCourseVideoThemeActivityBinding((ConstraintLayout) rootView, back,
                    bottomBarrier, bottomGroup, bottomLine, close, closeComment, collectNum,
                    commentActionsView, commentContainer, commentListView, commentNum, detail,
                    fitWindow, hint, learnCook, binding_loading, playerView, share, title);
        }
        // getResourceName turns the numeric id into its full name, in package:type/entry form, so
        // the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so bind never returns null; a caller that must
        // tolerate an absent view has to catch this.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
