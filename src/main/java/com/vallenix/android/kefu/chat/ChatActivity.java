/*
 * Runs the customer-service chat screen by wiring a message list, an input bar and a title bar to
 * a ChatPresenter, which owns the messages, and to an ImServiceSelectPresenter, which picks a
 * service. onCreate calls initView, which builds both presenters, logs in with the current user id
 * and checks the stored history account on the io scheduler. Back on the main thread,
 * onImAccountLoaded resumes that chat, starts a new one or asks for a service. The presenter calls
 * back through the ChatView methods to show progress, refresh rows, scroll and report init errors,
 * whose dialog closes the screen. Images are picked through a routed page and come back through
 * onActivityResult with request code 200.
 */
package com.vallenix.android.kefu.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.AppExecutor;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.kefu.CauseException;
import com.vallenix.android.kefu.R;
import com.vallenix.android.kefu.util.ContextMenuUtils;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.DimensionUtils;
import unnamed.RouteRequest;
import unnamed.Router;

/**
 * Chat screen for the kefu service. Before a conversation opens, it asks whether the account read
 * from KefuHistory.getAccount() can be resumed. The answer decides between resuming that chat, picking a service,
 * or starting a new chat with an order card or greeting.
 */
@Route("/kefu/chat/real")
public class ChatActivity extends BaseActivity implements ChatPresenter.ChatView, ImServiceSelectPresenter.ImServiceSelectListener {

    /**
     * The four view fields below are assigned by ChatActivity_ViewBinding's constructor and set to
     * null by its unbind; initView reads all of them except queueNumView.
     */
    @BindView(R.id.messages)
    public RecyclerView messageRecyclerView;
    @BindView(R.id.input_bar)
    public InputView inputView;
    @BindView(R.id.queue_num)
    public TextView queueNumView;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    /**
     * Created in initView and registered on this activity's lifecycle, so its onDestroy runs when
     * the activity is destroyed.
     */
    public ChatPresenter chatPresenter;
    public ChatMessageAdapter adapter;
    public ImServiceSelectPresenter imServiceSelectPresenter;

    /**
     * Passed to initConversation as the queue name; an empty value leaves queue info off outgoing
     * messages.
     */
    @RequestParam
    public String skillGroup;
    /**
     * Passed to initConversation as the agent name; when set, it is attached instead of the queue
     * info.
     */
    @RequestParam
    public String kefuStaffAccount;
    /**
     * When routed, sent as an order card after the conversation opens; on a new chat it replaces
     * the greeting.
     */
    @RequestParam
    public ChatActivity.OrderInfo orderInfo;
    /**
     * The routed target account. onImAccountLoaded overwrites it with the history account when
     * that is valid, and an empty value sends the user to the service picker.
     */
    @RequestParam
    public String imAccount;

    public static ChatPresenter getChatPresenter(ChatActivity activity) {
        return activity.chatPresenter;
    }

    /**
     * Travels in the route request and becomes the helpdesk order card in
     * ChatPresenter.sendOrderInfo, where price 9.5 is shown as "9.50￥".
     */
    public static class OrderInfo extends BaseData {
        //订单或商品信息
        public String title;//订单或商品标题信息
        public float price;//订单或商品的价格
        public String productUrl;//商品或订单的的详情页面，点击跳转链接
        public String imgUrl;//商品或订单图片url

        public OrderInfo(String title, float price, String productUrl, String imgUrl) {
            this.title = title;
            this.price = price;
            this.productUrl = productUrl;
            this.imgUrl = imgUrl;
        }
    }

    /**
     * Runs from onCreate and again after recreate() from the restart button. The login chain is
     * started last, after every view and presenter is wired, because its callbacks use the title
     * bar and the presenter.
     */
    public final void initView() {
        adapter = new ChatMessageAdapter();
        // The activity serves as context, lifecycle owner and view all at once.
        chatPresenter = new ChatPresenter(this, this, this);
        imServiceSelectPresenter = new ImServiceSelectPresenter(this, chatPresenter, this);
        // getMessages returns the presenter's own list, which the presenter changes before sending
        // notify calls through getAdapter; those calls only match the rows if the adapter reads
        // that same list.
        adapter.setMessages(chatPresenter.getMessages());
        adapter.bindPresenters(chatPresenter, imServiceSelectPresenter);
        adapter.setMenuHandler((menuType, message) -> handleContextMenu(menuType, message));
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Only the first row gets top padding, while every row gets bottom padding.
                // Neighbouring rows are therefore 18dp apart rather than twice that.
                if (position == 0) {
                    outRect.top = DimensionUtils.dpToPxInt(18);
                }
                outRect.bottom = DimensionUtils.dpToPxInt(18);
            }
        });
        messageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) messageRecyclerView.getLayoutManager();
                // Paging fires only when scrolling stops with the first row visible, so one fling
                // to the top asks loadMoreMessages for up to 25 messages before the current first
                // row.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                    //滚动到顶部时，加载更多消息
                    getChatPresenter(ChatActivity.this).loadMoreMessages();
                }
            }
        });
        messageRecyclerView.setAdapter(adapter);
        inputView.setChatPresenter(chatPresenter);
        inputView.setChatView(this);
        titleBar.setListener(new TitleBar.Listener() {
            @Override
            public void onRightClick() {
                KefuHistory.clear();
                // Restart clears the history, then recreates the activity on the main thread.
                // That runs initView again and re-reads the history's account.
                AppExecutor.getInstance().post(this::restart);
            }

            private void restart() {
                recreate();
            }
        });
        // Read once here, so the same account is both checked and handed to onImAccountLoaded.
        String historyAccount = KefuHistory.getAccount();
        // dismissProgress is called from hideLoading, hideServiceLoading and showInitError.
        getDialogManager().showProgress(this, "");
        // A non-zero reference id from the login becomes a CauseException in checkHistoryValid and
        // ends in onLoadError. The check runs on the io scheduler and the result is handled on the
        // main thread.
        new KefuLogin().login(this, AppRuntime.getInstance().getUserId())
                .flatMap(kefuReferenceId -> checkHistoryValid(historyAccount, kefuReferenceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isHistoryValid -> onImAccountLoaded(historyAccount, isHistoryValid), this::onLoadError);
    }

    /**
     * Any non-zero id fails the whole chain. Without an account, the answer is false without
     * consulting the helpdesk.
     */
    public static ObservableSource<Boolean> checkHistoryValid(String account, Integer kefuReferenceId) throws Exception {
        if (kefuReferenceId != 0) {
            throw new CauseException(kefuReferenceId);
        }
        if(TextUtils.isEmpty(account)){
            return Observable.just(false);
        }
        return KefuMessages.isHistoryValid(account);
    }

    /**
     * Follow-up for a resumed chat; unlike sendOrderOrGreeting it sends nothing when no order was
     * routed.
     */
    private void sendOrderInfo() {
        if (orderInfo != null) {
            chatPresenter.sendOrderInfo(orderInfo);
        }
    }

    /**
     * Returns true when the action was handled. Copy works only on text messages and puts the body
     * text on the clipboard as a plain clip. Delete breaks out of the switch to the shared tail.
     * Any other type returns false.
     */
    private boolean handleContextMenu(ContextMenuUtils.MenuType menuType, Message message) {
        switch (menuType) {

            case MENU_COPY:
                if (message.getType() == Message.Type.TXT) {
                    String copyText = null;
                    EMTextMessageBody msgBody = (EMTextMessageBody) message.body();
                    copyText = msgBody.getMessage();
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("", copyText));
                    ToastUtils.showShort("已复制");
                    return true;
                }
                return false;
            case MENU_DELETE:
                break;
            default:
                return false;
        }
        // Reached only from MENU_DELETE; it removes the message from the stored conversation, when
        // there is one, and every list row with the same id.
        chatPresenter.recallMessage(message);
        ToastUtils.showShort("已删除");
        return true;
    }

    /**
     * First message of a new chat: the order card when an order was routed, otherwise a fixed
     * greeting text.
     */
    private void sendOrderOrGreeting() {
        if (orderInfo != null) {
            chatPresenter.sendOrderInfo(orderInfo);
        } else {
            chatPresenter.sendText("你好");
        }
    }

    /**
     * Valid history resumes the stored account and afterwards sends only the order card, if any.
     * Otherwise the title bar is reset. Without a routed imAccount, the user picks
     * a service first; else a new chat opens with the order card or the greeting.
     */
    private void onImAccountLoaded(String account, Boolean isHistoryValid) throws Exception {
        if (isHistoryValid) {
            this.imAccount = account;
            // The label follows KefuHistory.isHistoryValid() rather than the checked result, and
            // updateTitleBar stores that same value back.
            updateTitleBar(KefuHistory.isHistoryValid());
            chatPresenter.initConversation(imAccount, skillGroup, kefuStaffAccount, this::sendOrderInfo);
        } else {
            updateTitleBar(false);
            if (TextUtils.isEmpty(imAccount)) {
                imServiceSelectPresenter.selectService();
            } else {
                chatPresenter.initConversation(imAccount, skillGroup, kefuStaffAccount, this::sendOrderOrGreeting);
            }
        }
    }

    /**
     * Login failures, history-check failures and a CauseException for a non-zero reference id all
     * end in the error dialog.
     */
    private void onLoadError(Throwable e) throws Exception {
        e.printStackTrace();
        showInitError(e);
    }

    /**
     * Shows the restart label only when the old chat was resumed, and keeps the same flag in the
     * history.
     */
    public final void updateTitleBar(boolean historyValid) {
        titleBar.getRightTextView().setText(historyValid ? "重新咨询" : "");
        titleBar.getRightTextView().setVisibility(historyValid ? View.VISIBLE : View.GONE);
        KefuHistory.setHistoryValid(historyValid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.kefu_chat_activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 200: image picker request code
            if (requestCode == 200 && data != null) {
                // The picker returns its selection under the Image class name. Since it is opened
                // with maxImagesCount 1, only the first entry is sent, and an empty list sends
                // nothing.
                List<Image> imageList = (List<Image>) data.getSerializableExtra(
                        Image.class.getName());
                if (imageList.size() == 0) {
                    return;
                }
                chatPresenter.sendImage(imageList.get(0).getPath());
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void showLoading() {
        getDialogManager().showProgress(this, "");
    }

    @Override
    public void hideLoading() {
        getDialogManager().dismissProgress();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Called after appends and after the initial load, so the newest row stays in view.
     */
    @Override
    public void scrollToBottom() {
        messageRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Progress is dismissed first. Both confirming and dismissing the dialog finish the activity.
     */
    @Override
    public void showInitError(Throwable e) {
        getDialogManager().dismissProgress();
        new AlertDialog.Builder(ChatActivity.this)
                .dialogManager(getDialogManager())
                .title(getString(R.string.kefu_init_fail_title))
                .message(getString(R.string.kefu_init_fail_msg))
                .positiveButton(getString(R.string.confirm))
                .negativeButton("")
                .cancelable(true)
                .listener(new AlertDialog.Listener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }

                    @Override
                    public void onDismiss() {
                        finish();
                    }
                })
                .build()
                .show();
    }

    /**
     * The second argument is the download progress code the presenter passes (0 to 100, or -1 on
     * failure); only the message reaches the adapter.
     */
    @Override
    public void onMessageUpdated(Message message, int position) {
        adapter.updateMessage(message);
    }

    /**
     * The service list could not load, so a toast is shown and the screen closes.
     */
    @Override
    public void onServicesLoadFailed() {
        ToastUtils.showShort(R.string.load_data_fail);
        finish();
    }

    /**
     * The service selector reports its history result here; the label and stored flag change just
     * as they do in onImAccountLoaded.
     */
    @Override
    public void onHistoryChecked(boolean historyValid) {
        updateTitleBar(historyValid);
    }

    @Override
    public void hideServiceLoading() {
        getDialogManager().dismissProgress();
    }

    @Override
    public void showServiceLoading() {
        getDialogManager().showProgress(this, "");
    }

    @Override
    public void openImagePicker() {
        // 200 is the request code checked in onActivityResult.
        Router.getInstance().open(this, new RouteRequest.PageRouteBuilder()
                .path("/moment/images/pick")
                .addParam("maxImagesCount", 1)
                .requestCode(200)
                .build());
    }

}
