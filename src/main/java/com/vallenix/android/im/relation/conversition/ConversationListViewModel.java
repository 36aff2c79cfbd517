/*
 * Builds the list of one-to-one and group conversations shown to the user. It reads the IM SDK's
 * conversation list and keys each conversation by peer id. It then fills in names, avatars and
 * flags from profile, friend, group and relation services, hides entries those services cannot
 * resolve, and sorts the rest newest first. The result is posted to a LiveData. Conversation and
 * friend-hub events each trigger a full reload, and only while registerListeners is in effect.
 */
package com.vallenix.android.im.relation.conversition;

import androidx.annotation.Nullable;

import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.data.group.ImUserGroupSummary;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ConversationChangeListener;
import unnamed.ConversationListenerHub;
import unnamed.ConversationSharedViewModel;
import unnamed.FriendInfoUtils;
import unnamed.FriendListenerHub;
import unnamed.GroupChangeListener;
import unnamed.GroupInfoSource;
import unnamed.GroupInfoUtils;
import unnamed.ImEvent;
import unnamed.ImStats;
import unnamed.MessageConverter;
import unnamed.ProfileApi;
import unnamed.RelationApi;
import org.apache.commons.lang3.StringUtils;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

public class ConversationListViewModel implements ConversationChangeListener, GroupChangeListener {
    /**
     * May be null, so each use is guarded.
     */
    @Nullable
    public final ConversationSharedViewModel sharedViewModel;

    public final MutableLiveData<List<Conversation>> conversations = new MutableLiveData<>();

    public ConversationListViewModel(ConversationSharedViewModel sharedViewModel) {
        this.sharedViewModel = sharedViewModel;
    }

    public void loadConversations() {
        if(sharedViewModel != null){
            sharedViewModel.onConversationsLoading();
        }
        // c2cConversations and groupConversations run in sequence on the same map and change its
        // Conversation objects in place, so the later filter sees the show flag each of them set;
        // toMap keeps only the last conversation for a repeated peer id.
        TIMManager.getInstance().getConversationList()
                .filter(t -> t.getType() == TIMConversationType.C2C || t.getType() == TIMConversationType.Group)
                .map(ConversationListViewModel::toConversation)
                .toMap(Conversation::getPeer)
                .toObservable()
                .flatMap(this::c2cConversations)
                .flatMap(this::groupConversations)
                .flatMap(ConversationListViewModel::valuesToObservable)
                .filter(Conversation::isShow)
                .toSortedList(ConversationListViewModel::compareByLastMessageTime)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<List<Conversation>>() {
                    @Override
                    public void onFailure(int code, Throwable exception) {
                        super.onFailure(code, exception);
                        // On failure observers get an empty list, not the previous one.
                        conversations.postValue(new ArrayList<>());
                        ImStats.logLoadFailed(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(List<Conversation> conversation) {
                        conversations.postValue(conversation);
                        reportConversations(conversation);
                    }
                });
    }

    /**
     * Joins peer ids with a dash, adding a separator only once the builder is non-empty, so peers
     * a, b, c give "a-b-c", then logs that string with the count.
     */
    public final void reportConversations(List<Conversation> conversation) {
        StringBuilder builder = new StringBuilder();
        for (Conversation c : conversation) {
            if(!StringUtils.isEmpty(builder.toString())){
                builder.append("-");
            }
            builder.append(c.getPeer());
        }
        ImStats.logConversationList(conversation.size(), builder.toString());
    }

    /**
     * Collects the one-to-one peer ids, fetches their profiles and friend records in parallel, and
     * zip fires once both have arrived. Each conversation is then updated and the same map is
     * returned.
     */
    public final Observable<Map<String, Conversation>> c2cConversations(Map<String, Conversation> conversationMap) {
        return Observable.fromIterable(conversationMap.values())
                .filter(Conversation::isC2C)
                .map(Conversation::getPeer)
                .toList()
                .toObservable()
                .flatMap(ids -> Observable.zip(
                        ProfileApi.getUserProfiles(ids, true),
                        ProfileApi.getFriends(ids),
                        (userProfileList, friends) -> {
                            for (String id : ids) {
                                Conversation conversation = conversationMap.get(id);
                                TIMUserProfile userProfile = userProfileList.get(id);
                                TIMFriend friend = friends.get(id);
                                if(userProfile != null){
                                    conversation.setShow(true);
                                    // An empty nickname falls back to the peer id, so user "u1"
                                    // with nickname "" is named "u1" before the friend record can
                                    // override it.
                                    conversation.setName(StringUtils.isEmpty(userProfile.getNickName()) ? id : userProfile.getNickName());
                                    conversation.setName(FriendInfoUtils.getDisplayName(conversation.getName(), friend));
                                    conversation.setAvatarUrl(userProfile.getFaceUrl());
                                    conversation.setTeacherType(FriendInfoUtils.getTeacherType(friend));
                                    conversation.setNickColor(FriendInfoUtils.getNickColor(friend));
                                }else {
                                    // A peer with no profile is hidden from the list.
                                    conversation.setShow(false);
                                }
                            }
                            return conversationMap;
                        }));
    }

    /**
     * Zips three sources: base info for groups, detail info for the group ids, and the relation
     * API's group summaries flattened into a map by group id. It then updates each group
     * conversation and returns the same map.
     */
    public final Observable<Map<String, Conversation>> groupConversations(Map<String, Conversation> conversationMap) {
        return Observable.fromIterable(conversationMap.values())
                .filter(Conversation::isGroup)
                .map(Conversation::getPeer)
                .toList()
                .toObservable()
                .flatMap(ids -> {
                    return Observable.zip(
                            GroupInfoSource.getGroupBaseInfos(),
                            GroupInfoSource.getGroupDetailInfos(ids),
                            RelationApi.getInstance().getUserGroupSummaries().map(BaseRsp::getData).flatMap(Observable::fromIterable).toMap(ImUserGroupSummary::getGroupId).toObservable(),
                            (groupBaseInfoList, groupDetailInfoMap, userGroupSummaryMap) -> {
                                for (String id : ids) {
                                    Conversation conversation = conversationMap.get(id);
                                    TIMGroupBaseInfo timGroupBaseInfo = groupBaseInfoList.get(id);
                                    TIMGroupDetailInfo detailInfo = groupDetailInfoMap.get(id);
                                    ImUserGroupSummary summary = userGroupSummaryMap.get(id);
                                    // A group needs both base and detail info to be shown at all;
                                    // when both are present, visibility is decided by the detail
                                    // info.
                                    if(timGroupBaseInfo == null || detailInfo == null){
                                        conversation.setShow(false);
                                    }else{
                                        conversation.setShow(GroupInfoUtils.isVisible(detailInfo));
                                        conversation.setName(GroupInfoUtils.getGroupName(detailInfo));
                                        conversation.setAvatarUrl(detailInfo.getFaceUrl());
                                        // A group with no summary entry is treated as having no
                                        // unread mentions.
                                        conversation.setHasUnreadAtMe(summary != null && summary.getUnreadAtMeMessageCount() > 0);
                                    }
                                }
                                return conversationMap;
                            });
                });
    }

    /**
     * Sorts newest first: times 2000 and 1000 give Long.compare(1000, 2000) = -1, so the 2000
     * entry comes first. Null entries sort ahead of all others.
     */
    private static int compareByLastMessageTime(Conversation c1, Conversation c2){
        if(c1 == null && c2 == null){
            return 0;
        }
        if(c1 == null){
            return -1;
        }
        if(c2 == null){
            return 1;
        }
        return Long.compare(c2.getLastMessageTime(), c1.getLastMessageTime());
    }

    /**
     * Turns the enriched map back into a stream of conversations for filtering and sorting.
     */
    private static ObservableSource<Conversation> valuesToObservable(Map<String, Conversation> m) throws Exception {
        return Observable.fromIterable(m.values());
    }

    private static Conversation toConversation(TIMConversation t) throws Exception {
        Conversation c = new Conversation(t);
        TIMMessage lastMessage = t.getLastMsg();
        if (null != lastMessage) {
            c.setLastMessage(MessageConverter.convert(lastMessage));
            // The timestamp is scaled from seconds to milliseconds, so 1700000000 becomes
            // 1700000000000. Conversations without a last message keep their default time.
            c.setLastMessageTime(lastMessage.timestamp() * 1000L);
        }
        return c;
    }

    public MutableLiveData<List<Conversation>> getConversations() {
        return conversations;
    }

    /**
     * Every callback reloads the whole list rather than patching one entry.
     */
    @Override
    public void onDeleted(ImEvent event) {
        loadConversations();
    }

    @Override
    public void onConversationsChanged() {
        loadConversations();
    }

    @Override
    public void onCreated(ImEvent event) {
        loadConversations();
    }

    @Override
    public void onUpdated(ImEvent event) {
        loadConversations();
    }

    /**
     * Should be paired with unregisterListeners so both hubs stop calling back into this view
     * model.
     */
    public void registerListeners() {
        ConversationListenerHub.getInstance().addListener(this);
        FriendListenerHub.getInstance().addListener(this);
    }

    public void unregisterListeners() {
        ConversationListenerHub.getInstance().removeListener(this);
        FriendListenerHub.getInstance().removeListener(this);
    }
}
