package com.vallenix.android.home.home.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.cook.course.list.data.CollectItem
import com.vallenix.android.cook.course.list.data.ListDataMsg
import com.vallenix.android.cook.course.list.data.ListType
import com.vallenix.android.cook.course.list.data.RecipeItem
import com.vallenix.android.home.setting.data.ProfileMeHeaderData
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.AccountManager
import unnamed.CollectData
import unnamed.CookCourseApi
import unnamed.ProfileHeaderAdapter
import unnamed.PurchasingData
import unnamed.Router

/**
 * The "my" tab: the user's header (avatar and account, or the sign-in entry), the collect card and
 * the shopping-list card, one list of MultiType binders. Each time the tab shows (resumed, or
 * shown again by the home tabs) the header follows the signed-in user, and for a signed-in user
 * the cards are asked of CookCourseApi: the count of collected themes and recipes (the two lists
 * that the collect card opens) and the first shopping lists with their count. Signed out, the
 * cards stay empty. The header's edit button of a signed-in user opens the settings,
 * "/profile/settings".
 */
class MyPageFragment : BaseFragment() {
    private val adapter = MultiTypeAdapter()

    private var header = ProfileMeHeaderData(null, null)

    /** The totals of the collected themes and recipes, as they arrive. */
    private val collectCounts = IntArray(COLLECT_TYPES.size)

    private var purchasing = PurchasingData(0, null)

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter.register(ProfileMeHeaderData::class.java, ProfileHeaderAdapter(this) {
            Router.getInstance().open(requireContext(), "/profile/settings")
        })
        adapter.register(CollectData::class.java, CollectViewBinder())
        adapter.register(PurchasingData::class.java, PurchasingListBinder())
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refresh()
        }
    }

    private fun refresh() {
        val user = AccountManager.getInstance().getCurrentUser()
        header = ProfileMeHeaderData(user?.avatarUrl, AccountManager.getInstance().getAccountName())
        collectCounts.fill(0)
        purchasing = PurchasingData(0, null)
        show()
        if (user == null) {
            return
        }
        val api = CookCourseApi.createApi()
        COLLECT_TYPES.forEachIndexed { i, type ->
            // Only the total is read, so one entry is asked for.
            api.queryCollects(type.serverType.toInt(), 0, 1)
                .subscribe(object : BaseRspObserver<ListDataMsg<CollectItem>>() {
                    override fun onSuccess(data: ListDataMsg<CollectItem>) {
                        collectCounts[i] = data.total
                        show()
                    }
                })
        }
        api.queryPurchases(0, PURCHASES_SHOWN)
            .subscribe(object : BaseRspObserver<ListDataMsg<RecipeItem>>() {
                override fun onSuccess(data: ListDataMsg<RecipeItem>) {
                    purchasing = PurchasingData(data.total, data.list)
                    show()
                }
            })
    }

    private fun show() {
        adapter.items = listOf(header, CollectData(collectCounts.sum(), null), purchasing)
        adapter.notifyDataSetChanged()
    }

    companion object {
        /** The collect card counts, and opens, the collected themes and recipes. */
        private val COLLECT_TYPES = listOf(ListType.THEME, ListType.RECIPE)

        /** How many shopping lists the card shows. */
        private const val PURCHASES_SHOWN = 10
    }
}
