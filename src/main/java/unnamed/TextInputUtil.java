/*
 * Reports whether an EditText has any input type set, treating 0, InputType.TYPE_NULL, as none.
 */
package unnamed;

import android.widget.EditText;

import androidx.annotation.NonNull;

public class TextInputUtil {
    public static boolean hasInputType(@NonNull EditText được){
        return được.getInputType() != 0;
    }
}
