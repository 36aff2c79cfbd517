/*
 * Wraps the IM SDK's group queries in Rx Observables. Each one emits a single map keyed by group
 * id and then completes, or fails with the SDK's code and description. The joined-group and
 * group-info queries share one callback built by toMap, which wraps each V2TIMGroupInfo in a type
 * the caller chooses. The self-info query instead makes one member lookup per group and merges the
 * answers. Every query starts on subscription.
 */
package unnamed;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import io.reactivex.Observable;

/** The logged-in user's IM groups, by group id, as Rx. */
public class GroupInfoSource {
    /** The groups the user belongs to. */
    public static Observable<Map<String, TIMGroupBaseInfo>> getGroupBaseInfos() {
        return Observable.create(emitter -> V2TIMManager.getGroupManager().getJoinedGroupList(
                toMap(TIMGroupBaseInfo::new, emitter)));
    }

    /** The details of these groups that exist. */
    public static Observable<Map<String, TIMGroupDetailInfo>> getGroupDetailInfos(List<String> ids) {
        return Observable.create(emitter -> V2TIMManager.getGroupManager().getGroupsInfo(ids,
                toMap(TIMGroupDetailInfo::new, emitter)));
    }

    /** The logged-in user's own member info in each of these groups that he is in. */
    public static Observable<Map<String, TIMGroupSelfInfo>> getGroupSelfInfos(List<String> ids) {
        // The login user is read when this method is called, not when the Observable is
        // subscribed.
        List<String> self = Collections.singletonList(V2TIMManager.getInstance().getLoginUser());
        return Observable.create(emitter -> {
            Map<String, TIMGroupSelfInfo> map = new HashMap<>();
            // Counts the answers still outstanding, and the last successful one to arrive emits
            // the map. With three ids, the third onSuccess brings the counter to 0 and emits a map
            // with an entry for each group whose answer listed the user.
            AtomicInteger remaining = new AtomicInteger(ids.size());
            for (String id : ids) {
                V2TIMManager.getGroupManager().getGroupMembersInfo(id, self, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> members) {
                        // An empty member list leaves that group out of the map, but it still
                        // counts as answered.
                        if (!members.isEmpty()) {
                            map.put(id, new TIMGroupSelfInfo(members.get(0)));
                        }
                        if (remaining.decrementAndGet() == 0) {
                            emitter.onNext(map);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        emitter.onError(new IllegalStateException(code + " " + desc));
                    }
                });
            }
            // With no ids, no callback ever runs and the counter starts at 0, so the empty map is
            // emitted here instead.
            if (ids.isEmpty()) {
                emitter.onNext(map);
                emitter.onComplete();
            }
        });
    }

    /**
     * Builds the shared callback. On success, wrap turns each SDK group into the requested type
     * (TIMGroupBaseInfo or TIMGroupDetailInfo), keyed by its group id; if an id comes twice, the
     * last entry wins.
     */
    private static <T> V2TIMValueCallback<List<V2TIMGroupInfo>> toMap(Function<V2TIMGroupInfo, T> wrap,
                                                                       io.reactivex.ObservableEmitter<Map<String, T>> emitter) {
        return new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groups) {
                Map<String, T> map = new HashMap<>();
                for (V2TIMGroupInfo group : groups) {
                    map.put(group.getGroupID(), wrap.apply(group));
                }
                emitter.onNext(map);
                emitter.onComplete();
            }

            @Override
            public void onError(int code, String desc) {
                emitter.onError(new IllegalStateException(code + " " + desc));
            }
        };
    }
}
