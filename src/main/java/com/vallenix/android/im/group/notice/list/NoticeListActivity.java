/*
 * Lists a group's notices in a scrolling column built in code. launch puts the group and chat
 * state into the intent. onCreate adds a title and asks the backend for the notices of the groupId
 * extra, and each notice returned becomes a text row.
 */
package com.vallenix.android.im.group.notice.list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.group.notice.Notice;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ImApi;
import unnamed.TimeFormatter;

/** A group's notices from the backend, newest first: each one's text, editor and time. */
public class NoticeListActivity extends FbActivity {
    /**
     * Passed as the second range argument of the notices request, after 0.
     */
    private static final int MAX_NOTICES = 100;

    public static void launch(FbActivity activity, String groupId, boolean atMe, String groupName, int unreadCount) {
        activity.startActivity(new Intent(activity, NoticeListActivity.class)
                .putExtra("groupId", groupId)
                .putExtra("atMe", atMe)
                .putExtra("groupName", groupName)
                .putExtra("unreadCount", unreadCount));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 16 dp to pixels, dropping any fraction: at density 2.75 this is 44 px. The same
        // value pads the column and each row.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("群公告");
        title.setTextSize(17);
        list.addView(title);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // views may be added. getDataWhenSuccess turns the response into the notice list before
        // BaseObserver, bound to this activity, receives it.
        ImApi.getInstance()
                .listNotices(getIntent().getStringExtra("groupId"), 0, MAX_NOTICES)
                .map(BaseRsp::getDataWhenSuccess)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<Notice>>(this) {
                    @Override
                    public void onSuccess(@NonNull List<Notice> notices) {
                        for (Notice notice : notices) {
                            TextView row = new TextView(NoticeListActivity.this);
                            // Each row shows the text on its first line and, on the second, the
                            // editor and the formatted update time two spaces apart.
                            row.setText(String.format("%s\n%s  %s", notice.getContent(), notice.getEditor(),
                                    TimeFormatter.format(notice.getUpdatedTime())));
                            row.setPadding(0, padding, 0, padding);
                            list.addView(row);
                        }
                    }
                });
    }
}
