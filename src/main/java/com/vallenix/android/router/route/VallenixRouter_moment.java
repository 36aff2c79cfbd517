/*
 * Supplies the moment module's three activity routes to the router, each at the default priority:
 * comment detail, the exam notice detail list and the notice settings. A new list is built on each
 * call.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.moment.comment.detail.CommentDetailActivity;
import com.vallenix.android.moment.home.zhaokao.examnotify.detaillist.ExamNotifyDetailListActivity;
import com.vallenix.android.moment.home.zhaokao.examnotify.setting.NotifySettingActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_moment implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        routes.add(new RouteMeta("/moment/comment/detail", Integer.MAX_VALUE, CommentDetailActivity.class, RouteMeta.Type.ACTIVITY));
        // The detail list path carries two path variables, remindType and then remindId, each
        // filled from its own segment of the matched path.
        routes.add(new RouteMeta("/moment/examNotify/detailList/{remindType}/{remindId}", Integer.MAX_VALUE, ExamNotifyDetailListActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/moment/examNotify/setting", Integer.MAX_VALUE, NotifySettingActivity.class, RouteMeta.Type.ACTIVITY));
        return routes;
    }
}
