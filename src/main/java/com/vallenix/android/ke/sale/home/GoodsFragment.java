package com.vallenix.android.ke.sale.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.ke.data.CourseNav;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.home.home.databinding.CookHomeGoodsFragmentBinding;


/**
 * The goods of one course of the lecture sale tab, filtered by the course's province and the exam
 * types chosen on its page; the course's navigation goes to the parent fragment, a goods row opens
 * its sale detail.
 */
public class GoodsFragment extends BaseFragment {
    private CookHomeGoodsFragmentBinding binding;
    private GoodsViewModel viewModel;

    /** Hears the navigation of each course page that loads it. */
    public interface CourseNavListener {
        void onCourseNavLoaded(CourseNav courseNav, int courseId);
    }

    public static Bundle createArgs(LectureCourse course, String source) {
        Bundle args = new Bundle();
        args.putInt("courseId", course.getId());
        args.putString("prefix", course.getPrefix());
        args.putString("source", source);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CookHomeGoodsFragmentBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this, new GoodsViewModel.Factory(requireArguments().getString("prefix"))).get(GoodsViewModel.class);
        viewModel.setLocation(course().getSelectProvince());
        viewModel.getCourseNavLiveData().observe(getViewLifecycleOwner(), nav -> {
            if (getParentFragment() instanceof CourseNavListener) {
                ((CourseNavListener) getParentFragment()).onCourseNavLoaded(nav, requireArguments().getInt("courseId"));
            }
        });
        GoodsSetFragment.showGoods(this, getViewLifecycleOwner(), binding, viewModel);
        return binding.getRoot();
    }

    /** Loads the goods again with the course's province and the exam types chosen on this page. */
    public void reload() {
        LectureHomeFragment parent = (LectureHomeFragment) requireParentFragment();
        viewModel.setLocation(course().getSelectProvince());
        viewModel.setTargetExamTypes(parent.pagerAdapter.getSelectedExamTypes(parent.courses.indexOf(course())));
        viewModel.loadPage(true);
    }

    /** This page's course in the parent's list, whose province the area picker sets. */
    private LectureCourse course() {
        for (LectureCourse course : ((LectureHomeFragment) requireParentFragment()).courses) {
            if (course.getId() == requireArguments().getInt("courseId")) {
                return course;
            }
        }
        throw new IllegalStateException("no course " + requireArguments().getInt("courseId"));
    }

    public void refreshLayout() {
        binding.listView.requestLayout();
    }
}
