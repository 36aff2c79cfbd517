/*
 * Builds kotlin-reflect implementation objects for Kotlin callable references and lambdas. Each
 * property and function factory passes the reference's owner container, name and signature to the
 * matching Impl class, adding the bound receiver for every kind except the two-receiver
 * properties. KClass requests go through KClassCache and packages are wrapped in KPackageImpl with
 * their module name. renderType tries to reflect a function into a KFunctionImpl and render its
 * descriptor, falling back to the base class text, and renderLambda reuses that path.
 */
package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KMutableProperty2
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1
import kotlin.reflect.KProperty2
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KMutableProperty2Impl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.ReflectionObjectRenderer
import kotlin.reflect.jvm.reflect

class KotlinReflectionFactory : ReflectionFactoryBase() {

    companion object {
        /**
         * The safe cast maps a null owner, or any owner that isn't a KDeclarationContainerImpl, to
         * EmptyContainerForLocal, so every Impl constructor below gets a non-null container.
         */
        @JvmStatic
        fun getOwnerContainer(receiver: CallableReference): KDeclarationContainerImpl =
            receiver.owner as? KDeclarationContainerImpl ?: EmptyContainerForLocal
    }

    override fun createFunction(receiver: FunctionReference): KFunction<*> =
        KFunctionImpl(getOwnerContainer(receiver), receiver.name, receiver.signature, receiver.boundReceiver)

    override fun createKClass(jClass: Class<*>): KClass<*> =
        KClassCache.getOrCreateKClass(jClass)

    override fun createKPackage(jClass: Class<*>, moduleName: String?): KDeclarationContainer =
        KPackageImpl(jClass, moduleName)

    override fun createMutableProperty0(receiver: MutablePropertyReference0): KMutableProperty0<*> =
        KMutableProperty0Impl<Any?>(getOwnerContainer(receiver), receiver.name, receiver.signature, receiver.boundReceiver)

    override fun createMutableProperty1(receiver: MutablePropertyReference1): KMutableProperty1<*, *> =
        KMutableProperty1Impl<Any?, Any?>(getOwnerContainer(receiver), receiver.name, receiver.signature, receiver.boundReceiver)

    /**
     * Two-receiver properties get only container, name and signature; no bound receiver is passed,
     * unlike the zero- and one-receiver kinds above.
     */
    override fun createMutableProperty2(receiver: MutablePropertyReference2): KMutableProperty2<*, *, *> =
        KMutableProperty2Impl<Any?, Any?, Any?>(getOwnerContainer(receiver), receiver.name, receiver.signature)

    override fun createProperty0(receiver: PropertyReference0): KProperty0<*> =
        KProperty0Impl<Any?>(getOwnerContainer(receiver), receiver.name, receiver.signature, receiver.boundReceiver)

    override fun createProperty1(receiver: PropertyReference1): KProperty1<*, *> =
        KProperty1Impl<Any?, Any?>(getOwnerContainer(receiver), receiver.name, receiver.signature, receiver.boundReceiver)

    /**
     * Same shape as createMutableProperty2: the read-only two-receiver property also takes no
     * bound receiver.
     */
    override fun createProperty2(receiver: PropertyReference2): KProperty2<*, *, *> =
        KProperty2Impl<Any?, Any?, Any?>(getOwnerContainer(receiver), receiver.name, receiver.signature)

    /**
     * Two steps can fail: reflect() can return null, and ReflectUtil can return no KFunctionImpl
     * for the reflected function; either way control falls through to super.renderType.
     */
    override fun renderType(function: FunctionBase<*>): String {
        val reflected = function.reflect()
        if (reflected != null) {
            val impl = ReflectUtil.asKFunctionImpl(reflected)
            if (impl != null) {
                return ReflectionObjectRenderer.renderLambda(impl.descriptor)
            }
        }
        return super.renderType(function)
    }

    /**
     * A Lambda is a FunctionBase, so it takes the same reflect-then-fallback path as any other
     * function.
     */
    override fun renderLambda(lambda: Lambda<*>): String =
        renderType(lambda)
}
