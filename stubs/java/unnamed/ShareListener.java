/*
 * Stand-in for the sharing SDK's base share callback (see ShareDialog): it hears nothing by
 * itself; WeChat's answers would reach it through the handler registry it is given (PushRegistrar).
 */
package unnamed;

import com.vallenix.android.module.share.ShareInfo;

public class ShareListener implements ShareBuilder.Callback {
    protected final PushRegistrar registrar;

    public ShareListener(PushRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onProgress(int shareType, String msg) {
    }

    @Override
    public void onSuccess(ShareInfo info) {
    }

    @Override
    public void onFinish(ShareInfo info) {
    }

    @Override
    public void onFailure(Throwable cause) {
    }

    @Override
    public void onError(ShareInfo info, Throwable throwable) {
    }

    @Override
    public void onCancel(ShareInfo info) {
    }

    @Override
    public void onResult(ShareInfo info, Object result) {
    }

    @Override
    public void onNotInstalled() {
    }
}
