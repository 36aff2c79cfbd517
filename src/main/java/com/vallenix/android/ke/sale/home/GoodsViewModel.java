package com.vallenix.android.ke.sale.home;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.data.CourseNav;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.business.ke.data.Location;
import com.vallenix.android.ke.data.IdName;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidScheduler;
import unnamed.BaseViewModel;
import unnamed.BannerViewHolder;
import unnamed.CollectionHelper;
import unnamed.FactoryDefaults;
import unnamed.GoodsApis;
import unnamed.IoScheduler;
import unnamed.LiveData2;
import unnamed.Observable2;
import unnamed.ObservableSource2;
import unnamed.PagingViewModel;
import unnamed.StringUtils;
import unnamed.ViewModelExtras;
import unnamed.ViewModelFactories;

public class GoodsViewModel extends PagingViewModel<Goods, Integer> {
    public static final IdName ALL = new IdName(0, "全部");
    public final String serviceKey;
    @Nullable
    public List<LectureCourse.TargetExamType> targetExamTypes = null;
    @Nullable
    public Location location;
    public LiveData2<CourseNav> courseNavLiveData = new LiveData2<>();
    /**
     * Starts as ALL, whose id is 0.
     */
    public IdName selectedFilter = ALL;

    public GoodsViewModel(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    // Falls back to an empty navigation so that goods can still be loaded
    public static BaseRsp<CourseNav> toFallbackRsp(Throwable th) throws Exception {
        // The error is replaced by a response holding an empty CourseNav, so the goods request in
        // the initial load still runs when the navigation request fails.
        BaseRsp<CourseNav> baseRsp = new BaseRsp<>();
        baseRsp.setCode(1);
        baseRsp.setData(new CourseNav());
        return baseRsp;
    }

    @Nullable
    public final String joinExamTypeIds() {
        // Returns null for a null or empty list, so no exam-type filter is built. Ids 3 and 7 give
        // "3,7".
        if (CollectionHelper.isEmpty(targetExamTypes)) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        for (LectureCourse.TargetExamType targetExamType : targetExamTypes) {
            ids.add(targetExamType.getId());
        }
        if (ids.isEmpty()) {
            return null;
        }
        return StringUtils.join(ids, ",");
    }

    public LiveData2<CourseNav> getCourseNavLiveData() {
        return courseNavLiveData;
    }

    public Observable2<BaseRsp<CourseNav>> fetchCourseNav(String serviceKey) {
        Pair<Integer, Integer> px = BannerViewHolder.computeBannerSize();
        return GoodsApis.get(serviceKey).getCourseNav(serviceKey, px.first, px.second)
                .onErrorReturn(th -> toFallbackRsp(th));
    }

    public Observable2<BaseRsp<List<Goods>>> fetchGoods(String serviceKey, int industryId, @Nullable Location location, int offset, int limit) {
        return GoodsApis.get(serviceKey)
                .listGoods(serviceKey, industryId, location != null ? location.getId() : 0, joinExamTypeIds(), offset, limit);
    }

    @NonNull
    @Override
    public Integer initialPageKey() {
        return 0;
    }

    @NonNull
    @Override
    public Integer computeNextPageKey(@NonNull Integer key, @Nullable List<Goods> data) {
        // The page key is the item offset. It advances by the number of items received, so key 20
        // with 10 goods gives 30. A null list keeps the same offset.
        int offset = key;
        if (data != null) {
            offset += data.size();
        }
        return offset;
    }

    @Nullable
    public List<LectureCourse.TargetExamType> getTargetExamTypes() {
        return targetExamTypes;
    }

    @Override
    public void loadData(@NonNull LoadType type, @NonNull Integer key, int size, @NonNull PagingViewModel.LoadCallback<Goods> callback) {
        BaseRspObserver<List<Goods>> rspObserver = new BaseRspObserver<List<Goods>>() {

            @Override
            public void onFailure(int code, Throwable e) {
                super.onFailure(code, e);
                callback.onError(e);
            }

            @Override
            public void onSuccess(@NonNull List<Goods> data) {
                callback.onSuccess(data);
            }
        };
        // An initial load fetches the navigation first and publishes it, then loads goods. Later
        // pages skip the navigation and only fetch goods.
        if (type == LoadType.INIT) {
            fetchCourseNav(serviceKey)
                    .flatMap(resp -> loadGoodsAfterNav(key, size, resp))
                    .subscribeOn(IoScheduler.io())
                    .observeOn(AndroidScheduler.mainThread())
                    .subscribe(rspObserver);
        } else {
            fetchGoods(serviceKey, selectedFilter.getId(), location, key, size)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(AndroidScheduler.mainThread())
                    .subscribe(rspObserver);
        }
    }

    /**
     * The navigation is published before the goods request starts, so observers may see it before
     * the first page arrives.
     */
    private ObservableSource2 loadGoodsAfterNav(@NonNull Integer key, int size, BaseRsp<CourseNav> resp) throws Exception {
        courseNavLiveData.update(resp.getData());
        return fetchGoods(serviceKey, selectedFilter.getId(), location, key, size);
    }

    public void loadCourseNav() {
        fetchCourseNav(serviceKey).subscribe(new BaseRspObserver<CourseNav>() {

            @Override
            public void onSuccess(@NonNull CourseNav data) {
                courseNavLiveData.update(data);
            }
        });
    }

    /**
     * Only stores the value. It takes effect on the next goods request, not immediately.
     */
    public void setLocation(@Nullable Location location) {
        this.location = location;
    }

    /**
     * Only stores the value. It takes effect on the next goods request, not immediately.
     */
    public void setTargetExamTypes(@Nullable List<LectureCourse.TargetExamType> targetExamTypes) {
        this.targetExamTypes = targetExamTypes;
    }

    public static class Factory implements ViewModelFactories.ModelFactory {

        public final String serviceKey;

        public Factory(String serviceKey) {
            this.serviceKey = serviceKey;
        }

        @NonNull
        @Override
        public <T extends BaseViewModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and always returns a GoodsViewModel for this serviceKey.
            return (T) new GoodsViewModel(serviceKey);
        }

        @Override
        public BaseViewModel create(Class modelClass, ViewModelExtras extras) {
            return FactoryDefaults.create(this, modelClass, extras);
        }
    }

}
