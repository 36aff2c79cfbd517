package unnamed;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's link to WeChat (OpenSDK): init keeps the application, setAppId creates the IWXAPI for
 * that app id and registers the app with WeChat.
 */
public class WechatSdk {
    private static final WechatSdk INSTANCE = new WechatSdk();

    private Application application;
    private IWXAPI api;

    public static WechatSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }

    public void setAppId(String appId) {
        api = WXAPIFactory.createWXAPI(application, appId, true);
        api.registerApp(appId);
    }

    public IWXAPI getApi() {
        return api;
    }
}
