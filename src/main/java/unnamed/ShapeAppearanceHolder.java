/*
 * Marks objects whose shape appearance can be set from a non-null ShapeAppearanceModel.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ShapeAppearanceHolder {

    void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel);

}
