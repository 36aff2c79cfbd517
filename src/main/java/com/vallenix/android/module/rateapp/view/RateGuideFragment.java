/*
 * Shows a dialog-style fragment that asks the user to rate or share the app. createView inflates
 * the layout and wraps it in dialogViewHolder. onActivityCreated then calls initViews to set the
 * title and click handlers, so createView must run first. Rating and "remind later" record the
 * choice with RateTracker and remove the fragment with a fade. Sharing opens a ShareDialog whose
 * share data comes from createShareBuilder.
 */
package com.vallenix.android.module.rateapp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrovel.android.chushi.AppConfig;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.module.rateapp.R;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.utils.ShareHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AccountManager;
import unnamed.AppHolder;
import unnamed.CollectionUtils;
import unnamed.EventLogger;
import unnamed.FragmentPopper;
import unnamed.RateTracker;
import unnamed.ShareDialog;
import unnamed.ShareManager;
import unnamed.ShareTracker;
import unnamed.SolutionAnswerStatisticsHelper;

public class RateGuideFragment extends FbFragment {

    /**
     * Created in createView and used by initViews; stays null until the view has been created.
     */
    public SolutionAnswerStatisticsHelper dialogViewHolder;

    // 提醒我稍后
    public final void remindLater() {
        EventLogger.logEvent("fb_android_next_time", null);
        RateTracker.logRemindLater();
        RateTracker.markHandled();
        RateTracker.persist();
        dismissWithAnimation();
    }

    public final void dismissWithAnimation() {
        FragmentPopper.remove(this, R.anim.view_out_alpha);
    }

    /**
     * Opens the rate page through ShareTracker, then removes this fragment.
     */
    public final void openRatePage() {
        ShareTracker.openRatePage(getFbActivity());
        dismissWithAnimation();
    }

    /**
     * Unlike rating and remind-later, this leaves the fragment on screen. The share choice is
     * still recorded and persisted.
     */
    public final void shareApp() {
        new ShareDialog(getFbActivity(), getHostDialogManager(), this::createShareBuilder, new int[] {0, 1, 2, 3, 4}).show(false);
        EventLogger.logEvent("fb_android_share", null);
        RateTracker.logShare();
        RateTracker.markHandled();
        RateTracker.persist();
    }

    /**
     * Used both as the jump URL and appended to the share text.
     */
    public final String getDownloadUrl() {
        return "https://www.app-download.example/page/download";
    }

    /**
     * Builds the share request for one share type. The text is the description followed directly
     * by the download URL, with no separator. The description includes the app name and the
     * current user's nickname.
     */
    private ShareManager.ShareRequest createShareBuilder(Integer shareType) {
        String shareDescription = getString(R.string.rateapp_share_description, AppConfig.getAppName(), AccountManager.getInstance().getCurrentUser().getNickname());
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(AppConfig.getAppName());
        shareInfo.setDescription(shareDescription);
        shareInfo.setText(shareDescription + getDownloadUrl());
        shareInfo.setJumpUrl(getDownloadUrl());

        return ShareHelper.createShareData(shareInfo, shareType);
    }

    /**
     * Each setter returns the holder, so the chain wires every control in one expression.
     */
    public final void initViews() {
        dialogViewHolder.setText(R.id.title, getString(R.string.rateapp_guide_title, AppConfig.getAppName()))
                .setOnClickListener(R.id.rate, this::onRateClick)
                .setOnClickListener(R.id.share, this::onShareClick)
                .setOnClickListener(R.id.cancel, this::onCancelClick)
                .setOnClickListener(R.id.dialog_content, RateGuideFragment::onContentClick)
                .setOnClickListener(R.id.dialog_mask, this::onCloseClick);

        // Hides the rate button when AppHolder.get() returns an empty collection; share and cancel
        // stay visible.
        if (CollectionUtils.isEmpty(AppHolder.get())) {
            dialogViewHolder.setVisibility(R.id.rate, View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onRateClick(View v) {
        openRatePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShareClick(View v) {
        shareApp();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        remindLater();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // consumes clicks on the dialog body so they do not reach the mask
    @SensorsDataInstrumented
    public static void onContentClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        remindLater();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.rateapp_guide_fragment, container, false);
        dialogViewHolder = new SolutionAnswerStatisticsHelper(root);
        return root;
    }
}
