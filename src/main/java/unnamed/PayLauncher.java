/*
 * Provides a single static payment launch entry point; calling it has no effect on its callback,
 * source or order.
 */
package unnamed;

import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;

public final class PayLauncher {

    // Intentionally does nothing.
    public static void launch(PayPresenter.Callback listener, String payFrom, RequestOrder requestOrder) {
    }
}
