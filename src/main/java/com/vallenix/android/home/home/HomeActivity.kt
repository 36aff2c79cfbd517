/*
 * Hosts the three-tab home screen: on creation it sets fade transitions and a transparent status
 * bar, runs an upgrade check, registers three fragments with a TabManager bound to the fragment
 * container, picks the starting tab from the optional tab request parameter, then fetches an
 * advert popup. The tabs must be added before one is selected, and the window feature is requested
 * before the superclass creates the content.
 */
package com.vallenix.android.home.home

import android.os.Bundle
import android.transition.Fade
import android.view.Window
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.upgrade.UpgradeLogic
import com.vallenix.android.home.dialog.AdvertDialogHelper
import com.vallenix.android.home.dialog.AdvertDialogInfo
import com.vallenix.android.home.dialog.KeApi
import com.vallenix.android.home.home.databinding.CookHomeLandActivityBinding
import com.vallenix.android.home.home.goods.GoodsFragment
import com.vallenix.android.home.home.my.MyPageFragment
import com.vallenix.android.home.home.theme.CookThemeListFragment
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseApiObserver
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.LifeSkillApi
import unnamed.TabManager
import unnamed.WindowUtils

@Route(value = ["/home"])
class HomeActivity : BaseActivity() {
    @ViewBinding
    lateinit var binding: CookHomeLandActivityBinding

    @RequestParam
    lateinit var tab: String

    private lateinit var tabManager: TabManager

    /**
     * Fetches advert popup data and, only when the request succeeds, passes the whole response to
     * AdvertDialogHelper along with this activity and its dialogManager; no failure handling is
     * done here.
     */
    fun loadAdvertDialog() {
        LifeSkillApi.getApi().getAdvertPopup()
                .subscribe(
                        object : BaseApiObserver<BaseRsp<AdvertDialogInfo>>() {
                            override fun onSuccess(data: BaseRsp<AdvertDialogInfo>) {
                                AdvertDialogHelper.show(
                                                this@HomeActivity,
                                                this@HomeActivity,
                                                dialogManager,
                                                { false }, "", KeApi.HomePopupRequestType.OPEN_APP_FIRST, data)
                            }
                        }
                )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Activity transitions have to be requested before any content is set, so this runs ahead
        // of super.onCreate.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        window.apply {
            exitTransition = Fade()
            reenterTransition = Fade()
        }
        super.onCreate(savedInstanceState)
        WindowUtils.setTransparentStatusBar(window)
        UpgradeLogic.getInstance().check(this, this)

        tabManager = TabManager.Companion.create(R.id.fragment_container, supportFragmentManager);
        WindowUtils.fitStatusBar(binding.fragmentContainer, true)
        tabManager.addTab(binding.mainIc, CookThemeListFragment::class.java)
        tabManager.addTab(binding.courseIc, GoodsFragment::class.java)
        tabManager.addTab(binding.myIc, MyPageFragment::class.java)

        // The parameter is never assigned when the route carries no tab, so isInitialized guards
        // the read; only the exact value lecture opens the second tab, and anything else falls
        // back to the first.
        if (this::tab.isInitialized && "lecture" == tab) {
            tabManager.selectTab(binding.courseIc)
        } else {
            tabManager.selectTab(binding.mainIc)
        }

        loadAdvertDialog()

    }

    companion object {
    }
}
