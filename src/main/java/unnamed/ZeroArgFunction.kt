/*
 * Function type that takes no arguments and returns R.
 */
package unnamed

interface ZeroArgFunction<out R> : BaseFunction<R> {
    operator fun invoke(): R
}
