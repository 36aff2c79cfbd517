/*
 * Loads the user's relation groups from the server and publishes them through the groups LiveData,
 * each with its friend list and one conversation per friend. loadGroups fetches the group list and
 * splits it into single groups. For each group it runs loadGroupFriends inside an Observable; that
 * method pages through the friends with blocking calls, then asks the IM SDK for the matching
 * local C2C conversations and uses RelationGroupFriendMockConversation for any friend without one.
 * Once every group is collected, fillFriendInfo adds friend-profile data to the conversations. The
 * result, or an empty list on any failure, is set on the main thread.
 */
package com.vallenix.android.im.relation.group;

import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.relation.conversition.RelationGroupFriend;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiHelper;
import unnamed.CollectionUtils;
import unnamed.FriendInfoManager;
import unnamed.FriendInfoUtils;
import unnamed.MessageConverter;
import unnamed.RelationApi;
import unnamed.RetrofitHolder;
import org.apache.commons.lang3.StringUtils;

public class GroupViewModel {

    /**
     * Within this class it is written only through setValue, by loadGroups and removeGroup.
     */
    public final MutableLiveData<List<RelationGroup>> groups = new MutableLiveData<>();

    /**
     * Builds the IM SDK conversation ID for a one-to-one chat with the friend's user ID. It is
     * declared to throw Exception so it can be used directly as an Rx map function.
     */
    public static String toConversationId(RelationGroupFriend relationGroupFriend) throws Exception {
        return V2Utils.toConversationId(TIMConversationType.C2C, relationGroupFriend.getUserId());
    }

    /**
     * Blocks the subscribing thread on every page request, which is why loadGroups subscribes on
     * the IO scheduler. The emitter is finished either here, when there are no friends, or inside
     * the SDK callback. Either way the group is emitted once, with its friends and their
     * conversations already attached, or an error is signalled.
     */
    private void loadGroupFriends(RelationGroup group, ObservableEmitter<RelationGroup> emitter)
            throws Exception {
        // load group friends.
        final RelationApi relationApi = RetrofitHolder.getInstance(0).create(
                ApiHelper.baseUrl(), RelationApi.class);
        final List<RelationGroupFriend> friends = new LinkedList<>();
        // Requests friends in slices of at most 500, passing start and end indexes. For
        // friendsCount 1200 the calls are (0,500), (500,1000) and (1000,1200). For a count of 0
        // the loop never runs and the list stays empty.
        for (int start = 0; start < group.getFriendsCount(); start += 500) {
            int end = Math.min(start + 500, group.getFriendsCount());
            friends.addAll(relationApi.listGroupFriends(group.getId(), start, end).blockingFirst().getData());
        }
        group.setGroupFriends(friends);

        // With no friends there is nothing to look up, so the group is emitted with its empty list
        // and the SDK is never called.
        if (CollectionUtils.isEmpty(friends)) {
            emitter.onNext(group);
            emitter.onComplete();
            return;
        }

        // load local conversations.
        List<String> conversationIds =
                Observable.fromIterable(friends)
                        .map(GroupViewModel::toConversationId)
                        .toList()
                        .blockingGet();
        // The SDK answers asynchronously, so this Observable stays open until one of the two
        // callbacks below finishes the emitter.
        TIMManager.getInstance().getConversationList(conversationIds, new TIMValueCallBack<List<TIMConversation>>() {
            @Override
            public void onError(int code, String desc) {
                // An SDK error fails this group's Observable. Through flatMap that fails the whole
                // loadGroups chain, which then publishes an empty list.
                emitter.onError(new Throwable(desc));
            }

            @Override
            public void onSuccess(List<TIMConversation> conversations) {
                // When the SDK returns no conversations at all, every friend gets a placeholder
                // conversation built from its own data.
                if (CollectionUtils.isEmpty(conversations)) {
                    for (RelationGroupFriend relationGroupFriend : friends) {
                        relationGroupFriend.setConversation(new RelationGroupFriendMockConversation(relationGroupFriend));
                    }
                    emitter.onNext(group);
                    emitter.onComplete();
                    return;
                }

                // Keyed by peer, which is the friend's user ID for C2C, so each friend is matched
                // with one lookup. If a peer repeats, toMap keeps the later entry.
                Map<String, TIMConversation> conversationMap =
                        Observable.fromIterable(conversations).toMap(TIMConversation::getPeer).blockingGet();
                for (RelationGroupFriend relationGroupFriend : friends) {
                    TIMConversation conversation = conversationMap.get(relationGroupFriend.getUserId());
                    if (conversation == null) {
                        relationGroupFriend.setConversation(new RelationGroupFriendMockConversation(relationGroupFriend));
                        continue;
                    }
                    // The display name is the remark, or the nickname when the remark is null or
                    // empty. fillFriendInfo may rewrite it later.
                    Conversation ret = new Conversation(conversation);
                    ret.setName(StringUtils.isEmpty(relationGroupFriend.getRemark()) ?
                            relationGroupFriend.getNickName() :
                            relationGroupFriend.getRemark());
                    ret.setAvatarUrl(relationGroupFriend.getAvatarUrl());
                    TIMMessage timMessage = ret.getTimConversation().getLastMsg();
                    if (timMessage != null) {
                        ret.setLastMessage(MessageConverter.convert(timMessage));
                        // SDK timestamps are in seconds; multiplying by 1000L gives milliseconds
                        // as a long. For example, 1,600,000,000 s becomes 1,600,000,000,000 ms.
                        ret.setLastMessageTime(timMessage.timestamp() * 1000L);
                    }
                    relationGroupFriend.setConversation(ret);
                }

                emitter.onNext(group);
                emitter.onComplete();
            }
        });
    }

    /**
     * Turns a server response into one emission per group, for the flatMap in loadGroups.
     */
    public static ObservableSource<RelationGroup> extractGroups(BaseRsp<List<RelationGroup>> rsp) throws Exception {
        return Observable.fromIterable(rsp.getData());
    }

    /**
     * Runs only after every group is loaded, so each friend already holds a conversation. Friends
     * missing from the friend map are skipped. For the others, teacher type, nick color and a
     * display name derived from the current name are set in place, and the same list is
     * re-emitted.
     */
    public static ObservableSource fillFriendInfo(List<RelationGroup> groups) throws Exception {
        return FriendInfoManager.loadFriendMap().flatMap(friendMap -> {
            for (RelationGroup group : groups) {
                for (RelationGroupFriend relationGroupFriend : group.getGroupFriends()) {
                    Conversation conversation = relationGroupFriend.getConversation();
                    TIMFriend tFriend = (TIMFriend) friendMap.get(relationGroupFriend.getUserId());
                    if (conversation == null || tFriend == null) {
                        continue;
                    }
                    conversation.setTeacherType(FriendInfoUtils.getTeacherType(tFriend));
                    conversation.setNickColor(FriendInfoUtils.getNickColor(tFriend));
                    conversation.setName(FriendInfoUtils.getDisplayName(conversation.getName(), tFriend));
                }
            }
            return Observable.just(groups);
        });
    }

    /**
     * Removes the group by equals from the current list, or from a new empty list if nothing was
     * loaded yet. It then sets the list again so observers are notified. Because setValue is used,
     * this must be called on the main thread.
     */
    public void removeGroup(RelationGroup relationGroup) {
        List<RelationGroup> local = groups.getValue();
        if (local == null) {
            local = new ArrayList<>();
        }
        local.remove(relationGroup);
        groups.setValue(local);
    }

    public MutableLiveData<List<RelationGroup>> getGroups() {
        return groups;
    }

    /**
     * Nothing runs until subscription. Each subscriber triggers a fresh load of the group's
     * friends and conversations.
     */
    public final Observable<RelationGroup> loadGroup(RelationGroup relationGroup) {
        return Observable.create(
                (emitter) -> loadGroupFriends(relationGroup, emitter));
    }

    /**
     * The order of operators matters. subscribeOn moves the blocking page requests off the main
     * thread, and observeOn brings the result back for setValue. flatMap merges groups as each
     * finishes, so the final list can be in a different order from the server's.
     */
    public void loadGroups() {
        RetrofitHolder.getInstance(1)
                .create(ApiHelper.baseUrl(), RelationApi.class)
                .listGroups()
                .flatMap(GroupViewModel::extractGroups)
                .flatMap(this::loadGroup)
                .toList()
                .toObservable()
                .flatMap(GroupViewModel::fillFriendInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<RelationGroup>>() {
                    @Override
                    public void onFailure(int code, Throwable throwable) {
                        // Any failure in the chain, including one group's SDK error, replaces the
                        // previous value with an empty list.
                        GroupViewModel.this.groups.setValue(new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(List<RelationGroup> relationGroups) {
                        GroupViewModel.this.groups.setValue(relationGroups);
                    }
                });
    }
}
