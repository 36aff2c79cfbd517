/*
 * onCreate reads the product, source and service options from the intent extras, shows them, and
 * hands the summed total to PayChannelController, whose Alipay and Weixin callbacks both go to
 * pay. pay asks the backend for an order and passes its id to payOrder, which runs PayPresenter
 * with a PayCallback that sets the result and finishes. A page opened without a product closes at
 * once.
 */
package com.vallenix.android.module.pay.huabei;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.business.pay.R;
import com.vallenix.android.business.salecenter.data.Customer;
import com.vallenix.android.business.salecenter.data.Product;
import com.vallenix.android.module.pay.huabei.pay.PayCallback;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;
import com.vallenix.android.module.pay.orderlist.UserOrder;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.PayApiProvider;
import unnamed.PayChannelController;
import unnamed.PriceFormatter;

/**
 * The pay page of a product: what is paid for (the product, the service options chosen, the
 * total) and the channel; paying makes an order and pays it. It finishes with RESULT_OK once paid,
 * RESULT_CANCELED when the buyer left the payment (or the page), and RESULT_PAY_FAILED when the
 * payment was not made.
 */
public class SaleCenterPayActivity extends BaseActivity {
    /**
     * RESULT_FIRST_USER is the first result code Android leaves to apps, so it cannot clash with
     * RESULT_OK or RESULT_CANCELED.
     */
    public static final int RESULT_PAY_FAILED = Activity.RESULT_FIRST_USER;

    protected Product product;
    protected String source;
    protected List<Customer.CustomerServiceOption> serviceOptions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.pay_sale_center_pay_activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle("确认订单");
        product = (Product) getIntent().getSerializableExtra("productInfo");
        source = getIntent().getStringExtra("source");
        Object options = getIntent().getSerializableExtra("serviceOptions");
        // Anything other than a List in the extra leaves serviceOptions as the empty list, so the
        // total and the ids below see no options. The list's elements are cast unchecked.
        if (options instanceof List) {
            serviceOptions = (List<Customer.CustomerServiceOption>) options;
        }
        if (product == null) {
            finish();
            return;
        }
        // The total is the product's pay price plus each option's price, summed as a float: 99
        // plus options of 10.5 and 5 gives 114.5. Only the product price is printed on the page,
        // and the total goes to the channel controller.
        float total = product.getPayPrice();
        List<String> titles = new ArrayList<>();
        for (Customer.CustomerServiceOption option : serviceOptions) {
            total += option.getPrice();
            titles.add(option.getTitle());
        }
        ((TextView) findViewById(R.id.pay_product_title)).setText(product.getTitle());
        ((TextView) findViewById(R.id.pay_service_options)).setText(TextUtils.join("、", titles));
        ((TextView) findViewById(R.id.pay_product_price)).setText("￥" + PriceFormatter.INSTANCE.format(product.getPayPrice()));

        PayChannelController channels = new PayChannelController(findViewById(android.R.id.content));
        channels.updateTotal(total);
        channels.setCallback(new PayChannelController.PayCallback() {
            @Override
            public void onAlipay() {
                pay(PayApis.TradeChannel.ALIPAY);
            }

            @Override
            public void onWeixin() {
                pay(PayApis.TradeChannel.WEIXIN);
            }
        });
    }

    /** Makes the order, then pays it through the channel. */
    private void pay(PayApis.TradeChannel channel) {
        // Option ids are joined with commas, so ids 3 and 7 become "3,7" and no options give an
        // empty string. The order is created before any payment starts.
        List<String> ids = new ArrayList<>();
        for (Customer.CustomerServiceOption option : serviceOptions) {
            ids.add(String.valueOf(option.getId()));
        }
        PayApiProvider.get().createOrder(product.getProductId(), TextUtils.join(",", ids), source)
                .subscribe(new BaseRspObserver<UserOrder>(this) {
                    @Override
                    public void onSuccess(UserOrder order) {
                        payOrder(channel, order.id);
                    }
                });
    }

    private void payOrder(PayApis.TradeChannel channel, String orderId) {
        PayCallback callback = new PayCallback(this, source) {
            @Override
            public void onSuccess(String orderId) {
                getDialogManager().dismissProgress();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable cause) {
                // super closes the progress and toasts the reason first. Only a PayException ends
                // the page: a canceled reason returns RESULT_CANCELED and any other reason
                // RESULT_PAY_FAILED, while other errors leave the page open for another try.
                super.onError(cause);
                if (cause instanceof PayPresenter.PayException) {
                    boolean canceled = ((PayPresenter.PayException) cause).reason == PayPresenter.REASON_CANCELED;
                    setResult(canceled ? RESULT_CANCELED : RESULT_PAY_FAILED);
                    finish();
                }
            }
        };
        new PayPresenter(this, callback).pay(channel, orderId, source);
    }
}
