/*
 * Entry point for WeChat SDK callbacks. The API object is created, registered with the app id and
 * handed the launching intent, and onNewIntent repeats this for each new delivery. Requests go to
 * the handler from PushRegistrar.getHandler(false). Subscribe-message responses are wrapped and
 * sent as a local "receive_subscribe_resp" broadcast, and other responses go to getHandler(true).
 * Each callback finishes the activity.
 */
package com.dalrovel.android.chushi.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.sundries.miniapp.WechatSubscribeMsgResp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.PushRegistrar;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so getIntent later returns this delivery rather than the one that
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        IWXAPIEventHandler handler = PushRegistrar.getHandler(false);
        // With no handler registered the request is dropped, but the activity still finishes.
        if (handler != null) {
            handler.onReq(baseReq);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SubscribeMessage.Resp) {
            Intent intent = new Intent("receive_subscribe_resp");
            intent.putExtra("wechat_subscribe_resp",
                    new WechatSubscribeMsgResp((SubscribeMessage.Resp) baseResp));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            IWXAPIEventHandler handler = PushRegistrar.getHandler(true);
            if (handler != null) {
                handler.onResp(baseResp);
            }
        }
        finish();
    }
}
