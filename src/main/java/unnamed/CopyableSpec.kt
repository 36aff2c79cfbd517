/*
 * Declares an abstract KotlinType whose option, flag and style setters each return a CopyableSpec,
 * with self() fixed to return this.
 */
package unnamed

abstract class CopyableSpec : KotlinType() {

    abstract fun withOption(option: TypeOption): CopyableSpec
    abstract fun withFlag(enable: Boolean): CopyableSpec

    abstract fun withStyle(attributes: TypeAttributes): CopyableSpec

    final override fun self(): CopyableSpec {
        return this
    }
}
