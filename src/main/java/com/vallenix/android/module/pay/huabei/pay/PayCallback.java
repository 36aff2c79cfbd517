package com.vallenix.android.module.pay.huabei.pay;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;

/**
 * What a payment's owner hears from PayPresenter: the order paid, or why not. By default an error
 * closes the progress and tells the reason; retryAction pays again.
 */
public abstract class PayCallback {
    protected final FbActivity activity;
    protected final String payFrom;
    private Runnable retryAction;

    public PayCallback(FbActivity activity, String payFrom) {
        this.activity = activity;
        this.payFrom = payFrom;
    }

    public abstract void onSuccess(String orderId);

    public void onError(Throwable cause) {
        activity.getDialogManager().dismissProgress();
        String detail = cause instanceof PayPresenter.PayException ? ((PayPresenter.PayException) cause).detail : null;
        ToastUtils.showShort(detail != null ? detail : "支付失败");
    }

    public void setRetryAction(Runnable retryAction) {
        this.retryAction = retryAction;
    }

    public Runnable getRetryAction() {
        return retryAction;
    }
}
