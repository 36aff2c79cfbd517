/*
 * Stand-in: TUICore, the hub of Tencent's UI kits (here its calling kit, "TUICallingService"),
 * which needs the IM SDK's native code and the call servers. It hands a service call to the
 * service registered under that name, as the kit does; with none registered (no calling kit in
 * this build) the call is dropped and null returned.
 */
package com.tencent.qcloud.tuicore;

import android.util.Log;

import com.tencent.qcloud.tuicore.interfaces.ITUIService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TUICore {
    private static final Map<String, ITUIService> SERVICES = new ConcurrentHashMap<>();

    public static void registerService(String serviceName, ITUIService service) {
        SERVICES.put(serviceName, service);
    }

    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        ITUIService service = SERVICES.get(serviceName);
        if (service == null) {
            Log.w("TUICore", "no service " + serviceName + " for " + method);
            return null;
        }
        return service.onCall(method, param);
    }
}
