/*
 * The router fills orderId. onCreate gets an OrderDetailViewModel from ViewModelProvider, observes
 * its order and only then asks it to load that id, and renderOrder fills the text views whenever
 * the order value changes.
 */
package com.vallenix.android.module.pay.orderdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.pay.R;
import com.vallenix.android.module.pay.orderlist.UserOrder;
import com.vallenix.android.router.annotation.RequestParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.PriceFormatter;

/** /pay/orders/detail?orderId=: the order's number, status, time, products with their options, and total. */
public class OrderDetailActivity extends BaseActivity {
    @RequestParam
    protected String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.pay_order_detail_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle("订单详情");
        OrderDetailViewModel viewModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        viewModel.order.observe(this, order -> renderOrder(viewModel, order));
        viewModel.load(orderId);
    }

    /**
     * createdTime is read as milliseconds since the epoch and printed in the device's time zone,
     * because SimpleDateFormat uses the default zone and Locale.CHINA only sets the locale.
     */
    protected void renderOrder(OrderDetailViewModel viewModel, UserOrder order) {
        // A null order changes nothing, so whatever was shown before stays on screen.
        if (order == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        // Each item makes one line of its title, two spaces and its formatted fee. A second line
        // of its options joined with 、 is added when it has any. Null items give no lines, and
        // null options give no option line.
        if (order.items != null) {
            for (UserOrder.Item item : order.items) {
                String options = item.serviceOptions == null ? "" : TextUtils.join("、", item.serviceOptions);
                lines.add(item.contentTitle + "  ￥" + PriceFormatter.INSTANCE.format(item.payFee)
                        + (options.isEmpty() ? "" : "\n" + options));
            }
        }
        ((TextView) findViewById(R.id.pay_order_id)).setText("订单号：" + order.id);
        ((TextView) findViewById(R.id.pay_order_status)).setText(order.getStatusText());
        ((TextView) findViewById(R.id.pay_order_time)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(order.createdTime)));
        ((TextView) findViewById(R.id.pay_order_items)).setText(TextUtils.join("\n", lines));
        ((TextView) findViewById(R.id.pay_order_total)).setText("￥" + PriceFormatter.INSTANCE.format(order.payFee));
    }
}
