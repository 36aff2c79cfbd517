/*
 * Top-level mutable counter and flag, starting at zero and false.
 */
package unnamed

var count = 0
var enabled = false
