/*
 * Bridges a web page's payment request to native payment and reports the outcome back to the page
 * by calling window functions through the WebView. The page calls showPayment with a JSON string,
 * which is parsed into Param. The type field is mapped to a trade channel, and payWithType starts
 * a PayPresenter whose callback turns success, cancel and failure into JavaScript calls on the
 * same WebView. Missing or unknown types only show a toast.
 */
package com.vallenix.android.module.pay.webinterface;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.pay.huabei.pay.PayCallback;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;
import com.vallenix.android.webview.JsMethodManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONObject;

import unnamed.JsonUtils;

public class PayWebInterface extends JsMethodManager.JsInterface {

    /**
     * Name under which the page sees this interface, returned by getJsClassName.
     */
    private static final String NAME = "hybridPayment";

    private static final int REQ_PAY = 2329;

    public PayWebInterface(WebView webView) {
        super(webView);
    }

    /**
     * Wraps the pay call in a Runnable and registers it as the callback's retry action before
     * running it, so a retry repeats the same channel and order. Every outcome first dismisses the
     * activity's progress dialog. Each JavaScript URL is also handed to the analytics helper.
     */
    private void payWithType(PayApis.TradeChannel tradeChannel, String prefix, String orderId) {
        FbActivity fbActivity = (FbActivity) activity;
        PayCallback payCallback = new PayCallback(fbActivity, null) {
            @Override
            public void onError(Throwable cause) {
                fbActivity.getDialogManager().dismissProgress();
                // Only PayException reasons are mapped to page callbacks; any other throwable goes
                // to the base PayCallback handling and the page gets no call.
                if (cause instanceof PayPresenter.PayException) {
                    PayPresenter.PayException ex = (PayPresenter.PayException) cause;
                    switch (ex.reason) {
                        // Reason 30 is reported to the page as a cancel, and 42 as a failure with
                        // a fixed message.
                        case 30:
                            webView.loadUrl("javascript:window.onPayCancel()");
                            SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:window.onPayCancel()");
                            break;
                        case 42:
                            webView.loadUrl("javascript:window.onPayFail(\"请先安装支付宝应用\")");
                            SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:window.onPayFail(\"请先安装支付宝应用\")");
                            break;
                        default:
                            // the detail is quoted as a JS string literal so it cannot break out of the call
                            String failUrl = "javascript:window.onPayFail(" + JSONObject.quote(String.valueOf(ex.detail)) + ")";
                            webView.loadUrl(failUrl);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, failUrl);
                            break;
                    }
                } else {
                    super.onError(cause);
                }
            }

            @Override
            public void onSuccess(String orderId) {
                fbActivity.getDialogManager().dismissProgress();
                webView.loadUrl("javascript:window.onPaySuccess()");
                SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:window.onPaySuccess()");
            }
        };
        PayPresenter payPresenter = new PayPresenter(fbActivity, payCallback);
        Runnable task = () -> payPresenter.pay(tradeChannel, orderId, null);
        payCallback.setRetryAction(task);
        task.run();
    }

    /**
     * Holds the fields that JsonUtils.fromJson fills from the page's JSON in showPayment.
     */
    public static class Param extends BaseData {
        private String orderId;
        private String prefix;
        private String type;

        private Param() {
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getType() {
            return type;
        }
    }

    @Override
    public String getJsClassName() {
        return NAME;
    }

    /**
     * Entry point the page calls through the JavaScript bridge, with a JSON object such as
     * {"type":"ali","orderId":"..."}.
     */
    @JavascriptInterface
    public void showPayment(String paramStr) {
        Param param = JsonUtils.fromJson(paramStr, Param.class);

        // Covers both a missing and an empty type: a toast is shown and no payment starts.
        if(TextUtils.isEmpty(param.type)) {
            ToastUtils.showShort("没有指定支付方式");
            return;
        }

        // Only "weixin" and "ali" start a payment, and the match is case-sensitive, so "Ali" falls
        // to the unsupported toast.
        switch (param.type) {
            case "weixin":
                payWithType(PayApis.TradeChannel.WEIXIN, param.getPrefix(), param.getOrderId());
                break;
            case "ali":
                payWithType(PayApis.TradeChannel.ALIPAY, param.getPrefix(), param.getOrderId());
                break;
            default:
                ToastUtils.showShort("不支持该方式支付");
                break;
        }

    }
}
