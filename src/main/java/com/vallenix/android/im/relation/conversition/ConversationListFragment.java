package com.vallenix.android.im.relation.conversition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.im.R;
import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.relation.ForwardConfirmDialog;
import com.vallenix.android.im.relation.group.RelationGroup;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.vallenix.android.retrofit.observer.BaseApiObserver;
import com.google.gson.JsonElement;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ConversationAdapter;
import unnamed.ConversationAdapterListener;
import unnamed.ConversationNavigator;
import unnamed.ConversationSharedViewModel;
import unnamed.GroupSelectDialog;
import unnamed.ImStats;
import unnamed.RelationApi;
import org.apache.commons.lang3.StringUtils;
import unnamed.TrackBuilder;
import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists C2C and group conversations. In forward mode a tap offers to forward to that conversation
 * instead of opening the chat.
 */
public class ConversationListFragment extends FbFragment {
    @BindView(R.id.friend_list)
    public RecyclerView friendListView;
    @BindView(R.id.all_friends_count)
    public TextView allFriendsCount;
    public ConversationSharedViewModel sharedViewModel;
    public ConversationListViewModel viewModel;
    public ConversationAdapter adapter;
    public boolean forwardMode = false;
    public boolean toChatAfterSend = false;

    /**
     * Both flags go into the arguments under the keys that onActivityCreated reads back; without
     * arguments both stay false.
     */
    public static ConversationListFragment newInstance(boolean forwardMode, boolean toChatAfterSend){
        Bundle args = new Bundle();
        args.putBoolean("forward_mode", forwardMode);
        args.putBoolean("to_chat_after_send", toChatAfterSend);
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * -1 means there is no target. Otherwise it holds the last unread row scrolled to, and the
     * next call starts from there. A stored 0 is treated like -1 because of the "> 0" check.
     */
    public int pendingUnreadPosition = -1;
    public RecyclerView.SmoothScroller smoothScroller;

    /**
     * Each call scrolls to one unread conversation. It returns silently if the layout manager
     * isn't linear, no row is visible, or the list is not loaded.
     */
    public void scrollToUnread(){
        RecyclerView.LayoutManager layoutManager = friendListView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int fromPos = pendingUnreadPosition > 0 ? pendingUnreadPosition : ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if(fromPos < 0){
            return;
        }
        List<Conversation> items = viewModel.getConversations().getValue();
        if(null == items || fromPos >= items.size()){
            return;
        }
        // 查找当前位置之前的第一条未读消息
        int toPos = -1;
        // Scans from the top up to fromPos, not including it, so the hit is the topmost unread row
        // above the start.
        for(int i = 0; i < fromPos; i++){
            if(items.get(i).getUnreadCount() > 0){
                toPos = i;
                break;
            }
        }
        // 如果可以向下滚动，滚动到可视区域后面极近的的未读消息
        if(friendListView.canScrollVertically(1)){
            // A hit here replaces the one found above. While the list can still scroll down, the
            // next unread row below wins. The row above is used only at the bottom or when nothing
            // below is unread.
            for(int i = fromPos + 1; i < items.size(); i++){
                if(items.get(i).getUnreadCount() > 0){
                    toPos = i;
                    break;
                }
            }
        }
        // Stored even when -1, so after a miss the next call starts again from the first visible
        // row.
        this.pendingUnreadPosition = toPos;
        if(toPos < 0){
            // 不存在未读消息
            return;
        }
        // One scroller is reused; only its target position changes per call.
        if(smoothScroller == null){
            smoothScroller = new LinearSmoothScroller(getContext()){
                @Override
                public int getVerticalSnapPreference() {
                    // Puts the unread row at the top of the list rather than just bringing it into
                    // view.
                    return SNAP_TO_START;
                }
            };
        }
        smoothScroller.setTargetPosition(toPos);
        ((LinearLayoutManager) layoutManager).startSmoothScroll(smoothScroller);
    }

    /**
     * Does nothing until a list has loaded. Blank text shows everything; otherwise a conversation
     * matches when its peer or name contains the text, case-sensitive.
     */
    public final void filterConversations(String searchContent){
        if(null == viewModel.getConversations().getValue()){
            return;
        }
        List<Conversation> items = viewModel.getConversations().getValue();
        if(StringUtils.isBlank(searchContent)){
            showConversations(items);
            return;
        }
        List<Conversation> filterItems = new ArrayList<>();
        for (Conversation i : items) {
            if(i.getPeer().contains(searchContent) || i.getName().contains(searchContent)){
                filterItems.add(i);
            }
        }
        showConversations(filterItems);
    }

    public final void showConversations(List<Conversation> items) {
        // Counts the list passed in, so a filter matching 3 of 20 conversations shows "全部消息(3人)".
        allFriendsCount.setText(String.format("全部消息(%s人)", items.size()));
        adapter.setConversations(items);
    }

    /**
     * The signal's value is ignored; any emission reloads the whole list.
     */
    private void reloadConversations(Integer ignore) {
        viewModel.loadConversations();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_relation_friend_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getArguments() != null){
            forwardMode = getArguments().getBoolean("forward_mode");
            toChatAfterSend = getArguments().getBoolean("to_chat_after_send");
        }
        // The selection callbacks below write to this shared view model.
        sharedViewModel = new ViewModelProvider(getActivity()).get(ConversationSharedViewModel.class);
        viewModel = new ConversationListViewModel(sharedViewModel);
        adapter = new ConversationAdapter(new ConversationAdapterListener() {
            @Override
            public void onSelectionChanged(List<Conversation> items, boolean allIsSelected) {
                // allIsSelected decides whether the whole batch is added to or removed from the
                // shared selection.
                if(allIsSelected){
                    sharedViewModel.selectConversations(items);
                }else{
                    sharedViewModel.unselectConversations(items);
                }
            }

            @Override
            public void onGroupClick(Conversation item) {
                FbActivity activity = getFbActivity();
                // Both callbacks dismiss this progress, so a failed request doesn't leave it on
                // screen.
                activity.getDialogManager().showProgress(activity, "");
                RelationApi.getInstance().getUserGroups(item.getPeer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseRsp<List<RelationGroup>>>(activity) {
                    @Override
                    public void onFailure(int code, Throwable exception) {
                        ToastUtils.showShort("分组失败");
                        activity.getDialogManager().dismissProgress();
                    }

                    @Override
                    public void onSuccess(BaseRsp<List<RelationGroup>> rsp) {
                        activity.getDialogManager().dismissProgress();
                        // The dialog starts from the user's current groups; the groups chosen are
                        // sent through updateGroups.
                        new GroupSelectDialog(activity, activity.getDialogManager(), null, rsp.getData(), (groups) -> {
                            updateGroups(item, activity, groups);
                        }).show();
                    }
                });
            }

            private void updateGroups(Conversation item, FbActivity activity, List groups) {
                // Only success is handled; refreshing the shared view model makes the new grouping
                // show up.
                RelationApi.getInstance().updateUserGroups(item.getPeer(), groups).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseRsp<JsonElement>>(activity) {
                    @Override
                    public void onSuccess(BaseRsp<JsonElement> rsp) {
                        ToastUtils.showShort("分组成功");
                        sharedViewModel.refresh();
                    }
                });
            }

            @Override
            public void onItemClick(Conversation item) {
                if(forwardMode){
                    // In multi-select mode a single tap opens no forward dialog.
                    if(!sharedViewModel.isMultiSelectMode()){
                        FbActivity activity = getFbActivity();
                        new ForwardConfirmDialog(activity, activity.getDialogManager(), Collections.singletonList(item), toChatAfterSend).show();
                    }
                }else{
                    TrackBuilder.create().track("user.chat");
                    ConversationNavigator.openChat(getContext(), item);
                }
            }

            @Override
            public void onDeleteClick(Conversation item) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getFbActivity());
                builder.dialogManager(getDialogManager()).message("是否删除相关历史消息？").positiveButton(getString(R.string.delete));
                builder.listener(new AlertDialog.Listener(){
                    @Override
                    public void onPositiveClick() {
                        // The row is removed locally only when deletion returns true; there is no
                        // reload. The observer is tied to the view lifecycle.
                        TIMManager.getInstance().deleteConversation(item.getType(), item.getTimConversation().conversation.getConversationID())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseApiObserver<Boolean>(getViewLifecycleOwner()) {
                                    @Override
                                    public void onSuccess(@NonNull Boolean b) {
                                        if(b){
                                            adapter.removeConversation(item);
                                            ImStats.logDeleteConversation(item.getPeer());
                                        }
                                    }
                                });
                    }
                }).build().show();
            }

            @Override
            public void onMarkClick(Conversation item) {
                RelationApi.getInstance().mark(item.getPeer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseRsp<JsonElement>>() {
                    @Override
                    public void onFailure(int code, Throwable exception) {
                        ToastUtils.showShort("标记失败");
                    }

                    @Override
                    public void onSuccess(BaseRsp<JsonElement> rsp) {
                        // The refresh runs before the toast so the marked state is requested right
                        // away.
                        sharedViewModel.refresh();
                        ToastUtils.showShort("标记成功");
                    }
                });
            }
        });
        // scrollToUnread needs this to be a LinearLayoutManager and returns without scrolling
        // otherwise.
        friendListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        friendListView.setAdapter(adapter);
        sharedViewModel.getReloadSignal().observe(getViewLifecycleOwner(), this::reloadConversations);
        sharedViewModel.getMultiSelectModeData().observe(getViewLifecycleOwner(), adapter::setMultiSelectMode);
        sharedViewModel.getSelectedConversationsData().observe(getViewLifecycleOwner(), adapter::setSelectedConversations);
        sharedViewModel.getSearchText().observe(getViewLifecycleOwner(), this::filterConversations);
        // Paired with unregisterListeners in onDestroy. While registered, every conversation or
        // friend event reloads the full list.
        viewModel.registerListeners();
        // The observer is attached before the first load below.
        viewModel.getConversations().observe(getViewLifecycleOwner(), this::showConversations);
        viewModel.loadConversations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.unregisterListeners();
    }
}
