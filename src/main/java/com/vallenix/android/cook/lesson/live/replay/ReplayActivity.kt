/*
 * Opens the replay screen for the two route patterns below, reusing the base replay activity but
 * supplying its own initView sequence. Window, player, video and top bar are set up first. A
 * question component and a red packet component are then added to the shared components list
 * around initEpisode, and the remaining init steps run in a fixed order.
 */
package com.vallenix.android.cook.lesson.live.replay

import com.vallenix.android.module.video.play.common.question.QuestionComponent
import com.vallenix.android.module.video.play.common.question.ReplayQuestionComponent
import com.vallenix.android.module.video.play.common.question.ReplayQuestionPresenter
import com.vallenix.android.module.video.play.common.redpacket.RedPacketComponent
import com.vallenix.android.module.video.play.webrtc.normal.replay.ReplayActivity as BaseReplayActivity
import com.vallenix.android.router.annotation.Route

@Route(
    value = ["/webrtc/offline/{kePrefix}/episode/{episodeId}",
        "/{kePrefix}/lecture/{bizId}/episode/{episodeId}/video"],
    priority = 1)
class ReplayActivity : BaseReplayActivity() {
    override fun initView() {
        initWindow()
        initContentView()
        initPlayer()
        initVideoView()

        initTopBar()
        // question initiation
        val questionComponent: QuestionComponent = ReplayQuestionComponent(this, binding.questionContainer)
        questionComponent.setPresenter(ReplayQuestionPresenter(
            this,
            this,
            replayEngine,
            questionComponent))
        components.add(questionComponent)

        initEpisode(episode, replayParams.getBizId())
        // red packet
        val redPacketComponent = RedPacketComponent(getHostActivity(), kePrefix, episode, replayEngine, binding.redPacketContainer)
        components.add(redPacketComponent)

        initChat()
        initKeynote()
        initMenu()
        initDanmaku()
        initSpeed()
        initProgress()
        initOrientation()
        initGesture()
        initNetworkMonitor()
        initMark()
        initShare()
        initStatistics()
        initReplayRecord()
        initBackPress()
    }
}
