package com.vallenix.android.im.chat.bar;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.friendship.TIMFriend;
import com.vallenix.android.im.R;

import unnamed.ChatBarHost;
import unnamed.GroupInfoUtils;

/**
 * The chat's title bar: back, the friend's or the group's name, the mute state, and for a
 * one-to-one chat opened without a located message the phone call. Where the chat was opened from
 * (fromConversationList) changes nothing in it.
 */
public class ChatBarRender {
    private final ChatBarHost host;
    private final TextView titleView;
    private final TextView muteView;
    private final View callView;

    public ChatBarRender(ChatBarHost host, View titleBar, boolean fromConversationList) {
        this.host = host;
        titleView = titleBar.findViewById(R.id.chat_title);
        muteView = titleBar.findViewById(R.id.chat_mute);
        callView = titleBar.findViewById(R.id.chat_call);
        titleBar.findViewById(R.id.chat_back).setOnClickListener(v -> host.getFbActivity().onBackPressed());
    }

    /** The friend's remark, else his nickname, else his id; "来自" the group he was found in. */
    public void bindFriend(TIMUserProfile profile, TIMFriend friend, String fromGroupIdentify, String fromGroupName,
                           boolean isSetShutUpEnable, boolean isShutUp, boolean canCall) {
        String name = friend.getRemark();
        if (TextUtils.isEmpty(name)) {
            name = TextUtils.isEmpty(profile.getNickName()) ? profile.getIdentifier() : profile.getNickName();
        }
        titleView.setText(TextUtils.isEmpty(fromGroupName) ? name : name + "（来自" + fromGroupName + "）");
        muteView.setText("已禁言");
        muteView.setVisibility(isSetShutUpEnable && isShutUp ? View.VISIBLE : View.GONE);
        callView.setVisibility(canCall ? View.VISIBLE : View.GONE);
        callView.setOnClickListener(v -> host.callPhone(false));
    }

    public void bindGroup(TIMGroupDetailInfo groupDetailInfo) {
        titleView.setText(GroupInfoUtils.getGroupName(groupDetailInfo));
        callView.setVisibility(View.GONE);
    }

    /** Shows "全员禁言" while the group's mute of all members lasts. */
    public void updateMuteAll(int muteAllExpireTime) {
        muteView.setText("全员禁言");
        muteView.setVisibility(muteAllExpireTime * 1000L > System.currentTimeMillis() ? View.VISIBLE : View.GONE);
    }
}
