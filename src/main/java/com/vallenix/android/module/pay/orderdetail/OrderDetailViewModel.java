/*
 * Holds one order for a detail screen: load() asks the pay API for the order with the given id
 * and, on success, publishes it through the order LiveData that a screen observes.
 */
package com.vallenix.android.module.pay.orderdetail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.module.pay.orderlist.UserOrder;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import unnamed.PayApiProvider;

/** An order of the user, loaded by its id. */
public class OrderDetailViewModel extends ViewModel {
    public final MutableLiveData<UserOrder> order = new MutableLiveData<>();

    public void load(String orderId) {
        // Only onSuccess is overridden, so a failed request leaves order at its previous value,
        // which is null before the first success.
        PayApiProvider.get().getOrder(orderId).subscribe(new BaseRspObserver<UserOrder>() {
            @Override
            public void onSuccess(UserOrder data) {
                order.setValue(data);
            }
        });
    }
}
