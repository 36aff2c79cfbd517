package com.vallenix.android.im.chat.notice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.data.group.ImMessage;
import com.vallenix.android.im.data.group.ImUserGroupDetail;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.group.notice.Notice;
import com.vallenix.android.im.group.notice.list.NoticeListActivity;
import com.vallenix.android.im.logic.UserInfoManager;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatHost;
import unnamed.CollectionUtils;
import unnamed.TimeFormatter;
import unnamed.ImApi;
import unnamed.NoticeChecks;
import io.reactivex.Observable;
import androidx.core.util.Pair;
import unnamed.SharedPrefs;
import org.apache.commons.lang3.StringUtils;
import com.vallenix.android.im.chat.utils.InputSpannableUtils;
import unnamed.WindowInsetsHelper;
import unnamed.DimensionUtils;

/**
 * 公告相关处理
 */

public class AsyncNoticeRender {

    public final ChatHost host;
    public final View anchorView;
    public PopupWindow popupWindow;
    public List<ImMessage> unreadAtMessages;

    public AsyncNoticeRender(ChatHost host, View anchorView) {
        this.host = host;
        this.anchorView = anchorView;
    }

    public void onGroupInfoReady(
            TIMGroupDetailInfo groupDetailInfo,
            final TIMGroupSelfInfo selfInfo,
            TIMUserProfile managerProfile) {
        // Only conversation type 1 gets the notice dialog and the at-me popup, and the two are
        // loaded independently.
        if (host.getConversationType() != 1) {
            return;
        }
        loadNoticeData(groupDetailInfo, selfInfo, managerProfile);
        fetchGroupDetail();
    }

    public final void fetchGroupDetail() {
        ImApi.getInstance()
                .getUserGroupDetail(host.getGroupId())
                .subscribe(new BaseObserver<BaseRsp<ImUserGroupDetail>>() {
                    @Override
                    public void onSuccess(@NonNull BaseRsp<ImUserGroupDetail> imUserGroupDetailBaseRsp) {
                        renderAtMeFromDetail(imUserGroupDetailBaseRsp.getData());
                    }
                });

    }

    public final void loadNoticeData(TIMGroupDetailInfo groupDetailInfo, final TIMGroupSelfInfo selfInfo, TIMUserProfile managerProfile) {
        if (NoticeChecks.isInvalid(groupDetailInfo)) {
            return;
        }

        final String groupName = NoticeChecks.getGroupName(selfInfo, managerProfile);
        final boolean atMe = NoticeChecks.isAtMe(selfInfo);


        String groupId = host.getGroupId();

        // Each source falls back on error, to a count of 0 or an empty list, so zip still emits.
        // displayNoticeDialog then does nothing because the count is 0 or the notice is null.
        Observable
                .zip(ImApi.getInstance()
                                .getNoticeUnreadCount(groupId)
                                .map(rsp -> rsp.getData().getUnReadCount())
                                .onErrorReturnItem(0),
                        ImApi.getInstance()
                                .listNotices(groupId, 0, 2)
                                .map(BaseRsp::getData)
                                .onErrorReturnItem(new ArrayList<>()),
                        (unreadCount, notices) -> {
                            Notice latestNotice = null;
                            // Picks the notice with the largest update time among the first two
                            // listed. On a tie the earlier one stays.
                            for (Notice notice : (List<Notice>) notices) {
                                if (latestNotice == null || latestNotice.getUpdatedTime() < notice.getUpdatedTime()) {
                                    latestNotice = notice;
                                }
                            }
                            return new Pair<>(unreadCount, latestNotice);
                        })
                .subscribe(new BaseObserver<Pair<Integer, Notice>>() {
                    @Override
                    public void onSuccess(@NonNull Pair<Integer, Notice> ret) {
                        showUnreadNotice(groupName, atMe, ret.first, ret.second);
                    }
                });

    }

    private void showUnreadNotice(String groupName, boolean atMe, Integer unreadCount, Notice notice) {
        displayNoticeDialog(groupName, atMe, unreadCount, notice);
    }

    private void renderAtMeFromDetail(ImUserGroupDetail data) {
        showAtMePopup(data);
    }


    /**
     * The message argument is ignored. The mention uses the sender id and name captured when the
     * dialog was opened.
     */
    private void replyToSender(String nameId, String nameNotice, ImMessage message) {
        host.mentionUser(nameId, nameNotice);
    }

    private void showNextAtMe(View v) {
        if (CollectionUtils.isEmpty(unreadAtMessages)) {
            return;
        }
        // Each tap on the popup opens the first remaining entry, marks it read on the server and
        // updates the badge. The badge dismisses the popup once the list is empty.
        ImMessage atMeMessage = unreadAtMessages.remove(0);
        final String nameId = atMeMessage.getSender().getIdentifier();
        final String nameNotice = atMeMessage.getSender().getNameCard();

        (new AtMeMessageDialog(
                host.getFbActivity(),
                host.getFbActivity().getDialogManager(),
                atMeMessage,
                message -> replyToSender(nameId, nameNotice, message)
        ))
                .show();

        markAtMessageRead(atMeMessage.getId());
        refreshUnreadBadge();
    }


    public void removeAtMessage(Message msg) {
        if (CollectionUtils.isEmpty(unreadAtMessages) ||
                msg == null ||
                msg.getTimMessage() == null) {
            return;

        }
        long seq = msg.getTimMessage().getSeq();
        for (int i = 0; i < unreadAtMessages.size(); i++) {
            // An at-me entry's id is compared with the TIM message sequence number, and only the
            // first match is removed.
            if (unreadAtMessages.get(i).getId() == seq) {
                markAtMessageRead(unreadAtMessages.remove(i).getId());
                refreshUnreadBadge();
                return;
            }
        }
    }

    public final void refreshUnreadBadge() {
        // Does nothing until showAtMePopup has created the popup.
        if (popupWindow == null) {
            return;
        }
        if (CollectionUtils.isEmpty(unreadAtMessages)) {
            popupWindow.dismiss();
        } else {
            TextView unreadNumText = popupWindow.getContentView().findViewById(R.id.unread_at_num);
            // Capped for display: 150 unread shows 99.
            unreadNumText.setText(String.valueOf(Math.min(unreadAtMessages.size(), 99)));
        }
    }


    public final void markAtMessageRead(long id) {
        // The server result is not observed, and local state never depends on it.
        ImApi.getInstance()
                .readAtMessage(host.getGroupId(), id)
                .subscribe(result -> { }, throwable -> { });
    }

    public final void displayNoticeDialog(final String groupName, final boolean atMe, Integer unreadCount, final Notice notice) {
        if (unreadCount == null || unreadCount <= 0 || notice == null) {
            return;
        }
        // The key is per user and group, e.g. notice_<userId>_<groupId>. It stores the id of the
        // last confirmed notice.
        final String noticeKey = "notice_" +
                UserInfoManager.getInstance().getUserId() +
                "_" + host.getGroupId();

        String savedId = SharedPrefs.getString("data", noticeKey, "");
        // The dialog keeps appearing until the confirm button stores this notice id. Tapping
        // elsewhere on the dialog only dismisses it.
        if (!StringUtils.equals(savedId, String.valueOf(notice.getId()))) {
            FbActivity activity = host.getFbActivity();
            BaseDialog dlg = new BaseDialog(activity, activity.getDialogManager(), null, R.style.Dialog_Transparent) {

                @Override
                public void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    WindowInsetsHelper.apply(getWindow());

                    View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.im_chat_geoup_notice_dialog, null);
                    setContentView(dialogView);
                    dialogView.setOnClickListener(v -> {
                        dismiss();
                    });
                    TextView contentText = dialogView.findViewById(R.id.notice_content);
                    contentText.setText(notice.getContent());
                    InputSpannableUtils.enableUrlClicks(contentText);
                    TextView moreText = dialogView.findViewById(R.id.notice_more);
                    // The count text and arrow are styled only when more than one notice is
                    // unread, but tapping opens the list in either case.
                    if (unreadCount > 1) {
                        moreText.setText(String.format("%s条未读公告", unreadCount));
                        moreText.setTextColor(Color.parseColor("#FF6D25"));
                        moreText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                moreText.getResources().getDrawable(R.drawable.im_arrow_right_orange), null);
                    }
                    moreText.setOnClickListener(v -> {
                        NoticeListActivity.launch(host.getFbActivity(), host.getGroupId(), atMe, groupName, unreadCount);
                    });
                    ((TextView) dialogView.findViewById(R.id.notice_info)).setText(
                            String.format("%s  %s",
                                    notice.getEditor(),
                                    TimeFormatter.format(notice.getUpdatedTime()))
                    );

                    dialogView.findViewById(R.id.notice_confirm)
                            .setOnClickListener(v -> {
                                // Saved locally before the server read call, so the dialog stays
                                // suppressed even if that call fails.
                                SharedPrefs.putString("data", noticeKey, String.valueOf(notice.getId()));
                                ImApi.getInstance().readNotice(host.getGroupId(), notice.getId()).subscribe(result -> { }, throwable -> { });
                                dismiss();
                            });
                }
            };
            dlg.show();
            return;
        }
    }

    public final void showAtMePopup(ImUserGroupDetail detail) {
        if (detail == null || CollectionUtils.isEmpty(detail.getUnreadAtMeMessages())) {
            return;
        }
        // The list from the response is kept and shrunk in place as entries are opened or removed.
        unreadAtMessages = detail.getUnreadAtMeMessages();
        View contentView = LayoutInflater.from(anchorView.getContext())
                .inflate(R.layout.im_chat_group_at_me_view, null);

        // Created non-focusable, via the final false argument.
        popupWindow = new PopupWindow(
                contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        // Sets the count before showing, so the badge is correct on first display.
        refreshUnreadBadge();
        contentView.setOnClickListener(this::showNextAtMe);
        popupWindow.showAsDropDown(anchorView, 0, DimensionUtils.dpToPxFloat(10f), Gravity.BOTTOM | Gravity.END);
    }
}
