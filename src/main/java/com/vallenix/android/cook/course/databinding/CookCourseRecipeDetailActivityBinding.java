/*
 * Collects typed references to the views of the recipe detail layout, so callers read fields
 * instead of looking views up by id. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind resolves each required child by id, casts it to its expected class
 * and passes them all to the constructor. Lookup stops at the first id that finds nothing, and
 * bind then throws with that id's resource name, so a binding object exists only when every view
 * was found. The view under the loading id is wrapped in its own LoadProgressBinding rather than
 * stored as a bare view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TopBar;
import com.vallenix.android.cook.base.ui.SansitaMediumTextView;
import com.vallenix.android.cook.course.R;
import com.vallenix.android.cook.course.recipe.NestedScrollView;
import com.vallenix.android.cook.course.recipe.RecipeIconNumView;
import com.vallenix.android.cook.course.recipe.RecipeToolGroupView;
import com.vallenix.android.cook.course.recipe.ScrollInterceptMotionLayout;
import com.vallenix.android.paging.databinding.LoadProgressBinding;
import com.vallenix.android.ui.RatingBar;
import com.vallenix.android.ui.expandabletextview.ExpandableTextView;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor, so the references describe the tree as it
 * was at bind time; a view later removed or replaced in the hierarchy stays referenced here.
 */
public final class CookCourseRecipeDetailActivityBinding implements ViewBinding {
    /**
     * When bind builds the instance, this is the same object that is stored in container, because
     * the root view is passed for both.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView collectButton;

    @NonNull
    public final RecipeIconNumView collectNumView;

    @NonNull
    public final RecipeIconNumView commentNumView;

    /**
     * This field is not looked up by id: bind casts the root itself to ConstraintLayout, so when
     * bind created the instance this field and rootView hold the same object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ExpandableTextView contentText;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final ShadowButton cookEntryButton;

    @NonNull
    public final TextView difficultyText;

    @NonNull
    public final RatingBar difficultyStar;

    @NonNull
    public final ShadowLinearLayout difficultyWrapper;

    @NonNull
    public final ShadowButton durationButton;

    @NonNull
    public final RecipeToolGroupView equipmentGroup;

    @NonNull
    public final ImageView expandView;

    @NonNull
    public final ImageView firstFrame;

    @NonNull
    public final ShadowView gradientBg;

    @NonNull
    public final View headerDividingLine;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final RecipeToolGroupView ingredientGroup;

    /**
     * This field holds a nested binding, not a view: the view found under the loading id is handed
     * to LoadProgressBinding.bind, and this field keeps what that call returns.
     */
    @NonNull
    public final LoadProgressBinding loadingProgress;

    @NonNull
    public final SansitaMediumTextView nutritionAmountText;

    @NonNull
    public final ImageView nutritionExpandView;

    @NonNull
    public final RecyclerView nutritionList;

    @NonNull
    public final ShadowConstraintLayout nutritionListContainer;

    @NonNull
    public final TextView nutritionListTitle;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ShadowLinearLayout prepareListContainer;

    @NonNull
    public final View pureColorBackground;

    @NonNull
    public final ScrollInterceptMotionLayout recipeUiContainer;

    @NonNull
    public final Guideline screenBottomLine;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecipeToolGroupView toolsGroup;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final ShadowView topBarBg;

    public CookCourseRecipeDetailActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton, @NonNull ImageView collectButton,
            @NonNull RecipeIconNumView collectNumView, @NonNull RecipeIconNumView commentNumView,
            @NonNull ConstraintLayout container, @NonNull ExpandableTextView contentText,
            @NonNull ConstraintLayout contentContainer, @NonNull ShadowButton cookEntryButton,
            @NonNull TextView difficultyText, @NonNull RatingBar difficultyStar,
            @NonNull ShadowLinearLayout difficultyWrapper, @NonNull ShadowButton durationButton,
            @NonNull RecipeToolGroupView equipmentGroup, @NonNull ImageView expandView,
            @NonNull ImageView firstFrame, @NonNull ShadowView gradientBg,
            @NonNull View headerDividingLine, @NonNull TextView hintText,
            @NonNull RecipeToolGroupView ingredientGroup, @NonNull LoadProgressBinding loadingProgress,
            @NonNull SansitaMediumTextView nutritionAmountText,
            @NonNull ImageView nutritionExpandView, @NonNull RecyclerView nutritionList,
            @NonNull ShadowConstraintLayout nutritionListContainer,
            @NonNull TextView nutritionListTitle, @NonNull ImageView playButton,
            @NonNull PlayerView playerView, @NonNull ShadowLinearLayout prepareListContainer,
            @NonNull View pureColorBackground, @NonNull ScrollInterceptMotionLayout recipeUiContainer,
            @NonNull Guideline screenBottomLine, @NonNull NestedScrollView scrollView,
            @NonNull ImageView shareButton, @NonNull TextView titleText,
            @NonNull RecipeToolGroupView toolsGroup, @NonNull TopBar topBar,
            @NonNull ShadowView topBarBg) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.collectButton = collectButton;
        this.collectNumView = collectNumView;
        this.commentNumView = commentNumView;
        this.container = container;
        this.contentText = contentText;
        this.contentContainer = contentContainer;
        this.cookEntryButton = cookEntryButton;
        this.difficultyText = difficultyText;
        this.difficultyStar = difficultyStar;
        this.difficultyWrapper = difficultyWrapper;
        this.durationButton = durationButton;
        this.equipmentGroup = equipmentGroup;
        this.expandView = expandView;
        this.firstFrame = firstFrame;
        this.gradientBg = gradientBg;
        this.headerDividingLine = headerDividingLine;
        this.hintText = hintText;
        this.ingredientGroup = ingredientGroup;
        this.loadingProgress = loadingProgress;
        this.nutritionAmountText = nutritionAmountText;
        this.nutritionExpandView = nutritionExpandView;
        this.nutritionList = nutritionList;
        this.nutritionListContainer = nutritionListContainer;
        this.nutritionListTitle = nutritionListTitle;
        this.playButton = playButton;
        this.playerView = playerView;
        this.prepareListContainer = prepareListContainer;
        this.pureColorBackground = pureColorBackground;
        this.recipeUiContainer = recipeUiContainer;
        this.screenBottomLine = screenBottomLine;
        this.scrollView = scrollView;
        this.shareButton = shareButton;
        this.titleText = titleText;
        this.toolsGroup = toolsGroup;
        this.topBar = topBar;
        this.topBarBg = topBarBg;
    }

    /**
     * Returns the view bind was given, which is the top of the inflated tree.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no parent type to build layout parameters from, so the
     * root's layout attributes are dropped and nothing is attached.
     */
    @NonNull
    public static CookCourseRecipeDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, the only combination that cannot reach the
        // addView branch.
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters for the root; attaching is done afterwards by
     * addView, and attachToParent set to true with a null parent ends in a NullPointerException
     * there.
     */
    @NonNull
    public static CookCourseRecipeDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root instead of parent, which is the
        // view bind must receive.
        View root = inflater.inflate(R.layout.cook_course_recipe_detail_activity, parent, false);
        // addView keeps the layout parameters the inflater built from parent, so the root's sizes
        // from the layout file apply once it is attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so when it throws, the incomplete view is already inside
        // parent.
        return bind(root);
    }

    /**
     * Works on any already-inflated tree of this layout, not only one from inflate. Each id is
     * searched beneath rootView and the result is cast to the field's class, so a view with the
     * right id but another class raises ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static CookCourseRecipeDetailActivityBinding bind(@NonNull View rootView) {
        // Always holds the id being tried, so after a break it names the first view that was not
        // found.
        int id;
        // Each miss breaks out of this labeled block to the throw below, and the return at its end
        // is the only way through when every view is present. Lookups run in the listed order and
        // stop at the first miss, so if both the collect and share views are absent, only collect
        // is reported.
        missingId: {
            id = R.id.back;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            // Every lookup is followed by this same null test; findChildViewById returns null when
            // no view under rootView carries the id.
            if (backButton == null) {
                break missingId;
            }

            id = R.id.collect;
            ImageView collectButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (collectButton == null) {
                break missingId;
            }

            id = R.id.collect_num;
            RecipeIconNumView collectNumView = (RecipeIconNumView) ViewBindings.findChildViewById(rootView, id);
            if (collectNumView == null) {
                break missingId;
            }

            id = R.id.comment_num;
            RecipeIconNumView commentNumView = (RecipeIconNumView) ViewBindings.findChildViewById(rootView, id);
            if (commentNumView == null) {
                break missingId;
            }

            // The root is used as container without a lookup, so it can never be missing, but a
            // root that is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.content;
            ExpandableTextView contentText = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.content_container;
            ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.cook_entry;
            ShadowButton cookEntryButton = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
            if (cookEntryButton == null) {
                break missingId;
            }

            id = R.id.difficulty;
            TextView difficultyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (difficultyText == null) {
                break missingId;
            }

            id = R.id.difficulty_star;
            // RatingBar here is the class from com.vallenix.android.ui, not
            // android.widget.RatingBar; the view under this id must be that class or a subclass of
            // it.
            RatingBar difficultyStar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (difficultyStar == null) {
                break missingId;
            }

            id = R.id.difficulty_wrapper;
            ShadowLinearLayout difficultyWrapper = (ShadowLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (difficultyWrapper == null) {
                break missingId;
            }

            id = R.id.duration;
            ShadowButton durationButton = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
            if (durationButton == null) {
                break missingId;
            }

            id = R.id.equipment;
            RecipeToolGroupView equipmentGroup = (RecipeToolGroupView) ViewBindings.findChildViewById(rootView, id);
            if (equipmentGroup == null) {
                break missingId;
            }

            id = R.id.expand_view;
            ImageView expandView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (expandView == null) {
                break missingId;
            }

            id = R.id.first_frame;
            ImageView firstFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = R.id.gradient_bg;
            ShadowView gradientBg = (ShadowView) ViewBindings.findChildViewById(rootView, id);
            if (gradientBg == null) {
                break missingId;
            }

            id = R.id.header_dividing_line;
            // There is no cast here, so the view under this id may be of any class.
            View headerDividingLine = ViewBindings.findChildViewById(rootView, id);
            if (headerDividingLine == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.ingredient;
            RecipeToolGroupView ingredientGroup = (RecipeToolGroupView) ViewBindings.findChildViewById(rootView, id);
            if (ingredientGroup == null) {
                break missingId;
            }

            id = R.id.loading;
            // Found as a plain View because the field keeps a binding for it, not the view itself.
            View loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }
            // Bound before the remaining lookups, so if a later id is missing, this nested binding
            // is built and then discarded.
            LoadProgressBinding binding_loadingProgress = LoadProgressBinding.bind(loadingProgress);

            id = R.id.nutrition_amount;
            SansitaMediumTextView nutritionAmountText = (SansitaMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (nutritionAmountText == null) {
                break missingId;
            }

            id = R.id.nutrition_expand_view;
            ImageView nutritionExpandView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (nutritionExpandView == null) {
                break missingId;
            }

            id = R.id.nutrition_list;
            RecyclerView nutritionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (nutritionList == null) {
                break missingId;
            }

            id = R.id.nutrition_list_container;
            ShadowConstraintLayout nutritionListContainer = (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (nutritionListContainer == null) {
                break missingId;
            }

            id = R.id.nutrition_list_title;
            TextView nutritionListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nutritionListTitle == null) {
                break missingId;
            }

            id = R.id.play;
            ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.player_view;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.prepare_list_container;
            ShadowLinearLayout prepareListContainer = (ShadowLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (prepareListContainer == null) {
                break missingId;
            }

            id = R.id.pure_color_bg;
            View pureColorBackground = ViewBindings.findChildViewById(rootView, id);
            if (pureColorBackground == null) {
                break missingId;
            }

            id = R.id.recipe_ui_container;
            ScrollInterceptMotionLayout recipeUiContainer = (ScrollInterceptMotionLayout) ViewBindings.findChildViewById(rootView, id);
            if (recipeUiContainer == null) {
                break missingId;
            }

            id = R.id.screen_bottom_line;
            Guideline screenBottomLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (screenBottomLine == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            // Cast to the NestedScrollView from this module's recipe package, not the androidx
            // class of that name, so a layout that uses the androidx view fails this cast.
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tools;
            RecipeToolGroupView toolsGroup = (RecipeToolGroupView) ViewBindings.findChildViewById(rootView, id);
            if (toolsGroup == null) {
                break missingId;
            }

            id = R.id.top_bar;
            TopBar topBar = (TopBar) ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.top_bar_bg;
            ShadowView topBarBg = (ShadowView) ViewBindings.findChildViewById(rootView, id);
            if (topBarBg == null) {
                break missingId;
            }

            // Every view is present at this point; the nested loading binding is passed in place
            // of the loading view.
            return new CookCourseRecipeDetailActivityBinding(container, backButton,
                    collectButton, collectNumView, commentNumView, container, contentText,
                    contentContainer, cookEntryButton, difficultyText, difficultyStar, difficultyWrapper,
                    durationButton, equipmentGroup, expandView, firstFrame, gradientBg, headerDividingLine,
                    hintText, ingredientGroup, binding_loadingProgress, nutritionAmountText,
                    nutritionExpandView, nutritionList, nutritionListContainer, nutritionListTitle,
                    playButton, playerView, prepareListContainer, pureColorBackground, recipeUiContainer,
                    screenBottomLine, scrollView, shareButton, titleText, toolsGroup, topBar, topBarBg);
        }
        // getResourceName gives the full package:type/name form, so a missing share view yields a
        // message ending in id/share.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than returning null, so bind never yields a
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
