/*
 * Stand-in: the route table of the account module, which is not part of this program. It serves
 * only the route that the code opens, /login/router, with the stand-in sign-in page.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import stubs.login.SignInActivity;
import unnamed.RouteProvider;

public class VallenixRouter__module_account implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        routes.add(new RouteMeta("/login/router", Integer.MAX_VALUE, SignInActivity.class, RouteMeta.Type.ACTIVITY));
        return routes;
    }
}
