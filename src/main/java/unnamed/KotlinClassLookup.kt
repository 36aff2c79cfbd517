/*
 * Finds Kotlin binary classes for a Java class or a file-facade ClassId, and reports either a
 * found class or unresolved raw bytes.
 */
package unnamed

interface KotlinClassLookup : MetadataFinder {
    fun findKotlinClass(javaClass: JavaClass): LookupResult?
    fun findFileFacade(classId: ClassId): LookupResult?
    sealed class LookupResult {
        // Null for UnresolvedClass, so callers can skip a type check.
        val binaryClass: KotlinJvmBinaryClass?
            get() = if (this is KotlinClassFound) kotlinClass else null

        class KotlinClassFound(
            val kotlinClass: KotlinJvmBinaryClass,
            val bytes: ByteArray? = null
        ) : LookupResult()

        class UnresolvedClass(val data: ByteArray) : LookupResult()
    }
}
