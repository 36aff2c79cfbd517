/*
 * Retrofit GET that returns, as an Observable of BaseRsp, the string for a study material id sent
 * in the query parameter user_study_material_id.
 */
package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Description: 学习资料
 */
public interface StudyMaterialService {

    @GET("/primelecture/android/user_prime_lectures/study_materials/download_url")
    Observable<BaseRsp<String>> getDownloadUrl(@Query("user_study_material_id") String id);

}
