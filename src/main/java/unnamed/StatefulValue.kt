/*
 * Wraps a value with mutable UI flags for selection, expansion and pinning, all of which start
 * false.
 */
package unnamed

open class StatefulValue<T>(val value: T) {
    var isSelected = false

    // 状态：是否展开
    var isExpanded = false

    // 状态：是否置顶
    var isPinned = false
}
