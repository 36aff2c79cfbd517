/*
 * Defines a state holder whose ErrorType subclass keeps a message, turns it into an
 * ERROR_CONSTANT_VALUE error type in toType and returns it from toString. create is the factory,
 * and emptyValue throws UnsupportedOperationException.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

abstract class EmptyStateBase : BaseStateHolder<UnitValue>(UnitValue) {

    class ErrorType constructor(val message: String) :
        EmptyStateBase() {

        override fun toType(module: ModuleRef): ErrorDescriptor {
            return ErrorTypes.createErrorType(ErrorTypeKind.ERROR_CONSTANT_VALUE, message)
        }

        override fun toString(): String {
            return message
        }

    }

    companion object {
        fun create(message: String): EmptyStateBase {
            return ErrorType(message)
        }
    }

    override fun emptyValue(): UnitValue {
        throw UnsupportedOperationException()
    }

}
