package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

/**
 * @Description: 学习资料
 */
public interface StudyMaterialService {

    /**
     * The response carries a single string for the given user study material id.
     */
    @en2("/primelecture/android/user_prime_lectures/study_materials/download_url")
    Observable2<BaseRsp<String>> getDownloadUrl(@ee6("user_study_material_id") String id);

}
