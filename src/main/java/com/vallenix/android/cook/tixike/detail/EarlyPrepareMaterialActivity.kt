/*
 * Shows materials as tabs. For each material summary passed in when the screen opens, it requests
 * that material's detail to get its title. Once every request has answered, it builds one tab per
 * material in the list's order. The pager adapter and tab binding are set only in the success
 * callback, so no tabs appear before all titles arrive.
 */
package com.vallenix.android.cook.tixike.detail

import android.os.Bundle
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.lesson.live.MaterialDetail
import com.vallenix.android.cook.lesson.live.MaterialSummarize
import com.vallenix.android.cook.lesson.live.UserMaterialTypes
import com.vallenix.android.cook.lesson.live.device.CookDeviceHelper
import com.vallenix.android.cook.tixike.R
import com.vallenix.android.cook.tixike.databinding.CookTixikeEarlyPrepareMaterialActivityBinding
import com.vallenix.android.retrofit.observer.BaseApiObserver
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.MaterialApi
import io.reactivex.Observable
import unnamed.WindowUtils

@Route("/cook/tixike/early_prepare")
class EarlyPrepareMaterialActivity : BaseActivity() {
    @RequestParam
    lateinit var materialList: List<MaterialSummarize>

    @ViewBinding
    lateinit var binding: CookTixikeEarlyPrepareMaterialActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setStatusBarColor(
            window,
            resources.getColor(R.color.cook_content_bg)
        )
        binding.titleBarBack.setOnClickListener { onBackPressed() }

        // flatMap merges the detail responses as they arrive, which need not match the list order,
        // so the results are keyed by id rather than used by position. If any request fails, the
        // whole chain ends in an error and onSuccess is not called.
        MaterialApi.Companion.create().let { api ->
            Observable.fromIterable(materialList).flatMap { summarize ->
                api.getMaterialDetail(summarize.userMaterialId).map {
                    it.dataWhenSuccess as MaterialDetail
                }
            }.toList().toObservable().map { list ->
                list.associate { it.userMaterialId to it.title }
            }.subscribe(object : BaseApiObserver<Map<Long, String>>() {
                override fun onSuccess(titleMap: Map<Long, String>) {
                    val materialTypes = materialList.map {
                        // Tabs follow materialList order, and a material missing from the map gets
                        // an empty title. For duplicate ids, associate keeps the last title
                        // received. An empty list gives an empty map and no tabs.
                        UserMaterialTypes(it.userMaterialId, titleMap[it.userMaterialId] ?: "")
                    }
                    binding.viewPager.adapter = CookDeviceHelper.DeviceTabAdapter(
                        this@EarlyPrepareMaterialActivity, materialTypes, false, null, null,
                    )
                    CookDeviceHelper.bindTab(binding.tabLayout, binding.viewPager, materialTypes) { 0 }
                }
            })
        }
    }
}
