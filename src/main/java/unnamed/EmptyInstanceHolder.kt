/*
 * Holds one shared qj7 instance built with the argument zero.
 */
package unnamed

val empty = qj7(0)
