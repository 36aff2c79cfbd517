/*
 * Stand-in for the push service's registrar, which the app also uses as the keeper of the WeChat
 * event handlers (WXEntryActivity hands it WeChat requests and replies). No push service is
 * rebuilt: register() records the app's keys and a registration id made on the device, and the
 * handlers are kept here for the flows (sign-in, share) that wait for WeChat's answer.
 */
package unnamed;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.UUID;

public final class PushRegistrar {
    private static volatile String registrationId;
    private static volatile String appId;
    private static volatile String wechatAppId;
    private static volatile String appKey;
    private static volatile int notificationIcon;

    /** [0]: the handler of WeChat requests, [1]: the handler of WeChat replies. */
    private static final IWXAPIEventHandler[] HANDLERS = new IWXAPIEventHandler[2];

    private static final PushRegistrar INSTANCE = new PushRegistrar();

    private PushRegistrar() {
    }

    /** The registrar as an object, which a share callback is given (ShareListener). */
    public static PushRegistrar getInstance() {
        return INSTANCE;
    }

    public static synchronized void register(String pushAppId, String wxAppId, String pushAppKey, int iconRes) {
        appId = pushAppId;
        wechatAppId = wxAppId;
        appKey = pushAppKey;
        notificationIcon = iconRes;
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString();
        }
    }

    /** The id this device got at register(), or null before it. */
    public static String getRegistrationId() {
        return registrationId;
    }

    public static int getNotificationIcon() {
        return notificationIcon;
    }

    /** forResp: the handler of replies (true) or of requests (false); null when none is set. */
    public static IWXAPIEventHandler getHandler(boolean forResp) {
        return HANDLERS[forResp ? 1 : 0];
    }

    public static void setHandler(boolean forResp, IWXAPIEventHandler handler) {
        HANDLERS[forResp ? 1 : 0] = handler;
    }
}
