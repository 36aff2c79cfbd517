/*
 * Declares a view holder bound to CookHomeNoGoodsBinding, passing the parent and the binding class
 * to BindingViewHolder.
 */
package unnamed

import android.view.ViewGroup
import com.vallenix.android.home.home.databinding.CookHomeNoGoodsBinding

class CookHomeNoGoodsViewHolder(parent: ViewGroup) : BindingViewHolder<CookHomeNoGoodsBinding>(
    parent, CookHomeNoGoodsBinding::class.java
)
