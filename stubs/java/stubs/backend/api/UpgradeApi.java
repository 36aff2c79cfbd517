/*
 * Stand-in: the app's version-check call. The tree names the upgrade classes (UpgradeLogic,
 * UpgradeManager, VersionInfo) but not the request; this is the call they make to the backend (or
 * its stand-in, stubs/backend).
 */
package stubs.backend.api;

import com.vallenix.android.business.upgrade.VersionInfo;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import unnamed.ApiConfig;
import unnamed.RetrofitHolder;

public interface UpgradeApi {
    /**
     * The newest version of the product that is newer than versionName, or no data when the app
     * is up to date.
     */
    @GET("upgrade/check")
    Observable<BaseRsp<VersionInfo>> check(@Query("productId") int productId, @Query("version") String versionName);

    /** Paths resolve under the API host plus "/android/", read on every call. */
    static UpgradeApi getInstance() {
        return RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/android/", UpgradeApi.class);
    }
}
