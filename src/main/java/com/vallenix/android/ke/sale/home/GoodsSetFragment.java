/*
 * Shows the goods of one lecture set as a paged list that can be pulled down to refresh.
 * onCreateView makes a GoodsSetViewModel from the prefix and set id in the arguments and hands it
 * to showGoods. GoodsFragment also calls showGoods with its own model. showGoods joins the
 * adapter, the model and the list through a PagingHelper that asks the model for pages of 10. The
 * model loads each page by offset from LectureSetApi and passes the result or the error to the
 * paging callback.
 */
package com.vallenix.android.ke.sale.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.home.home.databinding.CookHomeGoodsFragmentBinding;
import com.vallenix.android.home.home.goods.GoodsFragment.NoCourseFooterAdapter;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.GoodsRecyclerAdapter;
import unnamed.LectureSetApi;
import unnamed.PagingHelper;
import unnamed.PagingViewModel;
import unnamed.PullDownRefreshHelper;
import unnamed.Router;

/**
 * The goods of one lecture set of a course prefix, in the rows of the home tab's goods list, paged
 * by offset; a goods row opens its sale detail.
 */
public class GoodsSetFragment extends BaseFragment {

    public static Bundle createArgs(String kePrefix, long lectureSetId, String source, int courseProvinceId) {
        Bundle args = new Bundle();
        args.putString("kePrefix", kePrefix);
        args.putLong("lectureSetId", lectureSetId);
        args.putString("source", source);
        args.putInt("courseProvinceId", courseProvinceId);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CookHomeGoodsFragmentBinding binding = CookHomeGoodsFragmentBinding.inflate(inflater, container, false);
        // The model is made directly rather than through a ViewModelProvider, so each new view
        // gets a fresh model with its own paging state.
        GoodsSetViewModel viewModel = new GoodsSetViewModel(requireArguments().getString("kePrefix"),
                requireArguments().getLong("lectureSetId"));
        // Here the fragment itself is the lifecycle owner, whereas GoodsFragment passes its view's
        // lifecycle owner.
        showGoods(this, this, binding, viewModel);
        return binding.getRoot();
    }

    /**
     * Shows the model's goods in the list of the binding in the home goods tab's rows, 10 a page,
     * pulled down to reload; a goods row opens its sale detail.
     */
    static void showGoods(Fragment fragment, LifecycleOwner owner, CookHomeGoodsFragmentBinding binding, PagingViewModel viewModel) {
        // A tapped row opens the sale detail route. For example, goods with contentType 2 and id
        // 42, tapped with selectIndex 0, open
        // /lecture/sale/detail?contentType=2&contentId=42&selectIndex=0.
        GoodsRecyclerAdapter adapter = new GoodsRecyclerAdapter(item -> false, (goods, selectIndex) ->
                Router.getInstance().open(fragment.requireContext(), "/lecture/sale/detail?contentType=" + goods.contentType
                        + "&contentId=" + goods.id + "&selectIndex=" + selectIndex));
        PagingHelper pagingHelper = new PagingHelper.Builder()
                .setLifecycleOwner(owner)
                .setRecyclerView(binding.listView)
                .setPagingAdapter(adapter)
                .setPagingViewModel(viewModel)
                .setPageSize(10)
                .setFooterViewHolderCreator(new NoCourseFooterAdapter())
                .build();
        // Pulling the list down refreshes it through the same paging helper.
        new PullDownRefreshHelper(binding.pullDownRefreshLayout, pagingHelper).bind();
    }

    /** The set's goods from offset key, pageSize of them; the next key is the offset after them. */
    public static class GoodsSetViewModel extends PagingViewModel<Object, Integer> {
        private final String kePrefix;
        private final long lectureSetId;

        public GoodsSetViewModel(String kePrefix, long lectureSetId) {
            this.kePrefix = kePrefix;
            this.lectureSetId = lectureSetId;
        }

        @NonNull
        @Override
        public Integer getStartKey() {
            return 0;
        }

        @NonNull
        @Override
        public Integer attachExtraToNextKey(@NonNull Integer key, @Nullable List<?> list) {
            // The next offset is this offset plus the number of items returned: key 20 with 10
            // goods gives 30. A null list leaves the key unchanged.
            return key + (list == null ? 0 : list.size());
        }

        @Override
        public void load(@NonNull LoadType loadType, @NonNull Integer key, int pageSize, @NonNull LoadCallback<Object> callback) {
            LectureSetApi.getInstance().listGoods(kePrefix, lectureSetId, key, pageSize).subscribe(new BaseRspObserver<List<Goods>>() {
                @Override
                public void onFailure(int code, Throwable e) {
                    super.onFailure(code, e);
                    // The base observer handles the failure first, and then the error goes to the
                    // paging callback.
                    callback.onError(e);
                }

                @Override
                public void onSuccess(@NonNull List<Goods> data) {
                    // Copying into an ArrayList turns the List<Goods> into the List<Object> that
                    // the callback takes.
                    callback.onLoaded(new ArrayList<>(data));
                }
            });
        }
    }
}
