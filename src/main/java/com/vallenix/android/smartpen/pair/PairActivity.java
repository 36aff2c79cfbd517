/*
 * Runs a two-step pairing screen. Step one shows instructions and a search button. Tapping it runs
 * PenEnv's check; if the check passes, the screen switches to step two, with a spinning progress
 * icon and a stop button, and starts PenSearcher. A scan error, a not-found result or a stop tap
 * returns the screen to step one, and a failed check closes the activity. The step methods touch
 * the bound view fields, so those views must be bound before init runs.
 */
package com.vallenix.android.smartpen.pair;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.smartpen.R;
import com.vallenix.android.smartpen.manager.PenEnv;
import com.vallenix.android.smartpen.manager.PenManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AppLogger;
import unnamed.AppLoggerHelper;
import unnamed.PenSearcher;

@Route("/smartpen/pair")
public class PairActivity extends BaseActivity implements AppLogger {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.pair_title)
    public TextView tipTitleView;

    @BindView(R.id.pair_tip)
    public TextView tipDescView;

    @BindView(R.id.pair_icon)
    public ImageView pairIconView;

    @BindView(R.id.pair_search)
    public View pairSearchView;
    @BindView(R.id.pair_search_progress)
    public ImageView pairProgressView;

    @BindView(R.id.pair_search_text)
    public TextView pairTextView;

    /**
     * Created in onCreate before init runs. Its listener sends the screen back to step one when a
     * scan fails or finds nothing.
     */
    public PenSearcher penSearcher;
    /**
     * Stays null until the first showStep2 and is reused after that, so step one and onDestroy
     * must null-check it.
     */
    public ObjectAnimator rotateAnimator;

    /**
     * Static entry point that the searcher's listener callbacks use to bring the screen back to
     * step one.
     */
    public static void restartPairing(PairActivity pairActivity) {
        pairActivity.showStep1();
    }

    /**
     * Builds an animator that turns the image through a full 360 degrees each 1000 ms. A repeat
     * count of -1 means it repeats forever, and the linear interpolator keeps the speed constant,
     * with no easing at the end of each turn.
     */
    public static ObjectAnimator createRotateAnimator(ImageView imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0.0F, 360.0F);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        return animator;
    }

    @Override
    public int getLayoutId() {
        return R.layout.smartpen_pair_activity;
    }

    public final void init() {
        // Passes the application context rather than the activity to PenManager.
        PenManager.getInstance().init(getApplicationContext());
        showStep1();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        penSearcher = new PenSearcher(this);
        // The listener is attached before init, so callbacks are ready before any search can
        // start.
        penSearcher.setListener(new PenSearcher.Listener() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("扫描失败: " + e.getMessage());
                PairActivity.restartPairing(PairActivity.this);
            }

            @Override
            public void onNotFound() {
                ToastUtils.showShort("没有找到笔，请确保笔的指示灯是白色");
                PairActivity.restartPairing(PairActivity.this);
            }
        });
        // Shows step one after the listener is in place.
        init();
    }

    @Override
    public void onDestroy() {
        // Stops any scan still running so it cannot call back into a destroyed activity.
        if (penSearcher != null) {
            penSearcher.stop();
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void logWarn(String tag, String msg) {
        AppLoggerHelper.logWarn(this, tag, msg);
    }

    @Override
    public void logDebug(String tag, String msg) {
        AppLoggerHelper.logDebug(this, tag, msg);
    }

    @Override
    public String getDebugTag() {
        return AppLoggerHelper.getDebugTag(this);
    }

    public final void showStep1() {
        titleBar.getTitleView().setText("第1/2步");

        tipTitleView.setText("设备查找");

        // SpanUtils builds the description as one styled string. Only the quoted button name gets
        // the foreground colour.
        SpannableStringBuilder descBuilder = SpanUtils.with(tipDescView)
                .append("将智能笔开机若LED灯显示白色则点击").append("“蓝牙查找”").setForegroundColor(-16773376)
                .append("若LED灯显示红色或黄色则需充满电后再使用").create();

        tipDescView.setText(descBuilder);
        pairIconView.setImageResource(R.drawable.smartpen_pair_pen);

        // 显示 查找 按钮
        pairProgressView.setVisibility(View.GONE);
        // Step two may have left the animator spinning, so it is cancelled here while the progress
        // icon is hidden.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        pairTextView.setText("蓝牙查找");
        // The same button view is shared by both steps. Each step sets its own click handler, so a
        // tap does search in step one and stop in step two.
        pairSearchView.setOnClickListener(this::onSearchClick);
    }

    public final void showStep2() {
        titleBar.getTitleView().setText("第2/2步");
        tipTitleView.setText("设备连接");
        tipDescView.setText("将笔放在手机旁等待连接");
        pairIconView.setImageResource(R.drawable.smartpen_pair_connect);

        // 显示 停止查找 按钮
        pairTextView.setText("停止查找");
        pairProgressView.setVisibility(View.VISIBLE);
        // The animator is created once and reused. Calling start again after a cancel makes it
        // spin from the beginning.
        if (rotateAnimator == null) {
            rotateAnimator = createRotateAnimator(pairProgressView);
        }
        rotateAnimator.start();
        pairSearchView.setOnClickListener(this::onStopSearchClick);
    }

    @SensorsDataInstrumented
    private void onSearchClick(View view) {
        // The check result arrives through onPenEnvChecked rather than as a return value.
        new PenEnv(this).check(this::onPenEnvChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onStopSearchClick(View v) {
        // The scan is stopped before the UI goes back to step one.
        penSearcher.stop();
        showStep1();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onPenEnvChecked(Boolean ready) {
        if (ready) {
            // The UI switches to step two before the scan starts, so an error or not-found
            // callback, which returns to step one, lands after step two is shown.
            showStep2();
            penSearcher.start();
        } else {
            // If the environment is not ready, the screen is closed instead of staying on step
            // one.
            finish();
        }
    }
}
