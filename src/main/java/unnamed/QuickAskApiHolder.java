package unnamed;

import com.vallenix.android.question.common.extra_service.quick_ask.QuickAskApi;

/** The quick-ask calls, on the app's API host (read on every call). */
public class QuickAskApiHolder {
    public static QuickAskApi get() {
        return RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/", QuickAskApi.class);
    }
}
