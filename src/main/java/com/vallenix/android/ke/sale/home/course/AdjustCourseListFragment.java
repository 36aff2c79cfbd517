package com.vallenix.android.ke.sale.home.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.ke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel that reorders the course tabs: a tap on a course moves it to the front; done hands the
 * new order on to be saved, cancel the old one unsaved, each with the course that was current.
 */
public class AdjustCourseListFragment extends BaseFragment {
    private static List<LectureCourse> pendingCourses;
    private static LectureCourse pendingCurrent;

    private List<LectureCourse> courses;
    private LectureCourse currentCourse;
    private OnCourseAdjustedListener listener;

    public interface OnCourseAdjustedListener {
        void onCourseAdjusted(List<LectureCourse> newCourses, LectureCourse course, boolean save);
    }

    /** The courses themselves are handed to the next panel created; the arguments say whether the header was collapsed. */
    public static Bundle createArgs(List<LectureCourse> courses, LectureCourse currentCourse, boolean headerCollapsed) {
        pendingCourses = courses;
        pendingCurrent = currentCourse;
        Bundle args = new Bundle();
        args.putBoolean("headerCollapsed", headerCollapsed);
        return args;
    }

    public AdjustCourseListFragment() {
        courses = pendingCourses;
        currentCourse = pendingCurrent;
    }

    public void setOnCourseAdjustedListener(OnCourseAdjustedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        panel.setClickable(true);
        if (listener == null) {
            // Recreated by the system without the screen that opened it: the courses and the
            // listener went with that screen, so the panel closes.
            getParentFragmentManager().popBackStack(AdjustCourseListFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return panel;
        }
        List<LectureCourse> newCourses = new ArrayList<>(courses);
        showCourses(panel, newCourses);
        return panel;
    }

    private void showCourses(LinearLayout panel, List<LectureCourse> newCourses) {
        panel.removeAllViews();
        for (LectureCourse course : newCourses) {
            panel.addView(row(panel, course.getShortName(), v -> {
                newCourses.remove(course);
                newCourses.add(0, course);
                showCourses(panel, newCourses);
            }));
        }
        panel.addView(row(panel, getString(R.string.lecture_home_adjust_done), v -> listener.onCourseAdjusted(newCourses, currentCourse, true)));
        panel.addView(row(panel, getString(R.string.lecture_home_adjust_cancel), v -> listener.onCourseAdjusted(courses, currentCourse, false)));
    }

    private TextView row(ViewGroup parent, String text, View.OnClickListener onClick) {
        TextView row = new TextView(parent.getContext());
        row.setText(text);
        row.setPadding(48, 32, 48, 32);
        row.setTextColor(0xFF222426);
        row.setOnClickListener(onClick);
        return row;
    }
}
