/*
 * Declares a mapper that returns, for a Throwable class, a function from one throwable to another.
 */
package unnamed

abstract class ExceptionMapper {
    abstract fun mapException(exceptionClass: Class<out Throwable?>): Function1<Throwable?, Throwable?>
}
