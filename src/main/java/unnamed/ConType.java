package unnamed;

import com.tencent.imsdk.TIMConversationType;

/** The backend's conversation types (1 group, 2 one-to-one) as the IM layer's. */
public class ConType {
    public static TIMConversationType server2SdkType(int type) {
        return type == 1 ? TIMConversationType.Group : TIMConversationType.C2C;
    }
}
