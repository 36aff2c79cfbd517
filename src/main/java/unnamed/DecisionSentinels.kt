/*
 * Defines two shared sentinel objects, each labelled with its own name.
 */
package unnamed

@JvmField
public val NO_DECISION: Any = NamedSymbol("NO_DECISION")

@JvmField
public val RETRY_ATOMIC: Any = NamedSymbol("RETRY_ATOMIC")
