/*
 * Two extensions, each wrapping their receiver's elements in an ElementBuilder through y.
 */
package unnamed

import com.squareup.kotlinpoet.y
import javax.lang.model.element.Element

fun mi5.a<*>.toSpecBuilder() = ElementBuilder(y(a()))

fun List<Element>.toElementBuilder() = ElementBuilder(y(this))
