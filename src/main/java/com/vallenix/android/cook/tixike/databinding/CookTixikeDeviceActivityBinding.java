/*
 * Holds typed references to the views of the cook_tixike_device_activity layout: a
 * CoordinatorLayout root holding an app bar, a collapsing bar, a device tip, a gift button, a tab
 * strip, a title bar and a ViewPager2. Both inflate overloads end in bind, and callers that
 * already have an inflated tree can call bind directly. bind looks up each child by id and builds
 * an instance only when all fourteen are found. The fields are final and set once in the
 * constructor, so a binding always points at the tree it was built from.
 */
package com.vallenix.android.cook.tixike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.cook.tixike.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeDeviceActivityBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingBar;

    @NonNull
    public final ShadowFrameLayout deviceTip;

    @NonNull
    public final TextView deviceTipText;

    @NonNull
    public final ShadowConstraintLayout deviceTopBarBg;

    /**
     * Typed as plain View, so bind does no cast for it and accepts any view class that carries
     * this id.
     */
    @NonNull
    public final View fakeTitleBar;

    @NonNull
    public final ShadowConstraintLayout giftBtn;

    @NonNull
    public final ImageView giftBtnIcon;

    @NonNull
    public final TextView giftBtnText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ShadowFrameLayout tabLayoutContainer;

    @NonNull
    public final ImageView titleBarBack;

    @NonNull
    public final ShadowConstraintLayout titleBarContainer;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the arguments without checking them; the first parameter is named rootLayout but is
     * stored in rootView. Only bind guarantees that every argument is a non-null view found under
     * the root.
     */
    public CookTixikeDeviceActivityBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingBar,
            @NonNull ShadowFrameLayout deviceTip, @NonNull TextView deviceTipText,
            @NonNull ShadowConstraintLayout deviceTopBarBg, @NonNull View fakeTitleBar,
            @NonNull ShadowConstraintLayout giftBtn, @NonNull ImageView giftBtnIcon,
            @NonNull TextView giftBtnText, @NonNull TabLayout tabLayout,
            @NonNull ShadowFrameLayout tabLayoutContainer, @NonNull ImageView titleBarBack,
            @NonNull ShadowConstraintLayout titleBarContainer, @NonNull ViewPager2 viewPager) {
        this.rootView = rootLayout;
        this.appBar = appBarLayout;
        this.collapsingBar = collapsingBar;
        this.deviceTip = deviceTip;
        this.deviceTipText = deviceTipText;
        this.deviceTopBarBg = deviceTopBarBg;
        this.fakeTitleBar = fakeTitleBar;
        this.giftBtn = giftBtn;
        this.giftBtnIcon = giftBtnIcon;
        this.giftBtnText = giftBtnText;
        this.tabLayout = tabLayout;
        this.tabLayoutContainer = tabLayoutContainer;
        this.titleBarBack = titleBarBack;
        this.titleBarContainer = titleBarContainer;
        this.viewPager = viewPager;
    }

    /**
     * Returns the CoordinatorLayout to satisfy ViewBinding, so a caller can hand the whole tree to
     * an activity or parent as one view.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the children in a fixed order, from app_bar through view_pager, and each lookup
     * runs only if the one before it succeeded. The cast of rootView to CoordinatorLayout comes
     * last, after every lookup has passed; a root of any other type throws ClassCastException
     * there.
     */
    @NonNull
    public static CookTixikeDeviceActivityBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when the chain stops it still holds the id
        // of the first view that was not found. ViewBindings.findChildViewById searches the
        // children of rootView, not rootView itself, and returns null when nothing matches.
        int id = R.id.app_bar;
        // If a view with this id exists but has another class, this cast throws ClassCastException
        // before the null check is reached.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.collapsing_bar;
            CollapsingToolbarLayout collapsingBar =
                    (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingBar != null) {
                id = R.id.device_tip;
                ShadowFrameLayout deviceTip =
                        (ShadowFrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (deviceTip != null) {
                    id = R.id.device_tip_text;
                    TextView deviceTipText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (deviceTipText != null) {
                        id = R.id.device_top_bar_bg;
                        ShadowConstraintLayout deviceTopBarBg =
                                (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (deviceTopBarBg != null) {
                            id = R.id.fake_title_bar;
                            View fakeTitleBar = ViewBindings.findChildViewById(rootView, id);
                            if (fakeTitleBar != null) {
                                id = R.id.gift_btn;
                                ShadowConstraintLayout giftBtn =
                                        (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (giftBtn != null) {
                                    id = R.id.gift_btn_icon;
                                    ImageView giftBtnIcon =
                                            (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (giftBtnIcon != null) {
                                        id = R.id.gift_btn_text;
                                        TextView giftBtnText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (giftBtnText != null) {
                                            id = R.id.tab_layout;
                                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (tabLayout != null) {
                                                id = R.id.tab_layout_container;
                                                ShadowFrameLayout tabLayoutContainer =
                                                        (ShadowFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (tabLayoutContainer != null) {
                                                    id = R.id.title_bar_back;
                                                    ImageView titleBarBack =
                                                            (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (titleBarBack != null) {
                                                        id = R.id.title_bar_container;
                                                        ShadowConstraintLayout titleBarContainer =
                                                                (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (titleBarContainer != null) {
                                                            id = R.id.view_pager;
                                                            ViewPager2 viewPager =
                                                                    (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                                            if (viewPager != null) {
                                                                // Reached only when all fourteen lookups returned a
                                                                // non-null view, so the constructor never receives
                                                                // null from this path.
                                                                return new CookTixikeDeviceActivityBinding((CoordinatorLayout) rootView, appBarLayout, collapsingBar, deviceTip, deviceTipText, deviceTopBarBg, fakeTitleBar, giftBtn, giftBtnIcon, giftBtnText, tabLayout, tabLayoutContainer, titleBarBack, titleBarContainer, viewPager);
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
                }
            }
        }
        // Reached when any lookup returns null. For example, if the layout has no gift_btn_icon,
        // the chain stops at that check with id equal to R.id.gift_btn_icon, and the message ends
        // with that id's full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent. LayoutInflater then drops the layout_ attributes on the XML root,
     * so the caller must set layout params if it needs them.
     */
    @NonNull
    public static CookTixikeDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that parent only supplies layout params, then adds the
     * root to parent by hand when attachToParent is true. Adding it by hand keeps root as the
     * value passed to bind; inflating with attachToRoot true would return parent instead of the
     * layout's own root.
     */
    @NonNull
    public static CookTixikeDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cook_tixike_device_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing-view exception can occur after root has already
        // been added to parent.
        return bind(root);
    }
}
