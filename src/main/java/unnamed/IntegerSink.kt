/*
 * Declares a Continuation2 type over Int, adding no members of its own.
 */
package unnamed

class IntegerSink : Continuation2<Int>
