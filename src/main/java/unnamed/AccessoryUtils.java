package unnamed;

import androidx.annotation.Nullable;

import com.vallenix.android.business.question.data.accessory.Accessory;

import java.util.List;

/** Looks up a question's or material's accessories by type. */
public class AccessoryUtils {

    /** The first accessory of that type; null when the list is null or has none. */
    @Nullable
    public static Accessory findAccessory(List<Accessory> accessories, int type) {
        if (accessories == null) {
            return null;
        }
        for (Accessory accessory : accessories) {
            if (accessory != null && accessory.getType() == type) {
                return accessory;
            }
        }
        return null;
    }
}
