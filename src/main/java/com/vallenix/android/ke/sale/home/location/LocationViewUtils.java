/*
 * Builds a province list from the courses and shows it as a plain dialog list, and the chosen
 * entry goes back through OnLocationSelectedListener. setOnAreaClickListener only wires the chip's
 * tap to the caller's listener, so opening the picker is up to that listener.
 */
package com.vallenix.android.ke.sale.home.location;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.business.ke.data.Location;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalysisHintContext;

/**
 * The province chip of the lecture sale tab: its click listener, and the picker of the provinces
 * that the courses name, which hands the one chosen on.
 */
public class LocationViewUtils {
    private final AnalysisHintContext hintContext;
    private final TextView locationView;

    public interface OnLocationSelectedListener {
        void onLocationSelected(Location location);
    }

    public LocationViewUtils(AnalysisHintContext hintContext, TextView locationView) {
        this.hintContext = hintContext;
        this.locationView = locationView;
    }

    public void setOnAreaClickListener(View.OnClickListener listener) {
        locationView.setOnClickListener(listener);
    }

    /**
     * provinces and names grow together, so the dialog index which always names the Location at
     * the same index. A course without a province is skipped, and a repeated short name keeps only
     * its first Location: short names GD, GD, none, BJ give the list GD, BJ, and a tap on the
     * second entry hands on the BJ Location.
     */
    public void showPicker(Activity activity, List<LectureCourse> courses, LectureCourse course, OnLocationSelectedListener listener) {
        List<Location> provinces = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (LectureCourse each : courses) {
            Location province = each.getSelectProvince();
            if (province != null && !names.contains(province.getShortName())) {
                provinces.add(province);
                names.add(province.getShortName());
            }
        }
        new AlertDialog.Builder(activity)
                .setItems(names.toArray(new String[0]), (dialog, which) -> listener.onLocationSelected(provinces.get(which)))
                .show();
    }
}
