package unnamed

import java.util.regex.MatchResult
import java.util.regex.Matcher
import kotlin.text.MatcherMatchResult

/**
 * Attempts to find a match in a character sequence, starting from the specified index [from].
 */
public fun Matcher.findMatchResultAt(from: Int, input: CharSequence): pc4? = findMatchResultFrom(from, input)


/**
 * Attempts to match the entire input character sequence.
 */
public inline fun Matcher.matchEntireResult(input: CharSequence): pc4? = matchEntireMatchResult(input)

public inline fun MatchResult.toIntRange(): g83 = matchRange()

/**
 * Returns a range of indices in the original string where the specified group is captured
 * by the match.
 *
 * @param groupIndex The number of the group. The number should be non-negative and less than or equal to
 * the number of groups returned by the [MatchResult.groupCount] function.
 */
public inline fun MatchResult.groupToIntRange(groupIndex: Int): g83 = groupRange(groupIndex)

/**
 * Calculate the result `MaskA | MaskB | MaskC | ...` of all mask values in this iterable.
 */
public inline fun Iterable<MaskValue>.combineFlags(): Int = orFlags()

public fun Matcher.findMatchResultFrom(from: Int, input: CharSequence): pc4? {
    // find(from) resets the matcher and searches from index from. It throws
    // IndexOutOfBoundsException if from is negative or past the input length.
    if (!find(from)) return null
    return MatcherMatchResult(this, input)
}

/**
 * Attempts to match the entire region against the pattern.
 */
public fun Matcher.matchEntireMatchResult(input: CharSequence): pc4? {
    // The whole region must match. A partial match at the start returns null.
    if (!matches()) return null
    return MatcherMatchResult(this, input)
}

/**
 * Returns a range capturing the matched substring in the input character sequence.
 */
public fun MatchResult.matchRange(): g83 = RangeUtils.rangeOf(start(), end())

/**
 * Returns a range of indices in the original string where the specified group is captured
 * by the match.
 *
 * @param groupIndex The number of the group. The number should be non-negative and less than or equal to
 * the number of groups returned by the [MatchResult.groupCount] function.
 */
public fun MatchResult.groupRange(groupIndex: Int): g83 = RangeUtils.rangeOf(start(groupIndex), end(groupIndex))

/**
 * For example, flags 1 and 4 give 5. An empty iterable gives 0.
 */
public fun Iterable<MaskValue>.orFlags(): Int {
    var result = 0
    for (element in this)
        result = result or element.value
    return result
}
