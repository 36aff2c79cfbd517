/*
 * Lists the user's orders. onCreate sets the title, builds the list and its adapter in initView(),
 * then requests the orders from the pay API. The response replaces the shared orders list, shows
 * or hides the empty hint and refreshes the adapter, which reads that same list. Each row is a
 * vertical LinearLayout rebuilt on every bind: one text per item title, then a price-and-status
 * line, and a tap routes to the order's detail.
 */
package com.vallenix.android.module.pay.orderlist;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.pay.R;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimensionUtils;
import unnamed.PayApiProvider;
import unnamed.PriceFormatter;
import unnamed.Router;

/**
 * The user's orders, newest first: each its products, total and status; a tap opens the order's
 * detail (/pay/orders/detail?orderId=). No orders: a hint says so.
 */
public class OrdersActivity extends BaseActivity {
    /**
     * The only request passes 0 and this value to listOrders, and no further page is ever
     * requested.
     */
    private static final int PAGE = 100;

    protected RecyclerView listView;
    protected TextView emptyView;
    /**
     * The adapter's backing list, which onSuccess clears and refills with each response instead of
     * appending to it.
     */
    private final List<UserOrder> orders = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.pay_orders_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle("我的订单");
        // This must come before the request, because onSuccess uses emptyView and listView's
        // adapter, and initView() sets both.
        initView();
        PayApiProvider.get().listOrders(0, PAGE).subscribe(new BaseRspObserver<List<UserOrder>>(this) {
            @Override
            public void onSuccess(List<UserOrder> data) {
                // Clearing first means a null response shows the empty hint rather than the orders
                // from an earlier response.
                orders.clear();
                if (data != null) {
                    orders.addAll(data);
                }
                emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                listView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    protected void initView() {
        listView = findViewById(R.id.pay_order_list);
        emptyView = findViewById(R.id.pay_order_empty);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                // The vertical padding is half the horizontal padding, using integer division. At
                // a density of 2, 15dp gives 30px on the sides and 15px on the top and bottom, and
                // an odd pixel count rounds down.
                int padding = DimensionUtils.dpToPxInt(15);
                row.setPadding(padding, padding / 2, padding, padding / 2);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The anonymous subclass is needed because ViewHolder is abstract, and the row
                // view is the holder's only state.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                UserOrder order = orders.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                // Rows are recycled, so the texts of the order shown before are removed before
                // this order's texts are added.
                row.removeAllViews();
                if (order.items != null) {
                    for (UserOrder.Item item : order.items) {
                        addText(row, item.contentTitle);
                    }
                }
                // Price and status share one line, separated by two spaces, and the status words
                // come from getStatusText().
                addText(row, "￥" + PriceFormatter.INSTANCE.format(order.payFee) + "  " + order.getStatusText());
                // The lambda captures this bind's order, so a recycled row opens the order it
                // currently shows.
                row.setOnClickListener(v -> Router.getInstance().open(v.getContext(), "/pay/orders/detail?orderId=" + order.id));
            }

            @Override
            public int getItemCount() {
                return orders.size();
            }
        });
    }

    private static void addText(LinearLayout row, String text) {
        TextView view = new TextView(row.getContext());
        view.setText(text);
        row.addView(view);
    }
}
