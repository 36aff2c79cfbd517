package com.vallenix.android.module.vip.utils

import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseApiObserver
import unnamed.TrackBuilder
import unnamed.VipApi

/**
 * The statistics events of the member pages: each carries the page's source and the user's state
 * for the member type in question, which is asked of the backend first.
 */
object VipEventUtils {

    /**
     * Asks the backend for the user's state for memberType and hands it to callback; a failed
     * request hands nothing (no event is logged without the state).
     */
    @JvmStatic
    fun requestMemberState(memberType: Int, callback: (UserMemberState) -> Unit) {
        VipApi.getInstance().getUserMemberState(memberType)
            .subscribe(object : BaseApiObserver<BaseRsp<UserMemberState>>() {
                override fun onSuccess(rsp: BaseRsp<UserMemberState>) {
                    callback(rsp.data ?: UserMemberState(memberType))
                }
            })
    }

    /** An event of the page source with the member type and state; the caller adds its own params. */
    @JvmStatic
    fun createEvent(source: String, state: UserMemberState): TrackBuilder =
        TrackBuilder.create()
            .param("source", source)
            .param("member_type", state.memberType)
            .param("member_status", state.statusName)
}
