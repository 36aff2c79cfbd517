/*
 * Binds a morning reading audio card from a Rights entry. It first records the user's audition and
 * member state on the reading, then fills the title, round cover, singer and date text and the
 * audition badge. Last, bindButtons makes the card body open the article and the play button start
 * the audio. bindMorningReading drives the flow and calls hasAudition and bindButtons, so the
 * local fields on the reading and its summary are set before any click listener is attached.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.vallenix.android.business.moment.auido.AudioRepeatPlayManager
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.article.ArticleHelper
import com.vallenix.android.module.vip.article.data.ArticleListBean
import com.vallenix.android.module.vip.radio.RadioUtil
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.utils.VipEventUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MorningReadingBinder {

	fun bindMorningReading(
		rights: Rights,
		userMemberState: UserMemberState,
		audioContent: TextView,
		audition: ImageView,
		bodyLayout: View,
		audioPlayBtn: ImageView,
		audioTitle: TextView,
		avatar: ImageView
	) {
		// The local flags are set before the audio null check, so they change even when the card
		// is left unbound.
		val userMorningReading = rights.getContentData(Rights.MorningReading::class.java).userMorningReading
		userMorningReading.setLocalHasAudition(hasAudition(userMorningReading, userMemberState))
		userMorningReading.setLocalMember(userMemberState.isMember)
		userMorningReading.setLocalMemberType(userMemberState.memberType)
		val articleSummary = userMorningReading.articleSummary
		val audio = articleSummary.audio
		// Without audio nothing further is bound, and no click listeners are attached.
		if (audio == null) return
		audioTitle.setText(audio.name)
		Glide.with(avatar)
			.load(audio.coverURL)
			.apply(ImageRequestOptions().circleCrop())
			.into(avatar)
		// issueTime is read as epoch milliseconds, and the text becomes the singer, two spaces,
		// then the date as year.month.day.
		val s = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(articleSummary.issueTime))
		val s1 = String.format(Locale.getDefault(), "%s  %s", audio.singer, s)
		audioContent.setText(s1)
		audition.setVisibility(if (!userMorningReading.localHasAudition) View.INVISIBLE else View.VISIBLE)
		bindButtons(userMorningReading, userMemberState, rights, bodyLayout, audioPlayBtn)
	}
	
	fun hasAudition(articleListBean: ArticleListBean?, userMember: UserMemberState?): Boolean {
		// The audition badge is only for non-members, and a null reading or member state gives
		// false.
		if (articleListBean != null && userMember != null) return !userMember.isMember
		else return false
	}
	
	fun bindButtons(
		articleListBean: ArticleListBean,
		userMemberState: UserMemberState,
		rights: Rights,
		bodyLayout: View,
		audioAction: ImageView
	) {
		val localClickJumpPath = RadioUtil.parseDisplayLoc(rights.getJumpPath())
		// A null or empty display location stops here, leaving both views without click listeners.
		if (localClickJumpPath.isNullOrEmpty()) return
		// parseInt throws NumberFormatException if the location is not a whole number.
		val n = Integer.parseInt(localClickJumpPath)
		// The display location and member type are stored on the summary before the listeners that
		// pass it on are set.
		articleListBean.getArticleSummary().setLocalDisplayLoc(n)
		articleListBean.getArticleSummary().setLocalMemberType(userMemberState.memberType)
		bodyLayout.setOnClickListener({ view ->
			ArticleHelper.openArticle(view.getContext(), articleListBean, n, rights)
			AudioRepeatPlayManager.getInstance().onArticleOpened(articleListBean.getArticleSummary())
			SensorsDataAutoTrackHelper.trackViewOnClick(view)
		})
		audioAction.setOnClickListener({ view ->
			AudioLauncher.getInstance().play(view.getContext(), articleListBean.getArticleSummary())
			VipEventUtils.trackAudioClick(articleListBean, "会员中心页")
			SensorsDataAutoTrackHelper.trackViewOnClick(view)
		})
	}
}
