package unnamed

/** Finds classes by their class id and packages by their name. */
interface KotlinClassFinder {
    /**
     * Represents a request to find a class by its class id.
     * Can contain the previously found class file content and the outer class.
     */
    data class Request(
        val classId: ClassId,
        val previouslyFoundClassFileContent: ByteArray? = null,
        val outerClass: KotlinJvmClass? = null
    )

    /**
     * Search for a Kotlin JVM class with the given class id.
     * @return a KotlinJvmClass instance for the class,
     * or null if a class with the given id was not found
     */
    fun findKotlinClass(request: Request): KotlinJvmClass?

    /**
     * Find the names of all parts of some package.
     */
    fun findPackageParts(packageFqName: PackageFqName): Set<String>?

    fun findPackage(packageFqName: PackageFqName, canBeOutside: Boolean = true): DeserializedPackage?
}
