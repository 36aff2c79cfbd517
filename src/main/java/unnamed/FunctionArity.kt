/*
 * Gives a FunctionSignature's arity as the number of its parameters.
 */
package unnamed

fun FunctionSignature<*>.arity() = parameters.size
