/*
 * Declares storage operations for PostData records, looked up by post id or by user id.
 */
package unnamed

interface EntityStore {
    fun removeById(id: Int)
    fun save(post: PostData)
    fun get(id: Int): PostData
    fun getByUserId(uid: Int): List<PostData>
}
