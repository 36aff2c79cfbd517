/*
 * A continuation type over nullable values, declaring no members itself.
 */
package unnamed

class EmptyObjectCallback : Continuation2<Any?> {
}
