/*
 * Declares a parented item that is a TypedNode with a settable, nullable target, which starts as
 * null.
 */
package unnamed

class ReferenceHolder : ParentedItem(), TypedNode {
    override var target: ReferenceTarget? = null
}
