/*
 * Lets a built value expose the elements it originates from, and lets its builder append them
 * fluently while returning the concrete builder type T.
 */
package unnamed

import javax.lang.model.element.Element

public interface OriginatingElementsHolder {
  public val originatingElements: List<Element>

  public interface Builder<T : Builder<out T>> {
    public val originatingElements: MutableList<Element>

    @Suppress("UNCHECKED_CAST")
    public fun addOriginatingElement(originatingElement: Element): T =
      apply { originatingElements += originatingElement } as T
  }
}
