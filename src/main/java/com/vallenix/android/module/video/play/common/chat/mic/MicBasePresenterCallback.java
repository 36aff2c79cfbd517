/*
 * Turns engine events into presenter updates for the mic area. Each handled event reads the
 * engine's RoomInfo through the presenter and calls refreshUi, or refreshMicView with or without
 * updateVideoLayout. Mic events also start or stop the presenter's countdown. Room-info and
 * mic-queue events start or stop a one-second speaker-level poll, kept in the presenter's
 * speakerLevelDisposable, which highlights the loudest speaker. Scramble-related events go on to
 * the presenter's ScrambleMicHelper when one is set. Events it does not handle go to
 * CallbackListener's default methods.
 */
package com.vallenix.android.module.video.play.common.chat.mic;

import android.Manifest;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.truman.common.data.BizAttr;
import com.vallenix.android.truman.common.data.GeneralMessage;
import com.vallenix.android.truman.common.data.Graph;
import com.vallenix.android.truman.common.data.GraphDelete;
import com.vallenix.android.truman.common.data.GroupActionInfo;
import com.vallenix.android.truman.common.data.GroupCreateInfo;
import com.vallenix.android.truman.common.data.GroupDissolutionInfo;
import com.vallenix.android.truman.common.data.KeynoteInfo;
import com.vallenix.android.truman.common.data.KickUserMessage;
import com.vallenix.android.truman.common.data.LotteryBrief;
import com.vallenix.android.truman.common.data.MediaInfo;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.common.data.Question;
import com.vallenix.android.truman.common.data.QuestionAnswer;
import com.vallenix.android.truman.common.data.QuestionSummary;
import com.vallenix.android.truman.common.data.RGBData;
import com.vallenix.android.truman.common.data.ResourceClose;
import com.vallenix.android.truman.common.data.ResourceInfo;
import com.vallenix.android.truman.common.data.ResourcePageTo;
import com.vallenix.android.truman.common.data.RoomEvent;
import com.vallenix.android.truman.common.data.RoomExtraInfo;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.Stroke;
import com.vallenix.android.truman.common.data.TrumanShuaTiRoomInfo;
import com.vallenix.android.truman.common.data.TrumanUserInfo;
import com.vallenix.android.truman.common.data.TrumanZixiRoomInfo;
import com.vallenix.android.truman.common.data.UserInfo;
import com.vallenix.android.truman.common.data.VideoFeedVideoPositionSync;
import com.vallenix.android.truman.common.data.YUVData;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.LiveEngine;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.EpisodeUtils;

public class MicBasePresenterCallback implements CallbackListener {

    /**
     * Owning presenter. Its package-private fields (mediaController, scrambleMicHelper,
     * teacherAudioFiltered, the first-run flags) are used directly.
     */
    private final MicBasePresenter presenter;

    public MicBasePresenterCallback(MicBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onExerciseStart(TrumanZixiRoomInfo zixiRoomInfo) {
        CallbackListener.super.onExerciseStart(zixiRoomInfo);
    }

    @Override
    public void onExerciseEnd() {
        CallbackListener.super.onExerciseEnd();
    }

    @Override
    public void onVideoStyleEvent(int uid, int videoStyle) {
        Episode episode = presenter.getEpisode();
        boolean isScramble = episode != null && EpisodeUtils.isScrambleEpisode(presenter.getEpisode());
        if (isScramble && videoStyle == 0) {
            presenter.getRoomInfo().setLargeUid(presenter.getRoomInfo().getTeacherId());
        } else if (!isScramble) {
            int myUid = MicBasePresenter.currentUserId();
            if (videoStyle == 2 && uid == myUid) {
                ToastUtils.showShort("视频画面已共享至全部学员");
            } else if (presenter.mediaController.getLargeUid() == myUid && videoStyle == 0) {
                ToastUtils.showShort("已关闭视频共享画面");
            }
        }
        presenter.refreshUi(presenter.getRoomInfo());
        if (isScramble) {
            if (videoStyle == 4) {
                presenter.playerView.showLargeVideo(true);
            } else if (videoStyle == 0) {
                Speaker teacher = presenter.getRoomInfo().getTeacherSpeaker();
                presenter.playerView.showLargeVideo(teacher != null && !teacher.isVideoFiltered());
            }
        }
    }

    @Override
    public void onMicQueueOpened() {
        // 开启定时器，轮询音频等级，判断当前活跃主讲人
        presenter.refreshUi(presenter.getRoomInfo());
        // Polling only starts in mic mode 1; see startSpeakerLevelPolling.
        startSpeakerLevelPolling(presenter.getRoomInfo());

        if (presenter.scrambleMicHelper != null) {
            presenter.scrambleMicHelper.onMicQueueOpened();
        }
    }

    @Override
    public void onMicQueueClosed() {
        // Stopping the poll also resets the speaker video to no active speaker. The countdown is
        // zeroed before the redraw, so the redraw reads 0 time left.
        stopSpeakerLevelPolling();
        presenter.stopMicTimer();

        presenter.refreshUi(presenter.getRoomInfo());
        if (presenter.scrambleMicHelper != null) {
            presenter.scrambleMicHelper.onMicQueueClosed();
        }
    }

    @Override
    public void onSyncMedia() {
        CallbackListener.super.onSyncMedia();
    }

    @Override
    public void onMicrophoneSetTime(int i, int micTime) {
        if (micTime > 0) {
            presenter.startMicTimer(micTime);
        } else {
            presenter.stopMicTimer();
            if (presenter.getRoomInfo().getCurrSpeaker() != null &&
                    !presenter.getRoomInfo().getCurrSpeaker().isDevice()) {
                presenter.getMicView().setCurrentSpeakerTime(
                        presenter.getRoomInfo().getCurrSpeaker(),
                        presenter.getRoomInfo().getMicTimeRemain());
                presenter.mediaController.refreshVideo(presenter.getRoomInfo());
            }
        }
    }

    @Override
    public void onConnected() {
        CallbackListener.super.onConnected();
    }

    @Override
    public void onError(int errorCode) {
        CallbackListener.super.onError(errorCode);
    }

    @Override
    public void onDataLoading() {
        CallbackListener.super.onDataLoading();
    }

    @Override
    public void onDataLoaded() {
        CallbackListener.super.onDataLoaded();
    }

    @Override
    public void onRoomInfo(RoomInfo roomInfo) {
        presenter.fillMockTeacher(presenter.getEpisode(), roomInfo);
        if (presenter.firstRoomInfo) {
            // 第一次收到房间信息时同步老师的音频过滤状态
            if (EpisodeUtils.isAudioFilterEpisode(presenter.getEpisode())) {
                Speaker teacher = presenter.getRoomInfo().getTeacherSpeaker();
                if (teacher != null) {
                    teacher.setAudioFiltered(presenter.teacherAudioFiltered);
                }
            }
            presenter.firstRoomInfo = false;
        }
        // In scramble episodes, a large uid of 0 is replaced by the teacher's uid before the
        // redraw.
        if (presenter.getEpisode() != null
                && EpisodeUtils.isScrambleEpisode(presenter.getEpisode())
                && roomInfo.getLargeUid() == 0) {
            presenter.getRoomInfo().setLargeUid(presenter.getRoomInfo().getTeacherId());
        }

        presenter.refreshUi(roomInfo);
        startSpeakerLevelPolling(roomInfo);
        // The countdown resumes from the time the room reports; for example, 45 restarts at 45.
        // With no current speaker or no time left, it is stopped.
        if (presenter.getRoomInfo().getCurrSpeaker() != null &&
                presenter.getRoomInfo().getMicTimeRemain() > 0) {
            presenter.startMicTimer(presenter.getRoomInfo().getMicTimeRemain());
        } else {
            presenter.stopMicTimer();
        }
        if (presenter.scrambleMicHelper != null) {
            presenter.scrambleMicHelper.onRoomInfo(roomInfo);
        }

        // 关闭老师视频
        if (EpisodeUtils.isNoTeacherVideoEpisode(presenter.getEpisode())) {
            // With a LiveEngine and a known teacher, the teacher's video (not audio) is filtered
            // on every room info.
            if (presenter.getEngine() instanceof LiveEngine
                    && presenter.getEpisode().getTeacher() != null) {
                ((LiveEngine) presenter.getEngine()).filterMedia(
                        presenter.getEpisode().getTeacher().getUserId(), false, true);
            }
        }
    }

    /**
     * 重新打开本地麦克风
     */
    public void toggleLocalMic(boolean mute, boolean unmute) {
        if (presenter.engine instanceof LiveEngine) {
            LiveEngine engine = (LiveEngine) presenter.engine;
            // Acts only when unmute is true and mute is false: it mutes and then unmutes the local
            // mic on a LiveEngine. Other combinations and engines do nothing.
            if (unmute && !mute) {
                engine.muteLocalMic();
                engine.unMuteLocalMic();
            }
        }
    }

    @Override
    public void onStudyRoomInfo(TrumanZixiRoomInfo studyRoomInfo) {
        CallbackListener.super.onStudyRoomInfo(studyRoomInfo);
    }

    @Override
    public void onQAStart() {
        CallbackListener.super.onQAStart();
    }

    @Override
    public void onEndClass() {
        CallbackListener.super.onEndClass();
    }

    @Override
    public void onStartClass(long startTime) {
        CallbackListener.super.onStartClass(startTime);
    }

    @Override
    public void onMicApplyPause(byte[] bytes) {
        // Only forwarded; without a scramble helper the event has no effect.
        if (presenter.scrambleMicHelper != null) {
            presenter.scrambleMicHelper.onMicApplyPause(bytes);
        }
    }

    @Override
    public void onUserEntered(int id) {
        // Redraws only for the teacher or a student uid. isStudentId rejects uids of 0 or less.
        if (presenter.isStudentId(id) || id == presenter.getRoomInfo().getTeacherId()) {
            presenter.refreshUi(presenter.getRoomInfo());
        }
    }

    @Override
    public void onUserQuited(int i) {
        if (presenter.isStudentId(i) || i == presenter.getRoomInfo().getTeacherId()) {
            presenter.refreshUi(presenter.getRoomInfo());
        }
    }

    @Override
    public void onGeneralMsgPkt(GeneralMessage generalMessage) {
        CallbackListener.super.onGeneralMsgPkt(generalMessage);
    }

    @Override
    public void onAddQuestion(Question question) {
        CallbackListener.super.onAddQuestion(question);
    }

    @Override
    public void onRemoveQuestion(long questionId) {
        CallbackListener.super.onRemoveQuestion(questionId);
    }

    @Override
    public void onEndQuestion(long questionId) {
        CallbackListener.super.onEndQuestion(questionId);
    }

    @Override
    public void onMyAnswer(QuestionAnswer answer) {
        CallbackListener.super.onMyAnswer(answer);
    }

    @Override
    public void onResourceReady(ResourceInfo resourceInfo) {
        CallbackListener.super.onResourceReady(resourceInfo);
    }

    @Override
    public void onResourceClose(ResourceClose resourceClose) {
        CallbackListener.super.onResourceClose(resourceClose);
    }

    @Override
    public void onAnswerSummary(final QuestionSummary summary) {
        CallbackListener.super.onAnswerSummary(summary);
    }

    @Override
    public void onMicApproved(UserInfo user, final int index, boolean courseVideo, boolean accessAudio, final boolean accessVideo, boolean bindTeam) {
        // Runs only while the mic queue is open and video access is granted. A positive room mic
        // time starts the countdown for anyone but the teacher. If the approved user is the
        // signed-in user, the view gets request status 12 and audio and camera permissions are
        // requested. MicPermissionCallback receives the audio grant state from before the request.
        if (presenter.getRoomInfo().isMicrophoneQueueOpen() && accessVideo) {
            // 开始上麦计时
            if (presenter.getRoomInfo().getMicTime() > 0 && user.getId() != presenter.getRoomInfo().getTeacherId()) {
                presenter.startMicTimer(presenter.getRoomInfo().getMicTime());
            }
            boolean isAudioUserGranted = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO);
            if (user.getId() == MicBasePresenter.currentUserId()) {
                presenter.getMicView().setRequestStatus(12);
                PermissionUtils.permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                        .callback(new MicPermissionCallback(this, isAudioUserGranted))
                        .request();
            }
        }

        // 老师上麦
        if (EpisodeUtils.isAudioFilterEpisode(presenter.getEpisode())
                && presenter.getRoomInfo().getTeacherId() == user.getId()) {
            // In audio-filter episodes, the teacher coming on mic sets the filter flag on both the
            // presenter and the teacher speaker before the mic view is redrawn.
            Speaker teacher = presenter.getRoomInfo().getTeacherSpeaker();
            if (teacher != null) {
                presenter.teacherAudioFiltered = true;
                teacher.setAudioFiltered(true);
                presenter.refreshMicView(presenter.getRoomInfo());
            }
        }

        presenter.refreshUi(presenter.getRoomInfo());
        // Forwarded to the scramble helper after the redraw, only in mic mode 2 with a current
        // speaker.
        if (presenter.getRoomInfo().getMicMode() == 2
                && presenter.getRoomInfo().getCurrSpeaker() != null
                && presenter.scrambleMicHelper != null) {
            presenter.scrambleMicHelper.onMicApproved(user, index, courseVideo, accessAudio, accessVideo, bindTeam);
        }
    }


    @Override
    public void onAudioData(short[] shorts, int sampleRate, boolean isStereo) {
        CallbackListener.super.onAudioData(shorts, sampleRate, isStereo);
    }

    @Override
    public void onRespondents(byte[] bytes) {
        CallbackListener.super.onRespondents(bytes);
    }

    @Override
    public void onMicCanceled(int i, int i1) {
        // The countdown stops only when the first argument is 0; every cancel is redrawn.
        if (i == 0) {
            presenter.stopMicTimer();
        }
        presenter.refreshUi(presenter.getRoomInfo());
    }

    @Override
    public void onAllUserBanned() {
        CallbackListener.super.onAllUserBanned();
    }

    @Override
    public void onMuteMic(int userId, boolean mute) {
        // The toast is only for the signed-in user; the mic view and layout are redrawn whatever
        // user is affected.
        if (userId == MicBasePresenter.currentUserId()) {
            ToastUtils.showShort(mute ? "您已被老师禁言" : "您已被解除禁言");
        }
        presenter.refreshMicView(presenter.getRoomInfo());
        presenter.updateVideoLayout(presenter.getRoomInfo());
    }

    @Override
    public void onUserBanned(int userId) {
        // Same as onMuteMic with mute fixed to true.
        if (userId == MicBasePresenter.currentUserId()) {
            ToastUtils.showShort("您已被老师禁言");
        }
        presenter.refreshMicView(presenter.getRoomInfo());
        presenter.updateVideoLayout(presenter.getRoomInfo());
    }

    @Override
    public void onAllUserUnBanned() {
        CallbackListener.super.onAllUserUnBanned();
    }

    @Override
    public void onUserUnBanned(int userId) {
        if (userId == MicBasePresenter.currentUserId()) {
            ToastUtils.showShort("您已被解除禁言");
        }
        presenter.refreshMicView(presenter.getRoomInfo());
        presenter.updateVideoLayout(presenter.getRoomInfo());
    }

    @Override
    public void onKickUserPkt(KickUserMessage message) {
        CallbackListener.super.onKickUserPkt(message);
    }

    @Override
    public void onSystemMessage(Message message) {
        CallbackListener.super.onSystemMessage(message);
    }

    @Override
    public void onTopMessageCanceled() {
        CallbackListener.super.onTopMessageCanceled();
    }

    @Override
    public void onChatMessagedReceived(Message message) {
        CallbackListener.super.onChatMessagedReceived(message);
    }

    @Override
    public void onEraseStroke(int i, int i1, long l) {
        CallbackListener.super.onEraseStroke(i, i1, l);
    }

    @Override
    public void onVideoYUV(int uid, int oldUid, YUVData.Frame frame) {
        // Routes each frame by oldUid: the current large uid's frame goes to the large video, and
        // any other uid's frame goes to that user's tile in the mic view. The scramble helper also
        // receives every frame.
        if (presenter.getEngine() == null) return;

        if (oldUid == presenter.getRoomInfo().getLargeUid()) {
            presenter.mediaController.updateLargeFrame(oldUid, frame);
        } else {
            presenter.getMicView().updateVideoYuv(oldUid, frame);
        }
        if (presenter.scrambleMicHelper != null) {
            presenter.scrambleMicHelper.onVideoYUV(uid, oldUid, frame);
        }
    }

    @Override
    public void onVideoBitmap(int uid, int oldUid, RGBData data) {
        CallbackListener.super.onVideoBitmap(uid, oldUid, data);
    }

    @Override
    public void onMediaInfo(MediaInfo mediaInfo) {
        CallbackListener.super.onMediaInfo(mediaInfo);
    }

    @Override
    public void onVideoPosSync(VideoFeedVideoPositionSync videoFeedVideoPositionSync) {
        CallbackListener.super.onVideoPosSync(videoFeedVideoPositionSync);
    }

    @Override
    public void onSyncStroke(Stroke stroke) {
        CallbackListener.super.onSyncStroke(stroke);
    }

    @Override
    public void onKeynoteInfo(KeynoteInfo keynoteInfo) {
        CallbackListener.super.onKeynoteInfo(keynoteInfo);
    }

    @Override
    public void onPageTo(int page) {
        CallbackListener.super.onPageTo(page);
    }

    @Override
    public void onNetStatistics(int videoLatencyMs, float videoLossFraction, int videoFPS, int audioLatencyMs, int audioToBuffms) {
        CallbackListener.super.onNetStatistics(videoLatencyMs, videoLossFraction, videoFPS, audioLatencyMs, audioToBuffms);
    }

    @Override
    public void onUploadAudioStatsInfo(String statsInfo) {
        CallbackListener.super.onUploadAudioStatsInfo(statsInfo);
    }

    @Override
    public void onGraphSync(Graph graph) {
        CallbackListener.super.onGraphSync(graph);
    }

    @Override
    public void onGraphDelete(GraphDelete graphDelete) {
        CallbackListener.super.onGraphDelete(graphDelete);
    }

    @Override
    public void onMicCancelAll() {
        // Stops the countdown before the redraw so no speaker time is left showing.
        presenter.stopMicTimer();
        presenter.refreshUi(presenter.getRoomInfo());
    }

    @Override
    public void onSyncUserCount(int userCount) {
        CallbackListener.super.onSyncUserCount(userCount);
    }

    @Override
    public void onAimedShuaTiRoomInfo(TrumanShuaTiRoomInfo shuaTiRoomInfo) {
        CallbackListener.super.onAimedShuaTiRoomInfo(shuaTiRoomInfo);
    }

    @Override
    public void onStudentEndExercise(TrumanUserInfo student) {
        CallbackListener.super.onStudentEndExercise(student);
    }

    @Override
    public void onActivityStart(LotteryBrief brief) {
        CallbackListener.super.onActivityStart(brief);
    }

    @Override
    public void onActivityEnd(LotteryBrief brief) {
        CallbackListener.super.onActivityEnd(brief);
    }

    @Override
    public void onPublishExerciseResult() {
        CallbackListener.super.onPublishExerciseResult();
    }

    @Override
    public void onResourcePageTo(ResourcePageTo resourcePageTo) {
        CallbackListener.super.onResourcePageTo(resourcePageTo);
    }

    @Override
    public void onUserVideoSwitchChanged(int uid, boolean open) {
        presenter.refreshUi(presenter.getRoomInfo());
    }

    @Override
    public void onVideoMicEvent(boolean open) {
        presenter.refreshUi(presenter.getRoomInfo());
    }

    @Override
    public void onRoomEvent(RoomEvent roomEvent) {
        CallbackListener.super.onRoomEvent(roomEvent);
    }

    @Override
    public void onRoomExtraInfo(RoomExtraInfo roomExtraInfo) {
        CallbackListener.super.onRoomExtraInfo(roomExtraInfo);
    }

    @Override
    public void onFilterMedia(int type, int uid, boolean filterAudio, boolean filterVideo) {
        // Ignored for users who are not speakers. For the teacher, only the audio flag is stored,
        // as the value isTeacherAudioFiltered returns. The redraw then reads each speaker's own
        // filter state.
        boolean isSpeaker = presenter.getRoomInfo().getSpeakerByUid(uid) != null;
        if (!isSpeaker) return;

        if (presenter.getRoomInfo().getTeacherId() == uid) {
            presenter.teacherAudioFiltered = filterAudio;
        }

        presenter.refreshMicView(presenter.getRoomInfo());
    }

    @Override
    public void onBizAttrAction(BizAttr bizAttr) {
        // Only the screen_display key is handled. updateBackgroundVideo then shows the background
        // video or an empty large video.
        if (TextUtils.equals(bizAttr.getKey(), "screen_display")) {
            presenter.updateBackgroundVideo(bizAttr);
        }
    }

    @Override
    public void onDeviceEvent(int device, boolean inServer, boolean open) {
        // Only the mic view is redrawn; the large-video layout is left to other events.
        presenter.refreshMicView(presenter.getRoomInfo());
    }

    @Override
    public void onGroupCreate(GroupCreateInfo info) {
        // While any group exists, the mic view's group branch takes precedence over every mic
        // mode.
        presenter.refreshMicView(presenter.getRoomInfo());
    }

    @Override
    public void onGroupAction(GroupActionInfo info) {
        presenter.refreshMicView(presenter.getRoomInfo());
    }

    @Override
    public void onGroupDissolution(GroupDissolutionInfo info) {
        // The name is cleared after the redraw. This also covers mic mode 2, whose branch leaves
        // the group name as it was.
        presenter.refreshMicView(presenter.getRoomInfo());
        presenter.getMicView().setGroupName(null, false);
    }


    @Override
    public void onMicApplied(UserInfo user) {
        presenter.refreshUi(presenter.getRoomInfo());
    }

    private void startSpeakerLevelPolling(RoomInfo roomInfo) {
        // The previous poll is always stopped first, so repeated room info never stacks timers. A
        // new poll then runs once per second on the main thread, only in mic mode 1. Errors go to
        // a no-op handler instead of RxJava's global error handler.
        stopSpeakerLevelPolling();
        if (presenter.getRoomInfo().getMicMode() != 1) {
            return;
        }
        presenter.speakerLevelDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> updateActiveSpeaker(aLong), t -> ignoreError(t));
    }

    /**
     * Also resets the speaker video with no active speaker, even when nothing was polling. The
     * highlight is therefore cleared on every stop and before every start.
     */
    private void stopSpeakerLevelPolling() {
        if (presenter.speakerLevelDisposable != null && !presenter.speakerLevelDisposable.isDisposed()) {
            presenter.speakerLevelDisposable.dispose();
        }
        //回复到初始状态
        presenter.mediaController.updateSpeakerVideo(presenter.getRoomInfo().getMicMode(),
                presenter.getRoomInfo().isVideoMicOpen(), null);
    }

    /**
     * Picks the loudest of the first getVideoSpeakerCount speakers. The signed-in user's level
     * comes from the LiveEngine input; everyone else's comes from the output level of their mic
     * id. Levels of 0 or less never count, and a tie keeps the earlier speaker. Example: levels 0,
     * 7, 7, 3 pick index 1; all zeros give null, which clears the highlight. It stops without
     * updating once the engine reports itself released.
     */
    private void updateActiveSpeaker(Long aLong) {
        int speakerLevel;
        Speaker activeSpeaker = null;
        int activedSpeakerLevel = -1;

        for (int i = 0; i < presenter.getRoomInfo().getVideoSpeakerCount(); i++) {
            Speaker speaker = presenter.getRoomInfo().getSpeakerByIndex(i);
            if (presenter.getEngine().isRelease()) {
                return;
            }
            if (speaker.getId() == MicBasePresenter.currentUserId() && presenter.getEngine() instanceof LiveEngine) {
                speakerLevel = ((LiveEngine) presenter.getEngine()).getSpeechInputLevel();
            } else {
                speakerLevel = presenter.getEngine().getSpeechOutputLevel(speaker.getMicId());
            }
            if (speakerLevel <= 0) {
                continue;
            }
            if (speakerLevel > activedSpeakerLevel) {
                activedSpeakerLevel = speakerLevel;
                activeSpeaker = speaker;
            }
        }
        presenter.mediaController.updateSpeakerVideo(presenter.getRoomInfo().getMicMode(),
                presenter.getRoomInfo().isVideoMicOpen(), activeSpeaker);
    }

    /**
     * No-op error handler for the polling subscription.
     */
    public static void ignoreError(Throwable throwable) {

    }
}
