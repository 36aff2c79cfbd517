package com.vallenix.android.router;

import android.content.Context;
import android.os.Bundle;

import unnamed.RouteCallback;
import unnamed.RouteInterceptor;
import unnamed.RouteRequest;

/**
 * A ROUTING target (RouteMeta.Type.ROUTING): a class that handles its route itself instead of
 * being an activity. The router creates it, injects its @PathVariable/@RequestParam fields from
 * the bundle and calls handle; the result is what open returns.
 */
public interface IRouting {
    boolean handle(Context context, RouteInterceptor interceptor, RouteRequest request, Bundle bundle,
                   RouteCallback callback);
}
