package unnamed

import androidx.window.core.SpecificationComputer
import androidx.window.core.SpecificationComputer.VerificationMode.QUIET

/**
 * The single source of truth for the default [SpecificationComputer.VerificationMode].
 */
public object SpecificationDefaults {

    /**
     * The default [SpecificationComputer.VerificationMode], set to [QUIET].
     */
    public val defaultVerificationMode: SpecificationComputer.VerificationMode = QUIET
}
