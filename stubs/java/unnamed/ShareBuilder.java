/*
 * Stand-in for the sharing SDK's share types (see ShareDialog): what a share of a channel reports
 * to its owner.
 */
package unnamed;

import com.vallenix.android.module.share.ShareInfo;

public final class ShareBuilder {
    private ShareBuilder() {
    }

    public interface Callback {
        void onProgress(int shareType, String msg);

        void onSuccess(ShareInfo info);

        void onFinish(ShareInfo info);

        void onFailure(Throwable cause);

        void onError(ShareInfo info, Throwable throwable);

        void onCancel(ShareInfo info);

        void onResult(ShareInfo info, Object result);

        void onNotInstalled();
    }
}
