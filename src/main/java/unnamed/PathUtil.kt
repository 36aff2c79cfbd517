/*
 * Treats a string as local when it begins with a dot: "./a" is local and "/a" is not.
 */
package unnamed

fun String.isLocal(): Boolean = startsWith(".")
