package unnamed

import android.view.ViewGroup
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.cook.pay.databinding.CookPayGoodsSetSelectItemBinding

/** A goods of the sale centre's set: its title, marked while chosen; a tap hands the goods to onClick. */
class GoodsSetSelectItemHolder(parent: ViewGroup, onClick: (Goods) -> Unit) :
    ItemBindingHolder<CookPayGoodsSetSelectItemBinding, Goods>(parent, CookPayGoodsSetSelectItemBinding::class.java, {}) {
    private var goods: Goods? = null

    init {
        itemView.setOnClickListener { goods?.let(onClick) }
    }

    override fun bind(data: Goods, selected: Boolean) {
        goods = data
        binding.root.text = data.goodsTitle
        binding.root.isSelected = selected
    }
}
