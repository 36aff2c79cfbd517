package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list row whose view is a view binding of the given class, inflated (not attached) into
 * parent through the binding's static inflate(LayoutInflater, ViewGroup, boolean).
 */
open class BindingViewHolder<B : ViewBinding> private constructor(val binding: B) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, bindingClass: Class<B>) : this(inflate(parent, bindingClass))

    private companion object {
        fun <B : ViewBinding> inflate(parent: ViewGroup, bindingClass: Class<B>): B {
            val inflate = bindingClass.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            return bindingClass.cast(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false))!!
        }
    }
}
