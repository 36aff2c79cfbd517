package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/** A view that offers the scratch pad the views it may draw over. */
public interface ScratchTargetProvider {
    @NonNull
    List<ScratchTarget> getScratchTargets();
}
