/*
 * Holds two optional ThrowableSupport values, primary and secondary, both initially null.
 */
package unnamed

class PairedDataStore : ParentRef(), TypedNode {
    var primary: ThrowableSupport? = null
    var secondary: ThrowableSupport? = null
}
