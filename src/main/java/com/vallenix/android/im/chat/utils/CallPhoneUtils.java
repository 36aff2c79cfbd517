/*
 * Lets the user reach another user either by an in-app audio call through TUICore's calling
 * service or by a server-placed phone call that a confirmation dialog guards. showCallOptions
 * shows a two-item menu only when a virtual call is available; otherwise it goes straight to the
 * privacy dialog. Confirming that dialog runs startCall and then requestPhoneCall.
 * requestPhoneCall reads the device's own line number when permitted and posts it with the
 * receiver id through CallApi. It then dismisses the progress dialog, shows the server message and
 * reports the outcome to CallTracker.
 */
package com.vallenix.android.im.chat.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import unnamed.CallApi;
import unnamed.CallTracker;
import unnamed.PopupMenuBuilder;
import org.apache.commons.lang3.StringUtils;

/**
 * 打电话助手类
 */
public class CallPhoneUtils {

    public static void startCall(final FbActivity activity, final String userId) {
        requestPhoneCall(activity, userId);
    }

    public static void showCallOptions(final FbActivity activity, final String userId, boolean isVirtualCallAvailable) {
        if (!isVirtualCallAvailable) {
            showPrivacyDialog(activity, userId);
            return;
        }
        new PopupMenuBuilder()
                .addItem("语音通话")
                .addItem("虚拟电话")
                .setCancelText("取消")
                .setOnItemClickListener((index, text) -> {
                    onCallTypeSelected(userId, activity, index, text);
                    // The click listener is a function type that returns Unit, so the lambda must
                    // return Unit.INSTANCE explicitly.
                    return Unit.INSTANCE;
                })
                .show(activity.findViewById(android.R.id.content));
    }

    public static void onCallTypeSelected(String userId, FbActivity activity, int index, String text) {
        // Index 0 starts the in-app audio call and 1 opens the phone-call confirmation; any other
        // index does nothing.
        switch (index) {
            case 0:
                startAudioCall(userId);
                break;
            case 1:
                showPrivacyDialog(activity, userId);
                break;
        }
    }

    public static void showPrivacyDialog(FbActivity activity, String userId) {
        new AlertDialog.Builder(activity)
                .dialogManager(activity.getDialogManager())
                .message("使用电话功能，示例应用将为你提供号码保护，对方仅看到平台号码")
                .negativeButton("取消")
                .positiveButton("拨打")
                .listener(new AlertDialog.Listener() {
                    @Override
                    public void onPositiveClick() {
                        // The call request is sent only on the positive button; the negative
                        // button just closes the dialog.
                        startCall(activity, userId);
                    }
                })
                .build()
                .show();
    }

    public static void startAudioCall(String userId) {
        Map<String, Object> param = new HashMap<>();

        // The single callee is wrapped in a one-element array under the "userIDs" key.
        final String[] userIDList = new String[1];
        userIDList[0] = userId;

        param.put("userIDs", userIDList);
        param.put("type", "audio");

        TUICore.callService("TUICallingService", "call", param);
    }

    public static void requestPhoneCall(final FbActivity activity, final String userId) {
        String phone = "";
        try {
            // getLine1Number throws SecurityException without phone-state permission; the
            // exception is printed and phone keeps its empty default.
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            phone = telephonyManager.getLine1Number();
        } catch (SecurityException e) {
           e.printStackTrace();
        }

        final HashMap<String, String> map = new HashMap<>();
        map.put("receiver_user_id", userId);
        // StringUtils.isEmpty treats both null and "" as empty. When no number is known,
        // "from_phone" is left out and the tracker later receives null for it.
        if (!StringUtils.isEmpty(phone)) {
           map.put("from_phone", phone);
        }

        // The progress dialog is shown before subscribing; both onFailure and onSuccess dismiss
        // it.
        activity.getDialogManager().showProgress(activity, "");
        // The request runs on the io scheduler and results arrive on the main thread, where toasts
        // and dialog changes are made.
        CallApi.get().callPhone(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseRsp<Boolean>>(activity) {
            @Override
            public void onFailure(int code, Throwable e) {
                activity.getDialogManager().dismissProgress();
                // Only ApiRspContentException messages are shown to the user. Other errors are
                // tracked without a toast.
                if (e instanceof ApiRspContentException) {
                    String message = e.getMessage();
                    ToastUtils.showShort(message);
                    CallTracker.trackCallResult(userId, map.get("from_phone"), false, message);
                } else {
                    CallTracker.trackCallResult(userId, map.get("from_phone"), false, e.getMessage());
                }
            }

            @Override
            public void onSuccess(BaseRsp<Boolean> rsp) {
                activity.getDialogManager().dismissProgress();
                ToastUtils.showShort(rsp.getMessage());
                // rsp.getData() is passed to the tracker as the call-success flag, with the server
                // message.
                CallTracker.trackCallResult(userId, map.get("from_phone"),rsp.getData(), rsp.getMessage());
            }
        });
    }
}
