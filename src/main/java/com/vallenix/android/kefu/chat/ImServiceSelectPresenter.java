/*
 * selectService shows the loading state, loads the service list on the io scheduler, handles the
 * answer on the main thread and hides the loading state on every outcome. A null or empty list is
 * reported the same way as a failed request. A non-empty list becomes a dialog, and the tapped
 * entry starts a conversation through the shared ChatPresenter.
 */
package com.vallenix.android.kefu.chat;

import android.app.AlertDialog;
import android.content.Context;

import com.vallenix.android.kefu.data.KefuService;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.KefuServices;

/**
 * Lets the user pick a customer service when the chat was opened without one: the services come
 * from the backend, and the one picked opens a new chat that starts with a greeting.
 */
public class ImServiceSelectPresenter {
    private final Context context;
    private final ChatPresenter chatPresenter;
    private final ImServiceSelectListener listener;

    public ImServiceSelectPresenter(Context context, ChatPresenter chatPresenter, ImServiceSelectListener listener) {
        this.context = context;
        this.chatPresenter = chatPresenter;
        this.listener = listener;
    }

    public void selectService() {
        listener.showServiceLoading();
        KefuServices.get().imServices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<List<KefuService>>() {
                    @Override
                    public void onSuccess(List<KefuService> services) {
                        listener.hideServiceLoading();
                        // A successful response with no services leaves nothing to pick, so it is
                        // treated as a load failure.
                        if (services == null || services.isEmpty()) {
                            listener.onServicesLoadFailed();
                            return;
                        }
                        showServices(services);
                    }

                    @Override
                    public void onFailure(int code, Throwable e) {
                        listener.hideServiceLoading();
                        listener.onServicesLoadFailed();
                    }
                });
    }

    private void showServices(List<KefuService> services) {
        // names[i] comes from services.get(i), so the dialog's which index selects the same
        // service whose name was tapped.
        String[] names = new String[services.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = services.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setTitle("请选择咨询类别")
                .setItems(names, (dialog, which) -> {
                    // The history flag is set to false before the new conversation starts. The
                    // Runnable handed to initConversation sends the greeting, and ChatPresenter
                    // decides when it runs.
                    listener.onHistoryChecked(false);
                    chatPresenter.initConversation(services.get(which).getImAccount(), null, null,
                            () -> chatPresenter.sendText("你好"));
                })
                .show();
    }

    /** What the chat screen shows while the services load and after. */
    public interface ImServiceSelectListener {
        void onServicesLoadFailed();

        void onHistoryChecked(boolean historyValid);

        void hideServiceLoading();

        void showServiceLoading();
    }
}
