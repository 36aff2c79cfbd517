/*
 * Shows a small card for one user, built in code: a line with the user id and, when chatEnabled is
 * set at creation, a "发消息" line that routes to /im/chat/ with that id and closes the card. After
 * the view is set, the user's IM profile is requested and, on the main thread, a non-empty
 * nickname turns the line into "nickname（id）". The request is disposed on dismiss.
 */
package com.vallenix.android.im.chat.subpage;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMUserProfile;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.ProfileApi;
import unnamed.Router;

/**
 * A chat member's card, shown to a visitor who taps an avatar: the user's nickname (from the IM
 * profile) and id, and, where chatting is enabled, "发消息", which opens the chat with them. As with
 * a signed-in user's card, chatting is enabled except in a one-to-one chat.
 */
public class UserInfoDialog extends BaseDialog {
    private final String userId;
    private boolean chatEnabled;
    private Disposable profileRequest;

    public UserInfoDialog(Context context, DialogManager dialogManager, String userId, String groupId, boolean isC2C) {
        super(context, dialogManager, null);
        this.userId = userId;
        // Chatting starts disabled for a one-to-one chat and enabled otherwise; setChatEnabled can
        // override this.
        this.chatEnabled = !isC2C;
    }

    /**
     * Read only in onCreate, so a change after the dialog was first created neither adds nor
     * removes the line.
     */
    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 20 dp in pixels, e.g. 40 px at density 2.
        int padding = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(getContext());
        // The id stands in until the profile arrives, and stays if there is no nickname or the
        // request fails, whose error is ignored.
        name.setText(userId);
        content.addView(name);
        if (chatEnabled) {
            TextView chat = new TextView(getContext());
            chat.setText("发消息");
            chat.setPadding(0, padding, 0, 0);
            chat.setOnClickListener(v -> {
                Router.getInstance().open(getContext(), "/im/chat/" + userId);
                dismiss();
            });
            content.addView(chat);
        }
        setContentView(content);
        profileRequest = ProfileApi.getUserProfiles(Collections.singletonList(userId), false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profiles -> {
                    TIMUserProfile profile = profiles.get(userId);
                    if (profile != null && profile.getNickName() != null && !profile.getNickName().isEmpty()) {
                        name.setText(profile.getNickName() + "（" + userId + "）");
                    }
                }, error -> { });
    }

    @Override
    public void dismiss() {
        if (profileRequest != null) {
            // Disposing keeps a late profile result from touching the card after it is gone.
            profileRequest.dispose();
        }
        super.dismiss();
    }
}
