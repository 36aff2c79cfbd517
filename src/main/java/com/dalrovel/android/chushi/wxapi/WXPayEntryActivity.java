/*
 * Receives WeChat payment results, registering the API and passing each incoming intent to it. A
 * pay response is copied into a "pay.weixin" intent with its error code and error text, plus the
 * prepay id for a PayResp. That intent goes to the runtime's dispatchIntent and the activity
 * finishes. Requests and other response types are only logged.
 */
package com.dalrovel.android.chushi.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.AppRuntime;
import com.dalrovel.android.chushi.R;
import com.dalrovel.android.chushi.UniRuntime;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.Logger;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static final String TAG = WXPayEntryActivity.class.getName();

    public IWXAPI api;

    @Override
    public int getLayoutId() {
        return R.layout.pay_result_weixin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.debug(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.info(TAG, String.format("onResp: type:%s, errCode:%s, errStr:%s", resp.getType(), resp.errCode, resp.errStr));
        // Only pay commands finish the activity; any other response type leaves it open on the pay
        // result layout.
        if (ConstantsAPI.COMMAND_PAY_BY_WX == resp.getType()) {
            Intent broadcastIntent = new Intent("pay.weixin");
            broadcastIntent.putExtra("key.pay.weixin.errcode", resp.errCode);
            broadcastIntent.putExtra("key.pay.weixin.errmsg", resp.errStr);
            // The prepay id is added only for a PayResp, so receivers of the broadcast may find it
            // absent.
            if (resp instanceof PayResp) {
                PayResp payResp = (PayResp) resp;
                broadcastIntent.putExtra("key.pay.weixin.prepayId", payResp.prepayId);
            }
            ((UniRuntime) AppRuntime.getInstance()).dispatchIntent(broadcastIntent);
            finish();
        }
    }
}
