/*
 * Stand-in for the sharing SDK's manager (share to WeChat and other apps). No sharing service is
 * rebuilt: it keeps what the app hands it (the WeChat app id, the image loader that shared images
 * go through, the flavour check) and reports WeChat as enabled once an app id is set.
 */
package unnamed;

import android.app.Application;
import android.widget.ImageView;

public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    private Application application;
    private ShareConfig config;
    private ImageLoader imageLoader;
    private FlavorChecker flavorChecker;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app, String wechatAppId) {
        application = app;
        config = new ShareConfig(wechatAppId);
    }

    /** Null before init. */
    public ShareConfig getConfig() {
        return config;
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setFlavorChecker(FlavorChecker checker) {
        flavorChecker = checker;
    }

    public FlavorChecker getFlavorChecker() {
        return flavorChecker;
    }

    public interface ImageLoader {
        void loadImage(ImageView view, String url);
    }

    public interface FlavorChecker {
        boolean isFlavor();
    }

    public static class ShareConfig {
        private final String wechatAppId;

        public ShareConfig(String wechatAppId) {
            this.wechatAppId = wechatAppId;
        }

        public boolean isWechatEnabled() {
            return wechatAppId != null && !wechatAppId.isEmpty();
        }
    }
}
