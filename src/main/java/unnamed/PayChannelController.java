/*
 * Drives a pay view's channel section. The constructor hides the WeChat option when sharing config
 * disables it and routes the pay button to submit. updateTotal shows the formatted amount, and
 * submit picks a callback from the checked button; without setCallback, taps do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.vallenix.android.business.pay.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

public class PayChannelController {

    public SolutionAnswerStatisticsHelper viewBinder;
    public RadioGroup channelGroup;
    public RadioButton weixinButton;
    public PayCallback callback;
    public final View rootView;

    public PayChannelController(View view) {
        rootView = view;
        viewBinder = new SolutionAnswerStatisticsHelper(view);
        channelGroup = view.findViewById(R.id.pay_channel_group);
        weixinButton = view.findViewById(R.id.pay_channel_weixin);

        ShareManager.ShareConfig shareConfig = ShareManager.getInstance().getConfig();
        // A missing share config counts as WeChat enabled; only an explicit false hides the
        // button.
        weixinButton.setVisibility(
                shareConfig == null || shareConfig.isWechatEnabled() ? View.VISIBLE : View.GONE);

        viewBinder.setOnClickListener(R.id.pay_btn, v -> {
            onPayClick(v);
        });
    }

    /**
     * 点击支付按钮后按所选渠道触发的回调
     */
    public interface PayCallback {

        /**
         * 其他渠道支付
         */
        void onAlipay();

        /**
         * 微信支付
         */
        void onWeixin();
    }

    public void setCallback(PayCallback payCallback) {
        callback = payCallback;
    }

    public void updateTotal(double total) {
        viewBinder.setText(R.id.pay_total_money, formatMoney(total)).setVisibility(
                R.id.pay_channel_area,
                total <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Precision comes from remainders. 12.35 leaves about 0.05 mod 0.1 and prints 12.35. For 12.5
     * and 12.0, floating-point error leaves a remainder just under 0.1, which the 0.099999 bound
     * excludes. After that, 12.5 has 0.5 mod 1 and prints 12.5, while 12.0 prints 12. Locale.CHINA
     * keeps a dot separator.
     */
    public static String formatMoney(double money) {
        double rest = money % 0.1d;
        if (rest >= 0.001d && rest < 0.099999d) {
            return String.format(Locale.CHINA, "%.2f", money);
        }
        if (money % 1.0d >= 0.1d) {
            return String.format(Locale.CHINA, "%.1f", money);
        } else {
            return String.valueOf((int) money);
        }
    }

    public void submit() {
        if (callback != null) {
            // Any checked id other than the WeChat button, including none checked, falls through
            // to onAlipay.
            if (channelGroup.getCheckedRadioButtonId() == R.id.pay_channel_weixin) {
                callback.onWeixin();
            } else {
                callback.onAlipay();
            }
        }
    }

    @SensorsDataInstrumented
    private void onPayClick(View v) {
        submit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
