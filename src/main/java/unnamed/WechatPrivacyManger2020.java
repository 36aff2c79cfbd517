package unnamed;

import android.app.Application;

/**
 * Keeps the WeChat privacy settings that AppBootstrap.initWechat hands over: the application, a
 * configuration blob (stored as given, never read or decoded here) and the WeChat app id.
 */
public class WechatPrivacyManger2020 {
    private static final WechatPrivacyManger2020 INSTANCE = new WechatPrivacyManger2020();

    private Application application;
    private String configData;
    private String appId;

    public static WechatPrivacyManger2020 getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
