package com.vallenix.android.home.home.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.home.setting.data.ProfileMeHeaderData
import unnamed.AccountManager
import unnamed.CollectData
import unnamed.ProfileHeaderAdapter
import unnamed.PurchasingData
import unnamed.Router

/**
 * The "my" tab: the user's header (avatar and account, or the sign-in entry), the collect card and
 * the shopping-list card, one list of MultiType binders. The header follows the signed-in user on
 * every resume; the cards' contents come with their requests (the my-page job), until then they
 * show no entries.
 */
class MyPageFragment : BaseFragment() {
    private val adapter = MultiTypeAdapter()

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
        val user = AccountManager.getInstance().getCurrentUser()
        adapter.items = listOf(
            ProfileMeHeaderData(user?.avatarUrl, AccountManager.getInstance().getAccountName()),
            CollectData(0, null),
            PurchasingData(0, null)
        )
        adapter.notifyDataSetChanged()
    }
}
