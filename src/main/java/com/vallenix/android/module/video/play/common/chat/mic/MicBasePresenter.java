/*
 * Drives a live room's mic area and large-video layout from the engine's RoomInfo. The constructor
 * registers the presenter as a lifecycle observer and attaches a MicBasePresenterCallback to the
 * engine. That callback's event handlers then call refreshUi, refreshMicView, updateVideoLayout
 * and the timer methods. All room state is read through getRoomInfo(), so the engine's RoomInfo is
 * the one shared state. The presenter holds three RxJava subscriptions (mic countdown, delayed
 * large-speaker switch, speaker-level poll), and onDestroy disposes them. micView must be set with
 * setMicView before any refresh runs, because refreshMicView calls it without a null check.
 */
package com.vallenix.android.module.video.play.common.chat.mic;


import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.common.chat.mic.scramblemic.ScrambleMicHelper;
import com.vallenix.android.module.video.play.webrtc.normal.common.PlayerPresenter;
import com.vallenix.android.truman.common.data.BizAttr;
import com.vallenix.android.truman.common.data.GroupInfo;
import com.vallenix.android.truman.common.data.GroupUserInfo;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.UserInfo;
import com.vallenix.android.truman.common.utils.RoomInfoUtil;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.LiveEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.AccountManager;
import unnamed.CollectionUtils;
import unnamed.EpisodeUtils;
import unnamed.JsonUtils;
import unnamed.LargeVideoController;
import unnamed.MicView;
import unnamed.VideoLayoutLogger;

/**
 * The mic part of a live room's screen: it shows the room's mic state (the teacher's tile, the mic
 * list or the discussion group, the current speaker's time left, the user's own state) in the
 * {@link MicView} and lays out the large video ({@link LargeVideoController}) for the room's video
 * style, from the engine's room info as its events change it (MicBasePresenterCallback). A screen
 * makes its own subclass.
 */
public abstract class MicBasePresenter implements DefaultLifecycleObserver {
    protected FbActivity activity;
    protected PlayerPresenter.PlayerView playerView;
    protected MicView micView;
    /**
     * Subscription for the one-second speaker-level poll. MicBasePresenterCallback assigns and
     * replaces it; onDestroy here disposes it.
     */
    protected Disposable speakerLevelDisposable;
    protected LargeVideoController mediaController;
    /**
     * Whether the teacher's audio is filtered. It starts from the episode's audio-filter flag. The
     * callback overwrites it in onMicApproved and onFilterMedia, and copies it onto the teacher
     * speaker on the first room info.
     */
    protected boolean teacherAudioFiltered;
    private final Episode episode;
    /**
     * Optional helper. Every scramble forwarding step, here and in the callback, checks it for
     * null first and is skipped without it.
     */
    ScrambleMicHelper scrambleMicHelper;
    /**
     * Per-second countdown of the current speaker's mic time; startMicTimer creates it and
     * stopMicTimer disposes it.
     */
    private Disposable timerDisposable;
    /**
     * Pending three-second large-video switch in mock-teacher episodes. It is disposed before each
     * new one, so only the latest switch fires.
     */
    private Disposable delayedSpeakerDisposable;
    private final int roomType;
    /**
     * Cleared by the callback after the first onRoomInfo, so the teacher's audio-filter state is
     * copied onto the teacher speaker only once.
     */
    boolean firstRoomInfo = true;
    /**
     * Cleared after the first scramble layout pass. That first pass sets the player's large video
     * to the teacher's video state, on or off. Later passes can only turn it on.
     */
    boolean firstVideoSync = true;

    /**
     * Source of RoomInfo and media calls. The LiveEngine subtype is needed for filterMedia, local
     * mic muting and the input level.
     */
    BaseEngine engine;

    /**
     * Orders speakers by ascending mic id. For example, ids 3 and 5 give -2, so 3 sorts first.
     * Used to sort the mic list in mic mode 1.
     */
    public static int compareByMicId (Speaker s1, Speaker s2) {
        return s1.getMicId() - s2.getMicId();
    }

    /**
     * All fields are set before registerListeners runs, so the callback it attaches sees a fully
     * set presenter.
     */
    public MicBasePresenter(@NonNull FbActivity activity,
                            @NonNull BaseEngine engine,
                            PlayerPresenter.PlayerView playerView,
                            @NonNull LargeVideoController mediaController,
                            @NonNull Episode episode,
                            int roomType) {
        this.activity = activity;
        this.engine = engine;
        this.playerView = playerView;
        this.mediaController = mediaController;
        this.episode = episode;
        this.roomType = roomType;
        this.teacherAudioFiltered = EpisodeUtils.isAudioFilterEpisode(episode);

        registerListeners();
    }

    /**
     * Runs when the three-second timer fires. It puts the speaker into the large video with false
     * as the second flag (the non-mock path passes true) and clears the finished subscription.
     */
    private void releaseDelayedSpeaker(Speaker speaker, Long aLong) {
        mediaController.setLargeSpeaker(speaker, false);
        disposeDelayedSpeaker();
    }

    /**
     * Counts the remaining time down in RoomInfo itself, so any later refresh reads the same
     * value. An empty mic or a device speaker skips the tick without counting. Example: starting
     * at 3, ticks show 2, 1, 0, and the tick that reaches 0 stops the timer, which writes 0 back.
     */
    private void onMicTimerTick(Long aLong) {
        if (getRoomInfo().getCurrSpeaker() == null || getRoomInfo().getCurrSpeaker().isDevice()) return;
        int remain = getRoomInfo().getMicTimeRemain() - 1;
        getRoomInfo().setMicTimeRemain(remain);
        micView.setCurrentSpeakerTime(getRoomInfo().getCurrSpeaker(), getRoomInfo().getMicTimeRemain());
        mediaController.refreshVideo(getRoomInfo());
        if (remain <= 0) {
            stopMicTimer();
        }
    }

    /**
     * 老师和自己都在麦序中，大画面自动跳转到自己
     */
    private void autoSelectLargeUid() {
        // 拼题模式下, 不做自动跳转
        if (episode != null && EpisodeUtils.isScrambleEpisode(episode)) return;

        final int userId = currentUserId();
        // The user takes the large video only when video mic is open, the large slot is free (0)
        // and the user is in the speaking list; this also sets video style 2. Example: uid 42 is
        // speaking and largeUid is 0, so largeUid becomes 42. When 42 leaves the speaking list
        // while still large, the next check resets largeUid to 0.
        if (getRoomInfo().isVideoMicOpen() && getRoomInfo().isVideoMicOpen() && getRoomInfo().getLargeUid() == 0 && RoomInfoUtil.isSpeakerInList(getRoomInfo().getSpeakingUserList(), userId)) {
            getRoomInfo().setLargeUid(userId);
            getRoomInfo().setVideoStyle(2);
        }
        if (!RoomInfoUtil.isSpeakerInList(getRoomInfo().getSpeakingUserList(), userId) && getRoomInfo().getLargeUid() == userId) {
            getRoomInfo().setLargeUid(0);
        }
    }

    /**
     * Ensures the room has a mock teacher speaker. It reuses the speaker with the teacher's uid if
     * there is one. Otherwise it builds one from the episode's teacher with type 1, audio and
     * video off, and both permissions granted. It returns without change when the episode, room or
     * teacher is missing.
     */
    final void fillMockTeacher(Episode episode, RoomInfo roomInfo) {
        if (episode == null || roomInfo == null ||
                episode.getTeacher() == null) {
            return;
        }
        Teacher teacher = episode.getTeacher();
        Speaker speaker = getRoomInfo().getSpeakerByUid(teacher.getUserId());
        if (speaker == null) {
            UserInfo userInfo = new UserInfo();
            userInfo.setId(teacher.getUserId());
            userInfo.setType(1);
            userInfo.setName(teacher.getName());
            userInfo.setAvatar(teacher.getAvatarUrl(0));
            speaker = new Speaker(userInfo);
            // 音视频默认为全部关闭
            speaker.setAudioOpen(false);
            speaker.setVideoOpen(false);
            speaker.setAudioPermission(true);
            speaker.setVideoPermission(true);
        }
        roomInfo.setMockTeacherSpeaker(speaker);
    }

    /**
     * Does nothing when no switch is pending, so it can be called before every new timer and again
     * on destroy.
     */
    private void disposeDelayedSpeaker() {
        if (delayedSpeakerDisposable != null && !delayedSpeakerDisposable.isDisposed()) {
            delayedSpeakerDisposable.dispose();
            delayedSpeakerDisposable = null;
        }
    }

    public void refresh() {
        refreshUi(getRoomInfo());
    }

    public void setMicOpen(boolean isMicOpen) {
        if (isMicOpen) {
            micView.showMicOpen();
        } else {
            micView.showMicClosed();
        }
    }

    /**
     * The mic view is drawn first, then the layout. updateVideoLayout may change largeUid and the
     * video style through autoSelectLargeUid, so the mic view only reflects that change on the
     * next refresh.
     */
    public void refreshUi(RoomInfo roomInfo) {
        refreshMicView(roomInfo);
        updateVideoLayout(roomInfo);
    }

    /**
     * Redraws the teacher tile first. It then runs exactly one of the group, mode 0, mode 1, mode
     * 2 or closed branches, and ends with the user's own mic status. State is read from
     * getRoomInfo() throughout; the roomInfo argument only serves the null check.
     */
    public void refreshMicView(RoomInfo roomInfo) {
        if (roomInfo == null) return;

        // 老师画面
        if (EpisodeUtils.isScrambleEpisode(episode)) {
            // In a scramble episode under mic mode 2, with a non-teacher speaking, the scramble
            // state is cleared instead of drawing the teacher tile.
            if (getRoomInfo().getMicMode() == 2
                    && getRoomInfo().getCurrSpeaker() != null
                    && !getRoomInfo().isTeacher(getRoomInfo().getCurrSpeaker().getId())
                    && scrambleMicHelper != null) {
                scrambleMicHelper.clearScramble();
            } else {
                final Speaker teacher = getRoomInfo().getTeacherSpeaker();

                Consumer<Boolean> micCheckCallback = null;
                boolean showVideo = false;

                // Only video style 4 shows the teacher's video and gives the view a mic-check
                // callback. With a LiveEngine, the callback filters the teacher's video when the
                // check reports closed, keeps the teacher's current audio filter, and mirrors open
                // or closed on the mic view. With any other engine it toggles the player's large
                // video instead.
                if (getRoomInfo().getVideoStyle() == 4) {
                    showVideo = true;
                    micCheckCallback = isMicOpen -> {
                        boolean filterVideo = !isMicOpen;
                        if (engine instanceof LiveEngine) {
                            ((LiveEngine) engine).filterMedia(teacher.getId(), teacher.isAudioFiltered(), filterVideo);
                            if (isMicOpen) {
                                micView.showMicOpen();
                            } else {
                                micView.showMicClosed();
                            }
                        } else {
                            playerView.showLargeVideo(isMicOpen);
                        }
                    };
                }

                // The no-teacher-video flag overrides style 4 and hides the video, but the
                // mic-check callback is still passed.
                if (EpisodeUtils.isNoTeacherVideoEpisode(episode)) {
                    showVideo = false;
                }
                micView.setTeacherMic(teacher, showVideo, micCheckCallback);
            }
        } else {
            final Speaker teacher = getRoomInfo().getTeacherSpeaker();

            // When the teacher holds the large video, the small teacher tile shows no video, so
            // the teacher is not drawn twice.
            boolean isTeacherPipLayout = getRoomInfo().getLargeUid() == getRoomInfo().getTeacherId();
            boolean isTeacherSmallVideo = teacher != null && teacher.isVideoOpen() && !isTeacherPipLayout;
            Consumer<Boolean> micCheckCallback = null;

            // Mock-teacher episodes never show the small teacher video and pass a no-op callback
            // instead of null.
            if (EpisodeUtils.isMockTeacherEpisode(episode)) {
                isTeacherSmallVideo = false;
                micCheckCallback = MicBasePresenter::ignoreResult;
            }

            if (EpisodeUtils.isNoTeacherVideoEpisode(episode)
                    || EpisodeUtils.isPlaybackEpisode(episode)) {
                isTeacherSmallVideo = false;
            }
            micView.setTeacherMic(teacher, isTeacherSmallVideo, micCheckCallback);
        }

        //分组连麦状态展示
        if (!CollectionUtils.isEmpty(getRoomInfo().getDiscGroupInfos())) {
            micView.clearMicList();
            // Discussion groups take precedence over every mic mode. Only speakers of type 2 from
            // the speaking list count as group mics.
            List<Speaker> groupMicList = new ArrayList<>();
            if (!CollectionUtils.isEmpty(getRoomInfo().getSpeakingUserList())) {
                for (Speaker speaker : getRoomInfo().getSpeakingUserList()) {
                    if (speaker.getType() == 2) {
                        groupMicList.add(speaker);
                    }
                }
            }

            GroupInfo selfGroup = null;
            GroupInfo teacherGroup = null;
            // 获取自己所在的group和老师所在的group
            for (GroupInfo groupInfo : getRoomInfo().getDiscGroupInfos()) {
                if (CollectionUtils.isEmpty(groupInfo.getMembers())) {
                    continue;
                }
                // Scanning stops as soon as both the user's group and the teacher's group are
                // found.
                for (GroupUserInfo groupUserInfo : groupInfo.getMembers()) {
                    if (groupUserInfo.getId() == currentUserId()) {
                        selfGroup = groupInfo;
                    }
                    if (groupUserInfo.getId() == getRoomInfo().getTeacherId()) {
                        teacherGroup = groupInfo;
                    }
                    if (selfGroup != null && teacherGroup != null) {
                        break;
                    }
                }
                if (selfGroup != null && teacherGroup != null) {
                    break;
                }
            }
            micView.setGroupMembers(selfGroup, groupMicList, getRoomInfo().getTeacherId());
            // If no group contains the teacher, a fixed label is shown with the flag true.
            // Otherwise the teacher's group name is shown, and the flag is true only when the
            // user's group has the same id.
            if (teacherGroup == null) {
                micView.setGroupName("全员", true);
            } else {
                micView.setGroupName(teacherGroup.getName(), selfGroup != null && teacherGroup.getId() == selfGroup.getId() ? true : false);
            }
        } else if (getRoomInfo().getMicMode() == 0) {
            if (getRoomInfo().getCurrSpeaker() != null && !getRoomInfo().getCurrSpeaker().isDevice()) {
                micView.setCurrentSpeakerTime(getRoomInfo().getCurrSpeaker(),
                        getRoomInfo().getMicTimeRemain());
            } else {
                micView.clearMicList();
            }
            // 普通模式，直接设置麦序队列数据
            micView.setMicList(getRoomInfo().isMicOpen(),
                    getRoomInfo().getMicMode(),
                    getRoomInfo().getMicrophoneList());
            micView.setGroupName(null, false);
        } else if (getRoomInfo().getMicMode() == 1) {
            // Lists only type-2 speakers from the speaking list, sorted by mic id. For example,
            // mic ids 5, 2, 9 show as 2, 5, 9.
            micView.clearMicList();
            List<Speaker> speechList = new ArrayList<>();
            if (!CollectionUtils.isEmpty(getRoomInfo().getSpeakingUserList())) {
                for (Speaker speaker : getRoomInfo().getSpeakingUserList()) {
                    if (speaker.getType() == 2) {
                        speechList.add(speaker);
                    }
                }
            }
            Speaker[] groupMics = speechList.toArray(new Speaker[speechList.size()]);
            Arrays.sort(groupMics, (s1, s2) -> compareByMicId(s1, s2));
            List<Speaker> micList = Arrays.asList(groupMics);
            micView.setMicList(getRoomInfo().isMicOpen(), getRoomInfo().getMicMode(), micList);
            micView.setGroupName(null, false);

        } else if (getRoomInfo().getMicMode() == 2) {
            // Shows at most one entry, the current speaker. Unlike the other branches, this one
            // leaves the group name as it was.
            micView.clearMicList();
            List<Speaker> scrambleMicList = new ArrayList<>();
            if (getRoomInfo().getCurrSpeaker() != null) {
                scrambleMicList.add(getRoomInfo().getCurrSpeaker());
            }
            micView.setMicList(getRoomInfo().isMicOpen(), getRoomInfo().getMicMode(), scrambleMicList);
        } else {
            micView.clearMicList();
            // 未开启语音模式，设置麦上人员为null
            micView.setMicList(getRoomInfo().isMicOpen(), -1, null);
            micView.setGroupName(null, false);
        }
        //设置自己的连麦状态
        micView.setSpeakerStatus(getRoomInfo().getSpeakerMicStatus(currentUserId()));
    }

    /**
     * Decides what the large video shows, then refreshes speaker video and audio while the mic is
     * open. State is read from getRoomInfo(). The roomInfo argument serves the null check, the
     * screen_display attribute and the refresh calls.
     */
    final void updateVideoLayout(RoomInfo roomInfo) {
        if (roomInfo == null) return;

        // 自动调整大画面
        autoSelectLargeUid();

        // With no large uid (0 or less), or in a no-teacher-video episode, the background video is
        // shown if the episode has one. Otherwise any pending switch is cancelled and the large
        // video is cleared.
        if (EpisodeUtils.isNoTeacherVideoEpisode(episode) || getRoomInfo().getLargeUid() <= 0) {
            if (episode.isHasBackgroundVideo()) {
                updateBackgroundVideo(roomInfo.getBizAttr("screen_display"));
            } else {
                disposeDelayedSpeaker();
                mediaController.clearLargeVideo();
            }
        } else {
            // A speaker that cannot be found is logged with the whole room as JSON, and null is
            // still passed on to the calls below.
            Speaker speaker = getRoomInfo().getLargeUid() == getRoomInfo().getTeacherId() ?
                    getRoomInfo().getTeacherSpeaker() :
                    getRoomInfo().getSpeakerByUid(getRoomInfo().getLargeUid());
            if (speaker == null) VideoLayoutLogger.logLargeUid(episode.getId(), getRoomInfo().getLargeUid(), JsonUtils.toJson(roomInfo));

            if (EpisodeUtils.isScrambleEpisode(episode)) {
                // 拼题模式
                mediaController.refreshSpeakerAudio(speaker);
                final boolean teacherVideoOpen = speaker != null && speaker.isVideoOpen();
                // After the first pass the player video is only ever turned on here, never off.
                if (firstVideoSync) {
                    playerView.showLargeVideo(teacherVideoOpen);
                    firstVideoSync = false;
                } else if (teacherVideoOpen && !playerView.isShowingVideo()) {
                    playerView.showLargeVideo(true);
                }
            } else if (getRoomInfo().getVideoStyle() == 1
                    || getRoomInfo().getVideoStyle() == 2
                    || getRoomInfo().getVideoStyle() == 3) {
                // Only styles 1 to 3 change the large speaker in non-scramble episodes. In
                // mock-teacher episodes on a LiveEngine, the switch waits three seconds and any
                // earlier pending switch is cancelled, so rapid changes settle on the latest
                // speaker.
                if (EpisodeUtils.isMockTeacherEpisode(episode)) {
                    if (engine instanceof LiveEngine) {
                        // 延迟3秒切换大画面
                        disposeDelayedSpeaker();
                        delayedSpeakerDisposable = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((aLong) -> releaseDelayedSpeaker(speaker, aLong));
                    } else {
                        mediaController.setLargeSpeaker(speaker, false);
                    }
                } else {
                    mediaController.setLargeSpeaker(speaker, true);
                }
            }
        }

        // While the mic is closed, speaker video and audio keep their last state.
        if (getRoomInfo().isMicOpen()) {
            mediaController.updateSpeakerVideo(getRoomInfo().getMicMode(), getRoomInfo().isVideoMicOpen(), getRoomInfo().getCurrSpeaker());
            mediaController.refreshVideo(roomInfo);
            mediaController.refreshAudio(roomInfo);
        }
    }

    /**
     * Draws immediately, so the view shows the current room state as soon as it is attached.
     */
    public void setMicView(MicView micView) {
        this.micView = micView;
        refresh();
    }

    public void setScrambleMicHelper(ScrambleMicHelper helper) {
        this.scrambleMicHelper = helper;
    }

    /**
     * Restarts rather than stacks: the old countdown is stopped first, which zeroes the remaining
     * time before it is set to seconds. Ticks arrive on the main thread, so onMicTimerTick can
     * touch views. Nothing happens without room info.
     */
    public void startMicTimer(int seconds) {
        if (getRoomInfo() == null) return;
        stopMicTimer();
        getRoomInfo().setMicTimeRemain(seconds);
        timerDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onMicTimerTick(aLong));
    }

    /**
     * Zeroes the remaining time even when no countdown is running.
     */
    final void stopMicTimer() {
        if (getRoomInfo() == null) return;
        getRoomInfo().setMicTimeRemain(0);
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * Shows the background video only when the episode has one and the attribute's JSON value
     * parses to the integer 1. A missing attribute, another value or a null parse puts a null
     * speaker into the large video.
     */
    final void updateBackgroundVideo(BizAttr attr) {
        if (attr != null && episode.isHasBackgroundVideo()) {
            Integer type = JsonUtils.fromJson(attr.getValue(), Integer.class);
            if (type != null && 1 == type) {
                mediaController.setBackgroundVideo(episode.getBackgroundVideoUrl());
                return;
            }
        }
        mediaController.setLargeSpeaker(null, false);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // 退出后，清理数据
        stopMicTimer();
        disposeDelayedSpeaker();
        if (speakerLevelDisposable != null) {
            speakerLevelDisposable.dispose();
        }
    }

    /**
     * 过滤老师的音视频
     */
    public int filterTeacherMedia(boolean filterAudio, boolean filterVideo) {
        if (engine.getRoomInfo() == null) {
            return -1;
        }
        if (engine instanceof LiveEngine) {
            int ret = ((LiveEngine) engine).filterMedia(engine.getRoomInfo().getTeacherId(), filterAudio, filterVideo);
            return ret;
        }
        return -1;
    }

    public BaseEngine getEngine() {
        return engine;
    }

    public Episode getEpisode() {
        return episode;
    }

    public MicView getMicView() {
        return micView;
    }

    public RoomInfo getRoomInfo() {
        // Every read goes back to the engine, so no RoomInfo is kept here. The null checks in
        // callers cover the time before room info arrives.
        return engine.getRoomInfo();
    }

    public void registerListeners() {
        activity.getLifecycle().addObserver(this);
        // The callback receives this presenter and reads and writes its package-private fields
        // directly.
        engine.addCallbackListener(new MicBasePresenterCallback(this));
    }

    public boolean isTeacherAudioFiltered() {
        return teacherAudioFiltered;
    }

    /** The signed-in user's id as the room counts users (0 when signed out). */
    static int currentUserId() {
        AccountManager account = AccountManager.getInstance();
        return account.isLogin() ? (int) account.getUserId() : 0;
    }

    /** Whether uid is a student of the room: a user who is not the teacher. */
    boolean isStudentId(int uid) {
        return uid > 0 && getRoomInfo() != null && uid != getRoomInfo().getTeacherId();
    }

    /**
     * No-op mic-check callback, used in mock-teacher episodes so the view still gets a non-null
     * callback.
     */
    public static void ignoreResult(Boolean isOpen) {
    }
}
