/*
 * Stand-in: the message part of the IM SDK's V2 API (see V2TIMManager). It keeps every
 * conversation's messages in memory in the order sent, each user's deletions and read marks, and
 * tells the listeners of the messages others send to the logged-in user, the revokes of them and
 * the read receipts of the other side. The stand-in is one device: an event for a user waits until
 * that user logs in, then the listeners hear it.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.MessageCenter;
import com.tencent.imsdk.message.MessageKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.LongSupplier;

public class V2TIMMessageManager {
    /** A message older than this (seconds) can't be revoked; the error the app reads then is 10031. */
    static final long REVOKE_WINDOW = 120;

    /** The messages of each conversation (key: "c2c_" the two users in order, or "group_" id), oldest first. */
    private final Map<String, List<V2TIMMessage>> conversations = new HashMap<>();
    /** "user/msgID" of the messages each user deleted. */
    private final Set<String> deleted = new HashSet<>();
    /** "user/conversation key": the seq up to which that user read. */
    private final Map<String, Long> readSeq = new HashMap<>();
    /** The two users of each one-to-one conversation key. */
    private final Map<String, String[]> c2cUsers = new HashMap<>();
    /** "user/conversation id": the draft that user left there. */
    private final Map<String, String> drafts = new HashMap<>();
    private final CopyOnWriteArrayList<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    /** The events waiting for each user, in the order they came. */
    private final Map<String, List<Runnable>> pending = new HashMap<>();
    private final Random random = new Random();
    /** The clock, in seconds; a test may set another to age messages. */
    private LongSupplier clock = () -> System.currentTimeMillis() / 1000;

    V2TIMMessageManager() {
    }

    public void setClock(LongSupplier seconds) {
        clock = seconds;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        return new V2TIMMessage(elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        return new V2TIMMessage(elem);
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMFaceElem elem = new V2TIMFaceElem();
        elem.setIndex(index);
        elem.setData(data);
        return new V2TIMMessage(elem);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(new V2TIMSoundElem(soundPath, duration));
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        return new V2TIMMessage(new V2TIMFileElem(filePath, fileName));
    }

    /** A new message of the same elements, to send on to another conversation. */
    public V2TIMMessage createForwardMessage(V2TIMMessage message) {
        return new V2TIMMessage(message.elem);
    }

    /**
     * Sends to a user (receiver) or a group (groupID) as the logged-in user: the message gets its
     * id, seq, random number and time, the sender's nickname and avatar from its profile (no
     * nickname: its id), and the listeners hear of it. Not logged in, or neither
     * receiver nor group: an error, and the message is marked failed.
     */
    public synchronized String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                                           boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                                           V2TIMSendCallback<V2TIMMessage> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        boolean toGroup = groupID != null && !groupID.isEmpty();
        if (user == null || (!toGroup && (receiver == null || receiver.isEmpty()))) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            callback.onError(user == null ? 6014 : 6017, user == null ? "not logged in" : "no receiver");
            return null;
        }
        List<V2TIMMessage> list = conversation(toGroup ? groupKey(groupID) : c2cKey(user, receiver));
        boolean first = list.isEmpty();
        if (!toGroup) {
            c2cUsers.put(c2cKey(user, receiver), new String[]{user, receiver});
        }
        message.sender = user;
        V2TIMManager.getInstance().getUsersInfo(java.util.Collections.singletonList(user), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                V2TIMUserFullInfo profile = infos.isEmpty() ? new V2TIMUserFullInfo() : infos.get(0);
                message.faceUrl = profile.getFaceUrl();
                String nickName = profile.getNickName();
                message.nickName = nickName == null || nickName.isEmpty() ? user : nickName;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        message.receiver = toGroup ? null : receiver;
        message.groupID = toGroup ? groupID : null;
        message.seq = list.size() + 1;
        message.random = random.nextInt() & 0xffffffffL;
        message.timestamp = clock.getAsLong();
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        list.add(message);
        // The sender has read everything up to its own message.
        readSeq.put(user + "/" + keyOf(message), message.seq);
        callback.onProgress(100);
        callback.onSuccess(message);
        for (String recipient : recipientsOf(message)) {
            tell(recipient, () -> {
                for (V2TIMAdvancedMsgListener listener : listeners) {
                    listener.onRecvNewMessage(message);
                }
            });
        }
        V2TIMManager.getConversationManager().notifyChanged(
                conversationOf(toGroup ? "group_" + groupID : "c2c_" + receiver), first);
        return message.msgID;
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(c2cKey(V2TIMManager.getInstance().getLoginUser(), userID), count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(groupKey(groupID), count, lastMsg, callback);
    }

    /** Up to count messages older than lastMsg (null: from the newest), newest first, without those the user deleted. */
    private synchronized void history(String key, int count, V2TIMMessage lastMsg,
                                      V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        List<V2TIMMessage> list = conversation(key);
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0 && page.size() < count; i--) {
            V2TIMMessage message = list.get(i);
            if ((lastMsg == null || message.seq < lastMsg.seq) && !deleted.contains(user + "/" + message.msgID)) {
                page.add(message);
            }
        }
        callback.onSuccess(page);
    }

    /** The sender revokes its own message within two minutes of sending it. */
    public synchronized void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (message.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC || user == null || !user.equals(message.sender)) {
            callback.onError(6017, "not a message of this user");
            return;
        }
        if (clock.getAsLong() - message.timestamp > REVOKE_WINDOW) {
            callback.onError(10031, "revoke time limit exceeded");
            return;
        }
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        callback.onSuccess();
        List<MessageKey> keys = Collections.singletonList(new MessageKey(message.sender, message.groupID, message.msgID));
        for (String recipient : recipientsOf(message)) {
            tell(recipient, () -> {
                for (V2TIMAdvancedMsgListener listener : listeners) {
                    listener.onRecvMessageRevoked(message.msgID);
                }
                MessageCenter.getInstance().notifyRevoked(keys);
            });
        }
    }

    /** Deletes the messages for the logged-in user only. */
    public synchronized void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        for (V2TIMMessage message : messages) {
            deleted.add(user + "/" + message.msgID);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Marks the one-to-one conversation read and sends the other side a read receipt (who read, and when). */
    public synchronized void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        String key = c2cKey(user, userID);
        readSeq.put(user + "/" + key, (long) conversation(key).size());
        List<V2TIMMessageReceipt> receipts = new ArrayList<>();
        receipts.add(new V2TIMMessageReceipt(user, clock.getAsLong()));
        if (!userID.equals(user)) {
            tell(userID, () -> {
                for (V2TIMAdvancedMsgListener listener : listeners) {
                    listener.onRecvC2CReadReceipt(receipts);
                }
            });
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        readSeq.put(user + "/" + groupKey(groupID), (long) conversation(groupKey(groupID)).size());
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The messages of others after the logged-in user's read mark (one-to-one: userID; group: groupID). */
    public synchronized int getUnreadCount(String userID, String groupID) {
        String user = V2TIMManager.getInstance().getLoginUser();
        String key = groupID != null ? groupKey(groupID) : c2cKey(user, userID);
        long read = readSeq.getOrDefault(user + "/" + key, 0L);
        int unread = 0;
        for (V2TIMMessage message : conversation(key)) {
            if (message.seq > read && !user.equals(message.sender)
                    && message.status != V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                unread++;
            }
        }
        return unread;
    }

    /**
     * The logged-in user's conversations: one-to-one ones with a message, groups they belong to
     * with one; the newest last message first.
     */
    synchronized List<V2TIMConversation> conversationsOf(String user) {
        List<V2TIMConversation> found = new ArrayList<>();
        for (String key : conversations.keySet()) {
            String id = null;
            if (key.startsWith("group_") && V2TIMManager.getGroupManager().isMember(key.substring(6), user)) {
                id = key;
            } else if (c2cUsers.containsKey(key) && java.util.Arrays.asList(c2cUsers.get(key)).contains(user)) {
                String[] users = c2cUsers.get(key);
                id = "c2c_" + (users[0].equals(user) ? users[1] : users[0]);
            }
            V2TIMConversation conversation = id == null ? null : conversationOf(id);
            if (conversation != null) {
                found.add(conversation);
            }
        }
        found.sort((a, b) -> Long.compare(b.lastMessage.timestamp, a.lastMessage.timestamp));
        return found;
    }

    /**
     * The logged-in user's view of a conversation ("c2c_" user or "group_" id); null while it
     * holds no message the user has not deleted.
     */
    synchronized V2TIMConversation conversationOf(String conversationID) {
        String user = V2TIMManager.getInstance().getLoginUser();
        boolean group = conversationID.startsWith("group_");
        String peer = conversationID.substring(group ? 6 : 4);
        List<V2TIMMessage> list = conversations.get(group ? groupKey(peer) : c2cKey(user, peer));
        V2TIMMessage last = null;
        for (int i = list == null ? -1 : list.size() - 1; i >= 0 && last == null; i--) {
            if (!deleted.contains(user + "/" + list.get(i).msgID)) {
                last = list.get(i);
            }
        }
        if (last == null) {
            return null;
        }
        return new V2TIMConversation(group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C, peer,
                getUnreadCount(group ? null : peer, group ? peer : null), last, drafts.get(user + "/" + conversationID));
    }

    synchronized void setDraft(String conversationID, String draftText) {
        drafts.put(V2TIMManager.getInstance().getLoginUser() + "/" + conversationID, draftText);
    }

    /** A listener added twice hears each event once. */
    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    /** The users a message is for: its receiver, or the other members of its group. */
    private static List<String> recipientsOf(V2TIMMessage message) {
        List<String> users = new ArrayList<>(message.groupID != null
                ? V2TIMManager.getGroupManager().membersOf(message.groupID)
                : Collections.singletonList(message.receiver));
        users.remove(message.sender);
        return users;
    }

    /** Keeps an event for a user other than the logged-in one (the sender) until that user logs in. */
    private void tell(String user, Runnable event) {
        pending.computeIfAbsent(user, k -> new ArrayList<>()).add(event);
    }

    /** Hands the listeners the events that waited for the user who just logged in. */
    void deliverPending() {
        List<Runnable> events;
        synchronized (this) {
            events = pending.remove(V2TIMManager.getInstance().getLoginUser());
        }
        if (events != null) {
            for (Runnable event : events) {
                event.run();
            }
        }
    }

    private List<V2TIMMessage> conversation(String key) {
        return conversations.computeIfAbsent(key, k -> new ArrayList<>());
    }

    private static String keyOf(V2TIMMessage message) {
        return message.groupID != null ? groupKey(message.groupID) : c2cKey(message.sender, message.receiver);
    }

    private static String c2cKey(String a, String b) {
        return a.compareTo(b) < 0 ? "c2c_" + a + "_" + b : "c2c_" + b + "_" + a;
    }

    private static String groupKey(String groupID) {
        return "group_" + groupID;
    }
}
