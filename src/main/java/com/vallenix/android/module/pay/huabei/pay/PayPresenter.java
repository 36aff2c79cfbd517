package com.vallenix.android.module.pay.huabei.pay;

import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.common.activity.FbActivity;

import stubs.billing.BillingStandIn;

/**
 * Pays an order through a channel (the billing service, here its stand-in) and tells the callback
 * whether it was paid: onSuccess with the order, or onError with a PayException and its reason.
 */
public class PayPresenter {
    /** The buyer left the payment. */
    public static final int REASON_CANCELED = 30;
    /** The billing answered that the order is not paid. */
    public static final int REASON_UNPAID = 40;
    /** Alipay is not installed. */
    public static final int REASON_NO_ALIPAY = 42;

    private final FbActivity activity;
    private final PayCallback callback;

    public PayPresenter(FbActivity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void pay(PayApis.TradeChannel channel, String orderId, String payFrom) {
        activity.getDialogManager().showProgress(activity, "正在支付");
        if (BillingStandIn.pay(channel.name(), orderId)) {
            callback.onSuccess(orderId);
        } else {
            callback.onError(new PayException(REASON_UNPAID, "订单未支付"));
        }
    }

    /** Why a payment was not made: its reason code and a text for the buyer. */
    public static class PayException extends Exception {
        public final int reason;
        public final String detail;

        public PayException(int reason, String detail) {
            super(detail);
            this.reason = reason;
            this.detail = detail;
        }
    }
}
