/*
 * Lecture home page: it loads the course list, shows one goods page per displayable course under
 * tabs, and wires the search, my-course, location, VIP and reorder controls. onCreateView calls
 * setupViews and then loadCourses. A successful load leads through onCoursesLoaded to setupPager
 * and setupAdjustButton. A failed or empty load shows the error view, and tapping it retries. Most
 * helpers find the current course by indexing the courses field with the pager's current item.
 * Child goods pages report their navigation data through onCourseNavLoaded, which sets up location
 * and VIP only for the current course.
 */
package com.vallenix.android.ke.sale.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.ke.data.CourseNav;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.business.ke.data.Location;
import com.vallenix.android.business.ke.data.TopBar;
import com.vallenix.android.business.ke.utils.UiUtil;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.databinding.LectureHomeFragmentBinding;
import com.vallenix.android.ke.sale.home.course.AdjustCourseListFragment;
import com.vallenix.android.ke.sale.home.location.LocationViewUtils;
import com.vallenix.android.ke.utils.ActivityUtil;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.tracker.view.ViewTracker;
import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.AnalysisHintContext;
import unnamed.CollectionUtils;
import unnamed.EventTracker;
import unnamed.ExamTypePopup;
import unnamed.GoodsPagerAdapter;
import unnamed.EventLogger;
import unnamed.GsonUtils;
import unnamed.LoginManager;
import unnamed.PageConstants;
import unnamed.PageTracker;
import unnamed.SharedPrefs;
import unnamed.LectureSetApi;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StatisticsUtil;

public class LectureHomeFragment extends BaseFragment implements GoodsFragment.CourseNavListener {
    /**
     * Displayable courses after filtering, assigned in onCoursesLoaded; it stays null until the
     * first successful load, so the helpers check it for emptiness.
     */
    public List<LectureCourse> courses;
    public LectureHomeFragmentBinding binding;
    public GoodsPagerAdapter pagerAdapter;
    /**
     * True only while the header alpha is exactly 0; passed to the reorder overlay when it opens.
     */
    public boolean headerCollapsed = false;
    /**
     * Window y of the sticky header, captured the first time the scroll behavior runs while this
     * is still 0; header fading is measured from this baseline.
     */
    public int stickyHeaderTop;
    public LocationViewUtils locationUtils;
    /**
     * Created by CoursePageListener the first time a course with exam types is selected, then
     * reused for all pages.
     */
    public ExamTypePopup<LectureCourse.TargetExamType> examTypePopup;
    public AdjustCourseListFragment adjustFragment;
    /**
     * Kept so that setupPager can detach the previous listener before adding a new one; without
     * this, every rebuild would stack another listener and page events would run several times.
     */
    private CoursePageListener coursePageListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LectureHomeFragmentBinding.inflate(inflater, container, false);
        // Logs "30001" on view creation; onDestroyView logs the matching "30002".
        trackPageEvent("30001");
        setupViews();
        loadCourses();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        trackPageEvent("30002");
    }

    public final void setupViews() {
        binding.myCourse.setOnClickListener(this::onMyCourseClick);
        binding.search.setOnClickListener(this::onSearchClick);
        // The button is hidden, but its click listener was already attached above.
        if (FbAppConfig.getInstance().isSearchDisabled()) {
            binding.search.setVisibility(View.GONE);
        }
        // The cast requires the pager's parent to be a CoordinatorLayout.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.viewPager.getLayoutParams();
        // 根据吸顶头部的位置调整顶部栏的透明度
        layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior() {
            @Override
            public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
                int[] points = new int[2];
                View stickyHeader = parent.findViewById(R.id.sticky_header);
                stickyHeader.getLocationInWindow(points);
                if(stickyHeaderTop == 0){
                    stickyHeaderTop = points[1];
                }
                // At or below the baseline the header is fully restored. Above it, both arguments
                // are negative. For example, a 120 px header moved up 60 px calls
                // updateHeaderAlpha(-60, -120), which gives alpha 0.5.
                if(points[1] >= stickyHeaderTop){
                    restoreHeader();
                } else {
                    updateHeaderAlpha(points[1] - stickyHeaderTop, -stickyHeader.getHeight());
                }
                return super.onDependentViewChanged(parent, child, dependency);
            }
        });
        locationUtils = new LocationViewUtils(new AnalysisHintContext(getActivity()), binding.location);
        binding.errorView.setOnClickListener(this::onRetryClick);
    }

    private void onMyCourseClick(View v) {
        // A true result from the login check ends the click before any tracking or navigation.
        if (LoginManager.interceptIfNotLoggedIn(v.getContext())) {
            return;
        }
        EventTracker.track(20010003L);
        ViewTracker.getInstance().trackClick(binding.myCourse, "lecture.mycourse");
        ActivityUtil.startPage(getActivity(), PageConstants.MY_COURSE);
        PageTracker.trackClick("我的课程", getCurrentPrefix(), null);
    }

    private void onSearchClick(View v) {
        EventTracker.track(20010002L);
        RouteRequest.PageRouteBuilder pageRouteBuilder = new RouteRequest.PageRouteBuilder().uriString("/lecture/search");
        // The current tab's prefix is passed as the initial course only when the pager index lies
        // inside the list; otherwise search opens without it.
        if (CollectionUtils.isNotEmpty(courses)) {
            if (binding.viewPager.getCurrentItem() < courses.size()) {
                pageRouteBuilder.addParam("initCoursePrefix", courses.get(binding.viewPager.getCurrentItem()).getPrefix());
            }
        }
        Router.getInstance().open(getActivity(), pageRouteBuilder.build());
        ViewTracker.getInstance().trackClick(binding.search, "lecture.coursesearch");
        PageTracker.trackClick("搜索", getCurrentPrefix(), null);
    }

    private void onRetryClick(View view) {
        loadCourses();
    }

    /**
     * 当加载课程失败的时候调用。
     */
    public void showLoadError() {
        binding.tabBar.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        binding.errorView.show("加载课程失败", true);
        binding.errorView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载所有课程，在创建view的时候调用。
     */
    public void loadCourses() {
        // The progress dialog is shown before the request, and both callbacks dismiss it.
        getDialogManager().showProgress(getActivity(), getString(R.string.loading));
        LectureSetApi fbRouter = LectureSetApi.getInstance();
        fbRouter
                .listCourses()
                .subscribe(new BaseRspObserver<List<LectureCourse>>(this) {
                    @Override
                    public void onFailure(int errorCode, Throwable throwable) {
                        super.onFailure(errorCode, throwable);
                        getDialogManager().dismissProgress();
                        showLoadError();
                    }

                    @Override
                    public void onSuccess(@NonNull List<LectureCourse> lectureCourses) {
                        getDialogManager().dismissProgress();
                        // A null or empty result is handled exactly like a failed request.
                        if (lectureCourses == null || !CollectionUtils.isNotEmpty(lectureCourses)) {
                            showLoadError();
                            return;
                        }
                        onCoursesLoaded(lectureCourses);
                    }
                });
    }

    /**
     * 当加载课程成功时调用
     */
    public void onCoursesLoaded(List<LectureCourse> lectureCourses) {
        // If no course survives filtering, the error view is shown instead of an empty pager.
        List<LectureCourse> tmp = LectureCourse.filterDisplayedCourses(lectureCourses);
        if (CollectionUtils.isEmpty(tmp)) {
            showLoadError();
            return;
        }
        binding.tabBar.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);
        binding.errorView.setVisibility(View.GONE);
        // The field and the pager get the same list instance, so in-place changes made later
        // during reordering show up in both.
        setupPager(courses = tmp);
        setupAdjustButton(tmp);
    }

    public void setupAdjustButton(List<LectureCourse> lectureCourses) {
        // The reorder button appears only with at least 5 courses; 4 courses hide it.
        if (!CollectionUtils.isEmpty(lectureCourses) && lectureCourses.size() >= 5) {
            binding.adjustCourse.setVisibility(View.VISIBLE);
            binding.adjustCourse.setOnClickListener(v -> onAdjustOrderClick(lectureCourses, v));
        } else {
            binding.adjustCourse.setVisibility(View.GONE);
        }
    }

    private void onAdjustOrderClick(List<LectureCourse> lectureCourses, View v) {
        if (!AccountManager.getInstance().isLogin()) {
            LoginManager.toLogin(getBaseActivity());
            return;
        }
        LectureCourse currentCourse = getCurrentCourse(lectureCourses);
        // Opens the reorder overlay with the current order, the current course and the header
        // state. It then posts the mask-on event, which onCourseOrderChanged undoes with the
        // remove event.
        adjustFragment = BackHandlerRegistry.add(AdjustCourseListFragment.class, AdjustCourseListFragment.createArgs(lectureCourses, currentCourse, headerCollapsed));
        BackHandlerRegistry.post("home.tab.mask.on");
        adjustFragment.setOnCourseAdjustedListener((newCourses, course, save) -> {
            onCourseOrderChanged(lectureCourses, newCourses, course, save);
        });
    }

    private void onCourseOrderChanged(List<LectureCourse> lectureCourses, List<LectureCourse> newCourses, LectureCourse course, boolean save) {
        BackHandlerRegistry.remove(AdjustCourseListFragment.class);
        BackHandlerRegistry.post("home.tab.mask.remove");
        if (save) {
            // Copies the new order into the list captured by the click lambda, which is also the
            // courses field. This way, later reorders and lookups start from the saved order.
            if (lectureCourses != newCourses) {
                lectureCourses.clear();
                lectureCourses.addAll(newCourses);
            }
            setupPager(newCourses);
            saveCourseOrder(newCourses);
            PageTracker.trackClick("调整course顺序", course.getPrefix(), null);
        }
        // Runs even when save is false, so cancelling still jumps to the chosen course. If that
        // course is not found, page 0 is used. For example, a chosen course now in the third slot
        // gives index 2.
        int index = 0;
        for (int i = 0; i < newCourses.size(); i++) {
            if (newCourses.get(i).getId() == course.getId()) {
                index = i;
                break;
            }
        }
        binding.viewPager.setCurrentItem(index);
    }

    public final void saveCourseOrder(List<LectureCourse> lectureCourses) {
        if (CollectionUtils.isEmpty(lectureCourses)) {
            return;
        }
        // Joins the ids with commas and then drops the trailing one, so ids 5, 9, 2 become
        // "5,9,2". The empty check above matters because deleteCharAt on an empty builder would
        // throw.
        StringBuilder builder = new StringBuilder();
        for (LectureCourse course : lectureCourses) {
            builder.append(course.getId()).append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        // Sent on the io scheduler as fire-and-forget; both the result and any error are ignored.
        LectureSetApi.getInstance().updateCourseOrder(builder.toString()).subscribeOn(Schedulers.io()).subscribe(result -> { }, throwable -> { });
    }

    public void setupPager(List<LectureCourse> lectureCourses) {
        // One page per course, titled with its short name; the page arguments carry the course and
        // the "lecture.card" tag.
        FragmentPagerItems.Creator adapter = FragmentPagerItems.with(this.getContext());
        for (LectureCourse course : lectureCourses) {
            adapter.add(course.getShortName(), GoodsFragment.class, GoodsFragment.createArgs(course, "lecture.card"));
        }
        // Each call builds a new adapter, replacing every previous page.
        pagerAdapter = new GoodsPagerAdapter(getChildFragmentManager(), adapter.create());
        binding.viewPager.setAdapter(pagerAdapter);
        UiUtil.applyTabStyle(getContext(), binding.tabLayout);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        pagerAdapter.notifyDataSetChanged();
        // Detaches the old listener so that only one listener, bound to the current list, handles
        // page events.
        if (coursePageListener != null) {
            binding.viewPager.removeOnPageChangeListener(coursePageListener);
        }
        coursePageListener = new CoursePageListener(this, lectureCourses);
        binding.viewPager.addOnPageChangeListener(coursePageListener);
        // 选中宿主Activity指定的course
        if (getActivity() instanceof SelectedPrefixProvider &&
                ((SelectedPrefixProvider) getActivity()).getSelectedPrefix() != null) {
            // A prefix that matches no course gives -1, so the pager falls back to page 0.
            String selectedPrefix = ((SelectedPrefixProvider) getActivity()).getSelectedPrefix();
            int index = indexOfPrefix(selectedPrefix, lectureCourses);
            binding.viewPager.setCurrentItem(index == -1 ? 0 : index);
        } else {
            binding.viewPager.setCurrentItem(0);
        }
        // The prefix is also recorded here, because selecting a page that is already current may
        // not reach the page listener.
        if (CollectionUtils.isNotEmpty(lectureCourses)) {
            LectureCourse course = lectureCourses.get(binding.viewPager.getCurrentItem());
            PageTracker.setCurrentCourse(getActivity(),course.getPrefix());
        }
    }

    public void setupLocation(LectureCourse course) {
        // With no province or a blank short name, the label is hidden and no listeners or
        // statistics params are set.
        if (course.getSelectProvince() == null || TextUtils.isEmpty(course.getSelectProvince().getShortName())) {
            binding.location.setText(null);
            binding.location.setVisibility(View.GONE);
            return;
        }

        binding.location.setText(course.getSelectProvince().getShortName());
        EventTracker.track(20010007L, "course", course.getShortName());
        binding.location.setVisibility(View.VISIBLE);
        // The same listener serves both the label and the location helper, so either one opens the
        // picker for this course.
        View.OnClickListener clickListener = (view) -> onAreaClick(course, view);
        binding.location.setOnClickListener(clickListener);
        locationUtils.setOnAreaClickListener(clickListener);

        StatisticsUtil.setParam("course", course.getPrefix());
        StatisticsUtil.setParam("province", course.getSelectProvince().getShortName());
    }

    private void onAreaClick(LectureCourse course, View view) {
        // The picker receives the full course list plus this course, and the chosen location is
        // applied through onAreaSelected.
        locationUtils.showPicker(getActivity(), courses, course,
                (location) -> onAreaSelected(course, location));
        EventTracker.track(20010008L, "course", course.getShortName());
        ViewTracker.getInstance().trackClick(binding.location, "lecture.areaselect");
    }

    private void onAreaSelected(LectureCourse course, Location location) {
        binding.location.setText(location.getShortName());
        // The chosen province is stored on the course object, and every goods page is then
        // reloaded so its cards reflect it.
        course.setSelectProvince(location);
        refreshGoodsCards();
        EventTracker.track(20010009L, "course", course.getShortName());
        Map<String, Object> map = new HashMap<>();
        map.put("province_selected", location.getShortName());
        ViewTracker.getInstance().trackEvent(binding.location, "lecture.areaselected", map);
        PageTracker.trackClick("地区切换", course.getPrefix(), null);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (pagerAdapter != null) {
            // Only the visible page is laid out again after a configuration change.
            Fragment fragment = pagerAdapter.getPage(binding.viewPager.getCurrentItem());
            if (fragment instanceof GoodsFragment) {
                ((GoodsFragment) fragment).refreshLayout();
            }
        }
    }

    public final void refreshGoodsCards() {
       // Needs pagerAdapter to be set; it is reached through onAreaSelected only after setupPager
       // has run. Entries that are not GoodsFragment, including null, are skipped by instanceof.
       for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getPage(i);
            if (fragment instanceof GoodsFragment) {
                ((GoodsFragment) fragment).reload();
            }
        }
        if (CollectionUtils.isNotEmpty(courses)) {
            if (binding.viewPager.getCurrentItem() < courses.size()) {
                PageTracker.trackCourseView(courses.get(binding.viewPager.getCurrentItem()),null);
            }
        }
    }

    public final void setupVipEntry(@NonNull LectureCourse course, @NonNull TopBar bar) {
        // The stored version defaults to -1, so any bar version of 0 or more counts as new on
        // first use. Example: stored 3 and bar 4 shows the new-content icon and stores 4, so the
        // next call shows the plain icon.
        Integer lastVersion = SharedPrefs.getInt("host.common.pref", "member.lecture.content.version", -1);
        boolean hasUpdate = bar.getCurrentVersion() > lastVersion;
        binding.vip.setImageResource(hasUpdate ? R.drawable.icon_member_lecture_new_content : R.drawable.icon_member_lecture);
        if (hasUpdate) {
            SharedPrefs.putInt("host.common.pref", "member.lecture.content.version", bar.getCurrentVersion());
        }
        binding.vip.setOnClickListener((view) -> onVipClick(course, hasUpdate, bar, view));
    }

    private void onVipClick(LectureCourse course, boolean hasUpdate, TopBar bar, View v) {
        if (LoginManager.interceptIfNotLoggedIn(v.getContext())) {
            return;
        }
        EventTracker.track(20010004L);
        ViewTracker.getInstance().trackClick(binding.vip, "lecture.vip");
        PageTracker.trackClick("会员", course.getPrefix(), null);
        // Drops the new-content badge once the entry has been tapped.
        if (hasUpdate) {
            binding.vip.setImageResource(R.drawable.icon_member_lecture);

        }
        SharedPrefs.putBoolean("host.common.pref", "member.lecture.tip.showed", true);
        // Tries the bar's own jump path first. If the router cannot open it, a path is built from
        // the prefix and the bar's course id; for prefix "abc" and id 12 that is
        // "/abc/member/lecture/12".
        boolean open = Router.getInstance().open(getActivity(), new RouteRequest.PageRouteBuilder().uriString(bar.getJumpPath()).build());
        if (!open) {
            String prefix = course.getPrefix();
            Router.getInstance().open(getActivity(),
                    new RouteRequest.PageRouteBuilder().uriString(String.format("/%s/member/lecture/%s", prefix, bar.getCourseId())).build()
            );
        }
    }

    @Override
    public void onCourseNavLoaded(CourseNav courseNav, int courseId) {
        // 仅当导航属于当前选中的course时才更新
        LectureCourse course = getCurrentCourse(courses);
        // Goods pages can report their navigation data after the user has moved on, so reports for
        // any course other than the current one are ignored.
        if (course == null || course.getId() != courseId) {
            return;
        }
        setupLocation(course);
        if (courseNav == null || CollectionUtils.isEmpty(courseNav.getTopBars())) {
            binding.vip.setVisibility(View.GONE);
            return;
        }
        // Only the first top bar is used, and a null first entry hides the VIP button.
        TopBar topBar = courseNav.getTopBars().get(0);
        if (topBar == null) {
            binding.vip.setVisibility(View.GONE);
            return;
        }
        binding.vip.setVisibility(View.VISIBLE);
        setupVipEntry(course, courseNav.getTopBars().get(0));
    }

    public final LectureCourse getCurrentCourse(List<LectureCourse> courses) {
        if (CollectionUtils.isEmpty(courses)) {
            return null;
        }
        // If the pager index lies beyond the list, for example after the list shrank, null is
        // returned instead of throwing.
        if (binding.viewPager.getCurrentItem() > courses.size() - 1) {
            return null;
        }
        return courses.get(binding.viewPager.getCurrentItem());
    }

    public final String getCurrentPrefix() {
        LectureCourse currentCourse = getCurrentCourse(courses);
        if (currentCourse == null) {
            // Returns an empty string when there is no current course, and callers pass it as the
            // tracking prefix.
            return "";
        }
        return currentCourse.getPrefix();
    }

    public final int indexOfPrefix(String prefix, List<LectureCourse> courses) {
        for (int i = 0; i < courses.size(); i++) {
            // Returns the first exact match; each course's prefix must be non-null or this throws.
            if (courses.get(i).getPrefix().equals(prefix)) {
                return i;
            }
        }
        return -1;
    }

    public final void updateHeaderAlpha(int distanceToTop, int target) {
        // Alpha is 1 minus distance/target, clamped to [0, 1]. Example: distance -30 and target
        // -120 give 0.75. The adjust button is clickable only at alpha 0, and any call here marks
        // the header as not expanded.
        float alpha = 1 - distanceToTop * 1.0f / target;
        alpha = alpha < 0 ? 0 : alpha;
        alpha = alpha > 1 ? 1 : alpha;
        binding.header.setAlpha(alpha);
        headerCollapsed = alpha == 0;
        binding.adjustCourse.setClickable(headerCollapsed);
        if (pagerAdapter != null) {
            pagerAdapter.setHeaderExpanded(false);
        }
    }

    public final void restoreHeader() {
        // Resets every part of the fade state that updateHeaderAlpha sets.
        headerCollapsed = false;
        binding.header.setAlpha(1f);
        binding.adjustCourse.setClickable(true);
        if (pagerAdapter != null) {
            pagerAdapter.setHeaderExpanded(true);
        }
    }

    public final void trackPageEvent(String eventId) {
        // Builds two JSON payloads from one map. The first holds the path variables with
        // placeholder "-1" ids; after it is serialized, the map is cleared and refilled with the
        // timestamp, page id and event id. Serialization must therefore happen before clear.
        Map pathVariables = new HashMap<>();
        pathVariables.put("fb_source", "bottom_nav_lectures");
        pathVariables.put("lecture_id", "-1");
        pathVariables.put("lecture_set_id", "-1");
        pathVariables.put("course_id", "-1");
        String pathVariablesJson = GsonUtils.toJson(pathVariables);

        pathVariables.clear();
        pathVariables.put("ts", System.currentTimeMillis() + "");
        pathVariables.put("page_id", "lecture_list");
        pathVariables.put("event_id", eventId);
        EventLogger.logEvent(GsonUtils.toJson(pathVariables), pathVariablesJson);
    }

    /**
     * Host activities implement this to preselect a course by prefix; a null prefix means no
     * preselection.
     */
    public interface SelectedPrefixProvider {
        String getSelectedPrefix();
    }

    @Override
    public String getPageId() {
        return "lecture";
    }
}
