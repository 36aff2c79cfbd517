/*
 * Exposes a static call that runs the element's RenderScope extension render, with the element as
 * dispatch receiver.
 */
package unnamed

class ComposableElement : Renderable {

    fun RenderScope.render(): String = throw NullPointerException()

    companion object {
        @JvmStatic
        fun renderElement(element: ComposableElement, scope: RenderScope): String =
            with(element) { scope.render() }
    }
}
