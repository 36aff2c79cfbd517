/*
 * Keeps the lecture home pager's side effects in step with the selected course. On each page
 * selection it logs a course-select event and records the course prefix. It then rebuilds the
 * exam-type filter bar from that course's target exam types and marks the ones already chosen for
 * that page. The popup is built on the first course that has exam types and is then shared through
 * the fragment's field. Its select callback writes the chosen types back to the pager adapter for
 * whichever page is current when the user taps.
 */
package com.vallenix.android.ke.sale.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.log.exposure.ViewExposureManager;
import com.vallenix.android.tracker.view.ViewTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.DimensionUtils;
import unnamed.ExamTypeItem;
import unnamed.ExamTypePopup;
import unnamed.ExamTypeViewFactory;
import unnamed.PageTracker;

public class CoursePageListener implements ViewPager.OnPageChangeListener {
    public final LectureHomeFragment fragment;
    /**
     * Indexed directly by page position, so it must be the same list, in the same order, that the
     * pager's pages were built from.
     */
    public final List courses;

    public CoursePageListener(LectureHomeFragment fragment, List courses) {
        this.fragment = fragment;
        this.courses = courses;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
        // An offset of 0 means the pager rests exactly on a page, so exposure is checked once per
        // settled page rather than on every frame of a swipe.
        if (offsetPixels == 0) {
            ViewExposureManager.of(fragment.binding.viewPager).checkExposure();
        }
    }

    @Override
    public void onPageSelected(int position) {
        LectureCourse course = (LectureCourse) courses.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", course.getId());
        ViewTracker.getInstance().trackEvent(fragment.binding.tabLayout, "lecture.courseselect", map);
        PageTracker.trackCourseView(course,null);
        PageTracker.setCurrentCourse(fragment.getActivity(),course.getPrefix());
        if (!CollectionUtils.isEmpty(course.getTargetExamTypes())) {
            fragment.binding.examTypeBar.setVisibility(View.VISIBLE);
            // Built once and kept on the fragment, so later selections only swap its items. The
            // callback reads getCurrentItem at tap time instead of capturing position, which keeps
            // the one popup correct for every page.
            if (fragment.examTypePopup == null) {
                fragment.examTypePopup = new ExamTypePopup.Builder<LectureCourse.TargetExamType>()
                        .container(fragment.binding.examTypeBar)
                        .spanCount(4)
                        .horizontalSpacing(DimensionUtils.dpToPxFloat(9.5f))
                        .verticalSpacing(DimensionUtils.dpToPxFloat(9.5f))
                        .multiSelect(true)
                        .selectListener((item, selectedItems) -> applySelectedExamTypes(fragment.binding.viewPager.getCurrentItem(), item, selectedItems))
                        .itemViewFactory(ExamTypeViewFactory::new).build();
            }
            final List<ExamTypeItem<LectureCourse.TargetExamType>> itemList = new ArrayList<>();
            // The adapter stores the selection per page; null or empty means nothing is
            // preselected and every item starts unselected.
            final List<LectureCourse.TargetExamType> selectedExamTypes = fragment.pagerAdapter.getSelectedExamTypes(position);
            for (LectureCourse.TargetExamType targetExamType : course.getTargetExamTypes()) {
                ExamTypeItem<LectureCourse.TargetExamType> item = new ExamTypeItem<>();
                item.setData(targetExamType);
                boolean selected = false;
                if (!CollectionUtils.isEmpty(selectedExamTypes)) {
                    for (LectureCourse.TargetExamType selectedExamType : selectedExamTypes) {
                        // Items are matched by id, not by object. For example, stored ids {3, 7}
                        // mark only the items whose ids are 3 and 7.
                        if (targetExamType.getId() == selectedExamType.getId()) {
                            selected = true;
                            break;
                        }
                    }
                }
                item.setSelected(selected);
                itemList.add(item);
            }
            fragment.examTypePopup.setItems(itemList);
        } else {
            // Courses without exam types hide the bar; the popup object and its last items are
            // kept for later pages.
            fragment.binding.examTypeBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Unwraps the popup items back into exam types for the page. An empty or null selection is
     * stored as null, so the next onPageSelected for that page preselects nothing.
     */
    private void applySelectedExamTypes(int position, ExamTypeItem<LectureCourse.TargetExamType> item, List<ExamTypeItem<LectureCourse.TargetExamType>> selectedItems) {
        if (!CollectionUtils.isEmpty(selectedItems)) {
            List<LectureCourse.TargetExamType> selectedExamTypes = new ArrayList<>();
            for (ExamTypeItem<LectureCourse.TargetExamType> selectedItem : selectedItems) {
                selectedExamTypes.add(selectedItem.getData());
            }
            fragment.pagerAdapter.setSelectedExamTypes(position, selectedExamTypes);
        } else {
            fragment.pagerAdapter.setSelectedExamTypes(position, null);
        }
    }
}
