/*
 * Supplies a member scope whose declared-functions list holds a single function named clone, built
 * fresh on each call as a public, open declaration with no source element. The descriptor is
 * created first and then initialized, and only after both steps is it handed back as a one-element
 * list.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.c
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.f
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope

/**
 * Member scope that declares a public open "clone" function on the containing class.
 */
class CloneFunctionsScope(
    storageManager: StorageManager,
    containingClass: ClassDescriptor
) : GivenFunctionsMemberScope(storageManager, containingClass) {

    companion object {
        /**
         * The one name every descriptor built by i() carries.
         */
        val cloneName = Name.identifier("clone")
    }

    override fun i(): List<c> {
        // Each call makes a new descriptor of kind DECLARATION, so two calls never return the same
        // object.
        val clone = SimpleFunctionDescriptorImpl.create(
            l(),
            Annotations.EMPTY,
            cloneName,
            CallableMemberDescriptor.Kind.DECLARATION,
            SourceElement.NO_SOURCE
        )

        // A descriptor from create must be initialized before use; here it gets three empty lists,
        // OPEN modality and PUBLIC visibility.
        clone.initialize(
            null, l().thisAsReceiverParameter,
            emptyList(),
            emptyList(),
            emptyList(),
            f(l()).i(),
            Modality.OPEN, DescriptorVisibilities.PUBLIC
        )

        return ListBuilders.listOfElement(clone)
    }
}
