/*
 * Holds a name derived from the JvmStatic annotation class in a companion constant.
 */
package unnamed

import kotlin.jvm.JvmStatic

class ElementProcessor : ProcessingStep {

    companion object {
        val ANNOTATION_NAME = JvmStatic::class.className
    }
}
