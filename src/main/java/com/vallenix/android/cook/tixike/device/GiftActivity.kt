package com.vallenix.android.cook.tixike.device

import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.lesson.live.MaterialRawItem
import com.vallenix.android.cook.tixike.R
import com.vallenix.android.cook.tixike.databinding.CookTixikeGiftActivityBinding
import com.vallenix.android.cook.tixike.databinding.CookTixikeGiftItemBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.LectureApi
import unnamed.NinePatchBuilder
import unnamed.ViewUtils
import unnamed.WindowUtils

@Route("/cook/tixike/gift/list/{giftMaterialId}")
class GiftActivity : BaseActivity() {
    @ViewBinding
    lateinit var binding: CookTixikeGiftActivityBinding

    @PathVariable
    private var giftMaterialId = 0L


    private fun applyInsets() {
        WindowUtils.getStatusBarHeight(window) { topInset ->
            applyTopInset(topInset)
        }
    }

    private fun applyTopInset(topInset: Int) {
        ViewUtils.setMarginTop(binding.titleBar, topInset)
    }


    private fun onTopInsetChanged(topInset: Int) {
        ViewUtils.setMarginTop(binding.titleBar, topInset)
    }


    fun onBackClick(ignore: View) {
        onBackPressed()
    }

    private fun dismissLoading() {
        loadingHelper.dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.titleBar.post { applyInsets() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On create the inset is applied without posting. After a configuration change it is
        // posted until the title bar is laid out.
        WindowUtils.getStatusBarHeight(window) { topInset ->
            onTopInsetChanged(topInset)
        }

        WindowUtils.setImmersive(window)

        val adapter = ItemAdapter()

        binding.titleBarBack.setOnClickListener(this::onBackClick)

        binding.topImage.background =
                NinePatchBuilder(690, 124)
                        .addYRegion(0, 124)
                        .addXRegion(230, 100)
                        .build(
                                resources,
                                (resources.getDrawable(R.drawable.cook_tixike_gift_top_decorator, theme) as BitmapDrawable).bitmap
                        )

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        loadingHelper.show(this, "")

        // The loading shown above is closed by dismissLoading handed to the request chain. The
        // observer callbacks below never close it.
        LectureApi.createApi().getMaterialItems(giftMaterialId)
                .t(this::dismissLoading)
                .subscribe(object : BaseRspObserver<List<MaterialRawItem>>() {

                    override fun onFailure(errCode: Int, e: Throwable?) {
                        super.onFailure(errCode, e)
                        e?.printStackTrace()
                        // On failure the page closes instead of showing an empty list.
                        finish()
                    }

                    override fun onSuccess(data: List<MaterialRawItem>) {
                        // The whole list is replaced, so a full refresh is signalled.
                        adapter.data = data
                        adapter.notifyDataSetChanged()
                    }

                })
    }


    class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {

        lateinit var data: List<MaterialRawItem>

        override fun onBindViewHolder(
                holder: ItemViewHolder,
                position: Int
        ) {
            // The last row gets no divider, so a single-item list shows none.
            holder.bind(data[position], position != data.size - 1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(parent)
        }

        override fun getItemCount(): Int {
            // The list stays empty until the response arrives, so the adapter can be attached
            // before data exists. Binding only happens for positions below this count.
            return if (::data.isInitialized) data.size else 0
        }
    }

    class ItemViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(
                    ViewUtils.inflate(parent, R.layout.cook_tixike_gift_item, false)
            ) {

        val itemBinding = CookTixikeGiftItemBinding.bind(itemView)

        fun bind(data: MaterialRawItem, withBottomDivider: Boolean) {
            itemBinding.giftItem.text = data.name
            itemBinding.giftDivider.visibility =
                    if (withBottomDivider) View.VISIBLE else View.GONE
        }
    }
}
