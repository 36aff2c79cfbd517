/*
 * Declares an abstract node that passes an optional parent, null by default, on to ParentLinked.
 */
package unnamed

internal abstract class ParentLinkedNode constructor(parent: ParentLinkedNode? = null) :
        ParentLinked(parent) {
}
