/*
 * Binds the cook_course_follow_activity layout. Its ConstraintLayout root contains a title bar
 * with back and menu images, a ViewPager2, and a group of step views: a description container, a
 * background, a close image, description text, a step RecyclerView, a tab layout and a view named
 * step_video_loc. The inflate overloads produce the root and call bind, which looks up all eleven
 * children by ID and stops at the first missing one. The constructor keeps the children as public
 * final fields, and getRoot returns the root.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowView;
import com.vallenix.android.ui.tablayout.TabLayoutOnePage;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseFollowActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout descContainer;
    @NonNull
    public final ShadowView stepBg;
    @NonNull
    public final ImageView stepClose;
    @NonNull
    public final TextView stepDesc;
    @NonNull
    public final RecyclerView stepRecyclerView;
    @NonNull
    public final TabLayoutOnePage stepTab;
    /**
     * Typed as plain View, so any view class placed under step_video_loc is accepted.
     */
    @NonNull
    public final View stepVideoLoc;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ImageView titleBarBack;
    @NonNull
    public final ImageView titleBarMenu;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * stepClose, titleBarBack and titleBarMenu arrive as imageView, imageView2 and imageView3; all
     * three share a type, so argument order alone decides which field gets which view.
     */
    public CookCourseFollowActivityBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ShadowView shadowView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull RecyclerView recyclerView, @NonNull TabLayoutOnePage tabLayoutOnePage, @NonNull View view, @NonNull TitleBar titleBar2, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ViewPager2 viewPager) {
        this.rootView = constraintLayout;
        this.descContainer = constraintLayout2;
        this.stepBg = shadowView;
        this.stepClose = imageView;
        this.stepDesc = textView;
        this.stepRecyclerView = recyclerView;
        this.stepTab = tabLayoutOnePage;
        this.stepVideoLoc = view;
        this.titleBar = titleBar2;
        this.titleBarBack = imageView2;
        this.titleBarMenu = imageView3;
        this.viewPager = viewPager;
    }

    @NonNull
    public static CookCourseFollowActivityBinding bind(@NonNull View view) {
        // Eleven lookups run in fixed order from desc_container to view_pager, and i is reassigned
        // before each one; if the tab layout is missing, the exception reports R.id.step_tab
        // without title_bar or any later ID ever being checked.
        int i = R.id.desc_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.step_bg;
            ShadowView shadowView = (ShadowView) ViewBindings.findChildViewById(view, i);
            if (shadowView != null) {
                i = R.id.step_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.step_desc;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.step_recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            i = R.id.step_tab;
                            // Each cast here throws ClassCastException rather than yielding null
                            // when the ID exists on a view of another class.
                            TabLayoutOnePage tabLayoutOnePage = (TabLayoutOnePage) ViewBindings.findChildViewById(view, i);
                            if (tabLayoutOnePage != null) {
                                i = R.id.step_video_loc;
                                // No cast is needed because the field is declared as View; only
                                // the presence of the ID below the root is checked.
                                View stepVideoLoc = ViewBindings.findChildViewById(view, i);
                                if (stepVideoLoc != null) {
                                    i = R.id.title_bar;
                                    // title_bar_back and title_bar_menu are looked up from the
                                    // same root as title_bar, so they are found whether or not
                                    // they sit inside the TitleBar, as long as they are somewhere
                                    // below the root.
                                    TitleBar titleBar2 = (TitleBar) ViewBindings.findChildViewById(view, i);
                                    if (titleBar2 != null) {
                                        i = R.id.title_bar_back;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView2 != null) {
                                            i = R.id.title_bar_menu;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView3 != null) {
                                                i = R.id.view_pager;
                                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, i);
                                                if (viewPager != null) {
                                                    // The root itself is cast to ConstraintLayout, so
                                                    // the layout's top-level element must be one, or a
                                                    // ClassCastException follows.
                                                    return new CookCourseFollowActivityBinding((ConstraintLayout) view, constraintLayout, shadowView, imageView, textView, recyclerView, tabLayoutOnePage, stepVideoLoc, titleBar2, imageView2, imageView3, viewPager);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; findChildViewById also returns null when view
        // is not a ViewGroup, and in that case i is still R.id.desc_container.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CookCourseFollowActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CookCourseFollowActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attach false even when a parent is given, so the root gets layout params
        // from viewGroup; addView below then attaches it and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.cook_course_follow_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
