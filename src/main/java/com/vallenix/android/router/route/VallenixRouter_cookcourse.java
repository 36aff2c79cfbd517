/*
 * Supplies nine cooking course routes, all with priority Integer.MAX_VALUE, as a new list on each
 * routeList call. Four of them capture an identifier from the last path segment through the
 * default "([a-zA-Z0-9_-]+)" group. Only the theme entry is ROUTING; the rest open activities
 * directly.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.cook.course.category.CategoryActivity;
import com.vallenix.android.cook.course.comment.receive.CommentReceiveActivity;
import com.vallenix.android.cook.course.follow.CookFollowActivity;
import com.vallenix.android.cook.course.list.CookCommonListActivity;
import com.vallenix.android.cook.course.purchase.CookPurchaseDetailActivity;
import com.vallenix.android.cook.course.recipe.RecipeDetailActivity;
import com.vallenix.android.cook.course.theme.ThemeDetailActivity;
import com.vallenix.android.cook.course.theme.ThemeDetailRouter;
import com.vallenix.android.cook.course.video.VideoThemeActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_cookcourse implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        routes.add(new RouteMeta("/cook/follow", Integer.MAX_VALUE, CookFollowActivity.class, RouteMeta.Type.ACTIVITY));
        // "/cook/recipe/{recipeId}" compiles to "/cook/recipe/([a-zA-Z0-9_-]+)", so
        // "/cook/recipe/88" gives recipeId "88".
        routes.add(new RouteMeta("/cook/recipe/{recipeId}", Integer.MAX_VALUE, RecipeDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/cook/comment/receive", Integer.MAX_VALUE, CommentReceiveActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/cook/video_theme/{themeId}", Integer.MAX_VALUE, VideoThemeActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/cook/category/recipe", Integer.MAX_VALUE, CategoryActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/cook/common/list", Integer.MAX_VALUE, CookCommonListActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/cook/purchase/detail", Integer.MAX_VALUE, CookPurchaseDetailActivity.class, RouteMeta.Type.ACTIVITY));
        // The theme path goes to a ROUTING target, while the sibling "normal_theme" and
        // "video_theme" paths go straight to activities; their literal middle segments differ, so
        // a given path reaches only one of them.
        routes.add(new RouteMeta("/cook/theme/{themeId}", Integer.MAX_VALUE, ThemeDetailRouter.class, RouteMeta.Type.ROUTING));
        routes.add(new RouteMeta("/cook/normal_theme/{themeId}", Integer.MAX_VALUE, ThemeDetailActivity.class, RouteMeta.Type.ACTIVITY));
        return routes;
    }
}
