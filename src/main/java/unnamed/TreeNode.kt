/*
 * Tree node holding data, its depth, a parent link and a children list.
 */
package unnamed

class TreeNode<T>(val depth: Int, data: T) : DataHolder<T>(data) {
    var children: List<TreeNode<T>>? = null // 子节点列表
    var parent: TreeNode<T>? = null // 父节点

    var isExpanded2: Boolean = false

    fun hasChildren(): Boolean {
        return !CollectionUtils.isEmpty(children)
    }

    fun hasParent(): Boolean {
        return parent != null
    }

    /**
     * Returns null for a node without a parent, otherwise the topmost ancestor: in a chain a, b,
     * c, c.getRoot() returns a.
     */
    fun getRoot(): TreeNode<T>? {
        return if (!hasParent()) null else (if (parent!!.getRoot() != null) parent!!.getRoot() else parent)
    }
}
