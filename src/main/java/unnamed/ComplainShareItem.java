/*
 * A share target that always reports itself as shareable. When chosen, it opens the in-app route
 * /complain/<complainId> in the current context, passes the complaint text as an extra, and plays
 * bottom-up enter and top-down exit animations.
 */
package unnamed;

import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.module.share.R;
import com.vallenix.android.module.share.ShareInfo;

public class ComplainShareItem extends ShareItem {
    public final long complainId;
    public final String complainContent;

    public ComplainShareItem(Builder builder, long complainId, String complainContent) {
        super(builder);
        this.complainId = complainId;
        this.complainContent = complainContent;
    }

    @Override
    public boolean isShareable() {
        return true;
    }

    /**
     * shareInfo and callback are not read, so nothing is reported back through the callback.
     */
    @Override
    public void share(ShareInfo shareInfo, Callback callback) {
        String path = "/complain/" + complainId;
        RouteRequest request = new RouteRequest.PageRouteBuilder()
                .path(path)
                .extra("", complainContent)
                .anim(R.anim.view_in_bottom_up, R.anim.view_out_top_down)
                .build();
        Router.getInstance().open(AppRuntime.getInstance().getCurrentContext(), request);
    }
}
