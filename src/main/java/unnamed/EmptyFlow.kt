/*
 * Declares a Flow of Any that has no members of its own.
 */
package unnamed

class EmptyFlow : Flow<Any>
