/*
 * Lists the im module's routes for the router, each at the default priority Integer.MAX_VALUE. The
 * floating voice input path is a ROUTING target, and the other paths open activities for chat and
 * chat search. Braced segments such as {identify} are path variables filled from the matched path.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import com.vallenix.android.im.chat.ChatActivity;
import com.vallenix.android.im.search.chat.SearchPageAct;

import unnamed.FloatVoiceInputRoute;
import unnamed.RouteProvider;

public class VallenixRouter__module_im implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        routes.add(new RouteMeta("/float/voice/input/{identify}", Integer.MAX_VALUE, FloatVoiceInputRoute.class, RouteMeta.Type.ROUTING));
        routes.add(new RouteMeta("/im/chat/{identify}", Integer.MAX_VALUE, ChatActivity.class, RouteMeta.Type.ACTIVITY));
        // This quick-ask path opens the same ChatActivity as the plain chat path above.
        routes.add(new RouteMeta("/im/quickAsk/chat/{identify}", Integer.MAX_VALUE, ChatActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/im/{contentType}/searchChat/{identify}", Integer.MAX_VALUE, SearchPageAct.class, RouteMeta.Type.ACTIVITY));
        return routes;
    }
}
