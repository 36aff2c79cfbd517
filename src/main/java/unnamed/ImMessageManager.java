package unnamed;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.Utils;
import com.vallenix.android.im.data.message.Message;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;
import com.tencent.imsdk.message.MessageCenter;
import com.tencent.imsdk.message.MessageKey;
import com.tencent.imsdk.message.MessageListener;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageExtension;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ImMessageManager {

    public static ImMessageManager instance;

    public static ImMessageManager getInstance() {
        if (instance == null) {
            synchronized (ImMessageManager.class) {
                if (instance == null) {
                    instance = new ImMessageManager();
                }
            }
        }
        return instance;
    }

    public List<ImMessageListener> listeners = new ArrayList<>();
    public boolean notificationEnabled;
    public boolean suppressNotify;

    public void addListener(ImMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void cancelNotification(String msgId) {
        if (!TextUtils.isEmpty(msgId)) {
            NotificationUtils.cancel(msgId.hashCode());
        }
    }

    public void removeListener(ImMessageListener listener) {
        listeners.remove(listener);
    }

    public final V2TIMAdvancedMsgListener advancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            super.onRecvNewMessage(msg);
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
                // 处理群 tips
                GroupTipsManager.getInstance().handle(msg.getGroupTipsElem());
            }
            onNewMessages(Collections.singletonList(msg));
        }

        @Override
        public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {
            super.onRecvMessageReadReceipts(receiptList);
        }

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            onReadReceipts(receiptList);
        }

        @Override
        public void onRecvMessageModified(V2TIMMessage msg) {
            super.onRecvMessageModified(msg);
        }

        @Override
        public void onRecvMessageExtensionsChanged(String msgID, List<V2TIMMessageExtension> extensionList) {
            super.onRecvMessageExtensionsChanged(msgID, extensionList);
        }

        @Override
        public void onRecvMessageExtensionsDeleted(String msgID, List<String> extensionKeyList) {
            super.onRecvMessageExtensionsDeleted(msgID, extensionKeyList);
        }
    };

    public final MessageListener revokeListener = new MessageListener() {
        @Override
        public void onReceiveMessageRevoked(List<MessageKey> messageKeyList) {
            for (MessageKey messageKey : messageKeyList) {
                notifyRevoked(new TIMMessageLocator(messageKey.getSenderUserID(), messageKey.getGroupID(), messageKey.getMessageID()));
            }
        }
    };

    public void registerListeners() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
        MessageCenter.getInstance().addMessageListener(revokeListener);
    }

    public void notifyRevoked(TIMMessageLocator timMessageLocator) {
        for (ImMessageListener listener : listeners) {
            listener.onMessageRevoked(new MessageLocatorWrapper(timMessageLocator));
        }
    }

    public boolean onNewMessages(List<V2TIMMessage> msgs) {
        List<MessageWrapper> messages = new LinkedList<>();
        for (V2TIMMessage msg : msgs) {
            TIMMessage timMsg = new TIMMessage(msg);
            messages.add(new MessageWrapper(timMsg.getSender(), timMsg));
        }
        // send to listeners
        for (ImMessageListener listener : listeners) {
            listener.onNewMessages(messages);
        }
        if (notificationEnabled && !suppressNotify) {
            for (V2TIMMessage msg : msgs) {
                TIMMessage timMsg = new TIMMessage(msg);
                int type = ConversationTypes.toValue(timMsg.getConversation().getType());
                if (type == 2 || type == 1) {
                    NotificationUtils.notify(timMsg.getSender().hashCode(), builder -> {
                        showNotification(timMsg, type, builder);
                    });
                }
            }
        }
        return true;
    }

    public void onReadReceipts(List<V2TIMMessageReceipt> receipts) {
        List<TIMMessageReceipt> timMessageReceipts = new LinkedList<>();
        for (V2TIMMessageReceipt receipt : receipts) {
            timMessageReceipts.add(new TIMMessageReceipt(receipt));
        }
        // notify listeners
        for (ImMessageListener listener : listeners) {
            listener.onReadReceipts(timMessageReceipts);
        }
        // update read time
        Map<String, Long> lastReadTime = new HashMap<>();
        for (TIMMessageReceipt receipt : timMessageReceipts) {
            if (receipt.getPeer() == null) {
                continue;
            }
            String key = receipt.getPeer();
            Long time = lastReadTime.get(key);
            if (time == null) {
                lastReadTime.put(key, receipt.getTimestamp() * 1000L);
            } else {
                lastReadTime.put(key, Math.max(time, receipt.getTimestamp() * 1000L));
            }
        }
        for (Map.Entry<String, Long> entry : lastReadTime.entrySet()) {
            ReadReceiptManager.updateReadTime(entry.getKey(), entry.getValue());
        }

    }

    public static void showNotification(TIMMessage message, int type, NotificationCompat.Builder builder) {
        int icon = 0;
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(
                AppUtils.getAppPackageName() + ":drawable/logo",
                null,
                null);
        if (resourceId != 0) {
            icon = resourceId;
        } else {
            icon = com.vallenix.android.im.R.drawable.logo;
        }
        String userName = TextUtils.isEmpty(message.getNickName()) ? message.getSender() : message.getNickName();
        Message chatMessage = MessageConverter.convert(message);
        CharSequence summary = chatMessage == null ? "" : chatMessage.getSummary();

        Intent intent = new Intent().setClassName(Utils.getApp(), "com.vallenix.android.im.chat.ChatActivity");
        intent.putExtra("identify", message.getSender());
        intent.putExtra("type", type);

        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        Application application = Utils.getApp();
        int requestCode = message.getSender().hashCode();
        PushAutoTrackHelper.hookIntentGetActivity(application, requestCode, intent, flag);
        PendingIntent pendingIntent = PendingIntent.getActivity(application, requestCode, intent, flag);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, application, requestCode, intent, flag);

        builder.setSmallIcon(icon)
                .setAutoCancel(true)
                .setContentTitle(userName)
                .setContentText(summary)
                .setContentIntent(pendingIntent);
    }

    public void setSuppressNotify(boolean suppress) {
        suppressNotify = suppress;
    }
}
