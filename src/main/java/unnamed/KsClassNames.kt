/*
 * Adds a toClassName extension to KSP class declarations, delegating to classNameOf.
 */
package unnamed

import com.google.devtools.ksp.symbol.KSClassDeclaration

fun KSClassDeclaration.toClassName() = classNameOf(this)
