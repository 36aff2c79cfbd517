/*
 * Builds the route table for the live cooking lesson screens as RouteMeta entries that pair path
 * patterns with target classes. Some placeholders carry a pattern after a colon. Two entries point
 * at LiveRouter and ReplayRouter with Type.ROUTING rather than at activities, and separate phone
 * and pad activity classes share simple names.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.cook.lesson.live.device.VideoViewerActivity;
import com.vallenix.android.cook.lesson.live.practicephone.LiveActivity;
import com.vallenix.android.cook.lesson.live.prepare.CookHomeActivity;
import com.vallenix.android.cook.lesson.live.prepare.RecipePreviewActivity;
import com.vallenix.android.cook.lesson.live.prepare.WeighActivity;
import com.vallenix.android.cook.lesson.live.replay.ReplayActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveRouter;
import unnamed.ReplayRouter;
import unnamed.RouteProvider;

public class VallenixRouter_livelesson implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        // The lines marked "// " name screens that are not in the build yet; each comes back with its screen.
        List<RouteMeta> routeList = new ArrayList<>();

        // After the colon, each placeholder here holds the Java string \\d+, which is the regular
        // expression \d+, one or more digits.
        routeList.add(new RouteMeta("/cook/livelesson/home/{userLessonId:\\d+}", Integer.MAX_VALUE, CookHomeActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/cook/livelesson/recipe/preview/{userModuleId:\\d+}", Integer.MAX_VALUE, RecipePreviewActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/cook/livelesson/weight/{weightId:\\d+}", Integer.MAX_VALUE, WeighActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/view/video", Integer.MAX_VALUE, VideoViewerActivity.class, RouteMeta.Type.ACTIVITY));
        // Both of these replay paths use the imported ReplayActivity and pass 1 instead of
        // Integer.MAX_VALUE; the second names its lecture placeholder {bizId} rather than
        // {lectureId}.
        routeList.add(new RouteMeta("/webrtc/offline/{kePrefix}/episode/{episodeId}", 1, ReplayActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/{kePrefix}/lecture/{bizId}/episode/{episodeId}/video", 1, ReplayActivity.class, RouteMeta.Type.ACTIVITY));

        // Written fully qualified because the simple name ReplayActivity already refers to the
        // import from the replay package.
        routeList.add(new RouteMeta("/cook/livelesson/replay/phone", Integer.MAX_VALUE, com.vallenix.android.cook.lesson.live.practicephone.ReplayActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/cook/livelesson/phone/{kePrefix}/{episodeId}", Integer.MAX_VALUE, LiveActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/cook/livelesson/replay/pad", Integer.MAX_VALUE, com.vallenix.android.cook.lesson.live.practice.ReplayActivity.class, RouteMeta.Type.ACTIVITY));
        // Live and replay each get a ROUTING entry, LiveRouter here and ReplayRouter below, next
        // to the separate phone and pad activity paths.
        routeList.add(new RouteMeta("/cook/livelesson/live/{kePrefix}/{episodeId}", Integer.MAX_VALUE, LiveRouter.class, RouteMeta.Type.ROUTING));
        // Written fully qualified because the simple name LiveActivity already refers to the
        // practicephone import.
        routeList.add(new RouteMeta("/cook/livelesson/pad/{kePrefix}/{episodeId}", Integer.MAX_VALUE, com.vallenix.android.cook.lesson.live.practice.LiveActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/cook/livelesson/replay", Integer.MAX_VALUE, ReplayRouter.class, RouteMeta.Type.ROUTING));


        return routeList;
    }
}
