/*
 * Stand-in for the sharing SDK's manager (share to WeChat and other apps). No sharing service is
 * rebuilt: it keeps what the app hands it (the WeChat app id, the image loader that shared images
 * go through, the flavour check) and reports WeChat as enabled once an app id is set. A share
 * request that the share panel (ShareDialog) hands it is kept as the last share; nothing is sent.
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
    private Object lastShare;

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

    /** Takes a share request (what the share panel built for the channel picked) and keeps it. */
    public void share(Object request) {
        lastShare = request;
    }

    /** The last share request, or null. */
    public Object getLastShare() {
        return lastShare;
    }

    /** A share request of the stand-in: the channel and what is shared. */
    public static class ShareRequest {
        public final int shareType;
        public final com.vallenix.android.module.share.ShareInfo info;

        public ShareRequest(int shareType, com.vallenix.android.module.share.ShareInfo info) {
            this.shareType = shareType;
            this.info = info;
        }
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
