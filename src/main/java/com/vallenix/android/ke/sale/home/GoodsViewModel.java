/*
 * Pages a list of goods for one service key by offset and publishes a course navigation through
 * LiveData. On the initial load, the navigation is fetched and posted first, and then the first
 * goods page is requested. Later pages fetch goods only. Each goods request reads the selected
 * filter id, the location and the target exam types from mutable fields when it is built, so the
 * setters only affect loads started after they are called. The nested factory passes the service
 * key to each new instance.
 */
package com.vallenix.android.ke.sale.home;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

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

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.BannerViewHolder;
import unnamed.CollectionUtils;
import unnamed.PagingViewModel;
import unnamed.RequestFactory;

public class GoodsViewModel extends PagingViewModel<Goods, Integer> {
    /**
     * Default filter; its id 0 is sent as the industry id until another filter is selected.
     */
    public static final IdName ALL = new IdName(0, "全部");
    public final String serviceKey;
    @Nullable
    public List<LectureCourse.TargetExamType> targetExamTypes = null;
    @Nullable
    public Location location;
    public MutableLiveData<CourseNav> courseNavLiveData = new MutableLiveData<>();
    public IdName selectedFilter = ALL;

    public GoodsViewModel(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    // Falls back to an empty navigation so that goods can still be loaded
    public static BaseRsp<CourseNav> toFallbackRsp(Throwable th) throws Exception {
        BaseRsp<CourseNav> baseRsp = new BaseRsp<>();
        baseRsp.setCode(1);
        baseRsp.setData(new CourseNav());
        return baseRsp;
    }

    @Nullable
    public final String joinExamTypeIds() {
        // A null or empty list sends no exam type parameter; types with ids 3 and 7 give "3,7".
        if (CollectionUtils.isEmpty(targetExamTypes)) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        for (LectureCourse.TargetExamType targetExamType : targetExamTypes) {
            ids.add(targetExamType.getId());
        }
        if (ids.isEmpty()) {
            return null;
        }
        return TextUtils.join(",", ids);
    }

    public MutableLiveData<CourseNav> getCourseNavLiveData() {
        return courseNavLiveData;
    }

    public Observable<BaseRsp<CourseNav>> fetchCourseNav(String serviceKey) {
        Pair<Integer, Integer> px = BannerViewHolder.computeBannerSize();
        // Sends the two values from computeBannerSize with the request. Any error is turned into
        // the fallback response, so the INIT chain in load still reaches the goods request instead
        // of failing.
        return RequestFactory.create(serviceKey).getCourseNav(serviceKey, px.first, px.second)
                .onErrorReturn(th -> toFallbackRsp(th));
    }

    public Observable<BaseRsp<List<Goods>>> fetchGoods(String serviceKey, int industryId, @Nullable Location location, int offset, int limit) {
        return RequestFactory.create(serviceKey)
                .build(serviceKey, industryId, location != null ? location.getId() : 0, joinExamTypeIds(), offset, limit);
    }

    @NonNull
    @Override
    public Integer getStartKey() {
        return 0;
    }

    @NonNull
    @Override
    public Integer attachExtraToNextKey(@NonNull Integer key, @Nullable List<? extends Goods> data) {
        // The key is the offset of the next page: starting at 0, a page of 20 items gives the next
        // key 20. Null data leaves the key unchanged, so the same offset is requested again.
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
    public void load(@NonNull LoadType type, @NonNull Integer key, int size, @NonNull PagingViewModel.LoadCallback<Goods> callback) {
        BaseRspObserver<List<Goods>> rspObserver = new BaseRspObserver<List<Goods>>() {

            @Override
            public void onFailure(int code, Throwable e) {
                // Lets the base observer handle the failure first, then reports the error to the
                // paging callback so that the load ends in an error state.
                super.onFailure(code, e);
                callback.onError(e);
            }

            @Override
            public void onSuccess(@NonNull List<Goods> data) {
                callback.onLoaded(data);
            }
        };
        // Only the initial load refreshes the navigation. Both branches run the network work on
        // the io scheduler and deliver the results on the main thread.
        if (type == LoadType.INIT) {
            fetchCourseNav(serviceKey)
                    .flatMap(resp -> loadGoodsAfterNav(key, size, resp))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rspObserver);
        } else {
            fetchGoods(serviceKey, selectedFilter.getId(), location, key, size)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rspObserver);
        }
    }

    private ObservableSource<BaseRsp<List<Goods>>> loadGoodsAfterNav(@NonNull Integer key, int size, BaseRsp<CourseNav> resp) throws Exception {
        // This step runs inside flatMap on the io thread, before observeOn, so the value is posted
        // to LiveData rather than set directly.
        courseNavLiveData.postValue(resp.getData());
        return fetchGoods(serviceKey, selectedFilter.getId(), location, key, size);
    }

    public void loadCourseNav() {
        // No schedulers are applied here. setValue, unlike the postValue used in
        // loadGoodsAfterNav, must run on the main thread.
        fetchCourseNav(serviceKey).subscribe(new BaseRspObserver<CourseNav>() {

            @Override
            public void onSuccess(@NonNull CourseNav data) {
                courseNavLiveData.setValue(data);
            }
        });
    }

    public void setLocation(@Nullable Location location) {
        this.location = location;
    }

    public void setTargetExamTypes(@Nullable List<LectureCourse.TargetExamType> targetExamTypes) {
        this.targetExamTypes = targetExamTypes;
    }

    public static class Factory implements ViewModelProvider.Factory {

        public final String serviceKey;

        public Factory(String serviceKey) {
            this.serviceKey = serviceKey;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and returns a GoodsViewModel for every request, cast unchecked to
            // T.
            return (T) new GoodsViewModel(serviceKey);
        }
    }

}
