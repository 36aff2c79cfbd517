package com.vallenix.android.sundries.miniapp;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

import java.io.Serializable;

/**
 * WeChat's reply to a subscribe-message request, in a form that travels in an intent
 * (WXEntryActivity's "receive_subscribe_resp" broadcast).
 */
public class WechatSubscribeMsgResp implements Serializable {
    public final int errCode;
    public final String openId;
    public final String templateID;
    public final int scene;
    public final String action;
    public final String reserved;

    public WechatSubscribeMsgResp(SubscribeMessage.Resp resp) {
        errCode = resp.errCode;
        openId = resp.openId;
        templateID = resp.templateID;
        scene = resp.scene;
        action = resp.action;
        reserved = resp.reserved;
    }
}
