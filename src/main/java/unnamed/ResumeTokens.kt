/*
 * Holds a single shared symbol labelled RESUME_TOKEN.
 */
package unnamed

@FieldTarget
val resumeToken: BracketedSymbol = BracketedSymbol("RESUME_TOKEN")
