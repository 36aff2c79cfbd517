/*
 * Routed page that lists the items of one lecture set. The router fills the course prefix and set
 * id from the path, and the province and source from query parameters. A non-positive set id
 * finishes the activity before anything else happens. Otherwise it tracks the page view, adds the
 * goods-set fragment on a fresh start only, sets statistics params, and logs open and close
 * events.
 */
package com.vallenix.android.ke.sale.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.databinding.LectureSetActivityBinding;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.HashMap;
import java.util.Map;

import unnamed.GsonUtils;
import unnamed.EventLogger;
import unnamed.PageTracker;
import unnamed.StatisticsUtil;
import unnamed.TrackBuilder;

@Route({"/{kePrefix}/lecture/set/{lectureSetId}/list"})
public class LectureSetListActivity extends BaseActivity {
    @ViewBinding
    private LectureSetActivityBinding binding;

    @RequestParam
    private int courseProvinceId;

    // The source can arrive under any one of three parameter names.
    @RequestParam(alternate={"fb_source", "vallenix_source", "from"})
    private String source;

    @PathVariable
    private String kePrefix;

    @PathVariable
    private long lectureSetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A set id of 0 or less stops creation before any tracking or fragment setup.
        if (lectureSetId <= 0) {
            finishWithError();
            return;
        }
        PageTracker.trackPageView(getBaseActivity(), kePrefix,
                "课程集合列表页",
                null);
        // When state is restored, the fragment manager brings back the existing fragment, so
        // adding it again would create a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new GoodsSetFragment();
            fragment.setArguments(GoodsSetFragment.createArgs(kePrefix, lectureSetId, source, courseProvinceId));
            transaction.add(R.id.content_container, fragment, GoodsSetFragment.class.getName());
            transaction.commit();
        }
        trackPageEvent("30001");

        StatisticsUtil.setParam("course", kePrefix);
        StatisticsUtil.setParam("lecturesetId", lectureSetId);

        TrackBuilder.create()
                .fromIntent(getIntent())
                .param("current_page", "课程集合列表页")
                .param("ke_course", kePrefix)
                .track("fb_course_list_view");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        trackPageEvent("30002");
    }

    public void setSearchText(String text) {
        binding.searchBar.setText(text);
    }

    public final void trackPageEvent(String eventId) {
        // Same two-payload pattern as the home page, but it carries the real set id, stringified
        // (42 becomes "42"), and the prefix. The source is null when no matching parameter was
        // given.
        Map pathVariables = new HashMap<>();
        pathVariables.put("fb_source", source);
        pathVariables.put("lecture_id", "-1");
        pathVariables.put("lecture_set_id", lectureSetId + "");
        pathVariables.put("course_id", "-1");
        pathVariables.put("ke_prefix", kePrefix);
        String pathVariablesJson = GsonUtils.toJson(pathVariables);

        pathVariables.clear();
        pathVariables.put("ts", System.currentTimeMillis() + "");
        pathVariables.put("page_id", "lecture_set");
        pathVariables.put("event_id", eventId);
        EventLogger.logEvent(GsonUtils.toJson(pathVariables), pathVariablesJson);
    }

    @Override
    public String getPageId() {
        return "lectureset";
    }
}
