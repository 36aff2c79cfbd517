/*
 * Set of the four KotlinPoet visibility modifiers, exposed to Java as VisibilityModifiers.
 */
@file:JvmName("VisibilityModifiers")

package unnamed

import com.squareup.kotlinpoet.KModifier
import java.util.EnumSet

internal val modifiers: Set<KModifier> =
    EnumSet.of(KModifier.PUBLIC, KModifier.INTERNAL, KModifier.PROTECTED, KModifier.PRIVATE)
