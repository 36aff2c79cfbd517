/*
 * Stand-in: the live engine SDK's callback interface (see LiveEngine). Each callback has an empty
 * default, so a listener overrides only the ones it needs.
 */
package com.vallenix.android.truman.engine;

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
import com.vallenix.android.truman.common.data.Stroke;
import com.vallenix.android.truman.common.data.TrumanShuaTiRoomInfo;
import com.vallenix.android.truman.common.data.TrumanUserInfo;
import com.vallenix.android.truman.common.data.TrumanZixiRoomInfo;
import com.vallenix.android.truman.common.data.UserInfo;
import com.vallenix.android.truman.common.data.VideoFeedVideoPositionSync;
import com.vallenix.android.truman.common.data.YUVData;

public interface CallbackListener {
    default void onRoomInfo(RoomInfo roomInfo) {}

    default void onStartClass(long startTime) {}

    default void onEndClass() {}

    default void onRoomEvent(RoomEvent roomEvent) {}

    default void onUserEntered(int userId) {}

    default void onUserQuited(int userId) {}

    default void onDeviceEvent(int type, boolean isOn, boolean isChecked) {}

    default void onMicApproved(UserInfo target, int seqId, boolean isOpen, boolean isStudyAudioMode,
                               boolean isBanned, boolean isBattleMode) {}

    default void onError(int errorCode) {}

    default void onVideoYUV(int videoIndex, int userId, YUVData.Frame frame) {}

    default void onAudioData(short[] data, int size, boolean fragmented) {}

    default void onGeneralMsgPkt(GeneralMessage message) {}

    // ---- the mic room (LiveEngine's mic hooks) ----

    default void onMicQueueOpened() {}

    default void onMicQueueClosed() {}

    default void onMicApplied(UserInfo user) {}

    default void onMicApplyPause(byte[] data) {}

    /** A turn on the mic ended: type 0 for the current speaker's, with that user's id. */
    default void onMicCanceled(int type, int userId) {}

    default void onMicCancelAll() {}

    /** The time a turn may last changed (seconds; 0: no limit). */
    default void onMicrophoneSetTime(int type, int micTime) {}

    default void onMuteMic(int userId, boolean mute) {}

    default void onUserBanned(int userId) {}

    default void onUserUnBanned(int userId) {}

    /** The large view now shows the video of uid in that style (0: none, 2: shared to all). */
    default void onVideoStyleEvent(int uid, int videoStyle) {}

    default void onUserVideoSwitchChanged(int uid, boolean open) {}

    default void onVideoMicEvent(boolean open) {}

    default void onFilterMedia(int type, int uid, boolean filterAudio, boolean filterVideo) {}

    default void onBizAttrAction(BizAttr bizAttr) {}

    default void onGroupCreate(GroupCreateInfo info) {}

    default void onGroupAction(GroupActionInfo info) {}

    default void onGroupDissolution(GroupDissolutionInfo info) {}

    // ---- the room's other events (the live pages hear them; nothing here sends them) ----

    default void onExerciseStart(TrumanZixiRoomInfo zixiRoomInfo) {}

    default void onExerciseEnd() {}

    default void onSyncMedia() {}

    default void onConnected() {}

    default void onDataLoading() {}

    default void onDataLoaded() {}

    default void onStudyRoomInfo(TrumanZixiRoomInfo studyRoomInfo) {}

    default void onQAStart() {}

    default void onAddQuestion(Question question) {}

    default void onRemoveQuestion(long questionId) {}

    default void onEndQuestion(long questionId) {}

    default void onMyAnswer(QuestionAnswer answer) {}

    default void onResourceReady(ResourceInfo resourceInfo) {}

    default void onResourceClose(ResourceClose resourceClose) {}

    default void onAnswerSummary(QuestionSummary summary) {}

    default void onRespondents(byte[] bytes) {}

    default void onAllUserBanned() {}

    default void onAllUserUnBanned() {}

    default void onKickUserPkt(KickUserMessage message) {}

    default void onSystemMessage(Message message) {}

    default void onTopMessageCanceled() {}

    default void onChatMessagedReceived(Message message) {}

    default void onEraseStroke(int i, int i1, long l) {}

    default void onVideoBitmap(int uid, int oldUid, RGBData data) {}

    default void onMediaInfo(MediaInfo mediaInfo) {}

    default void onVideoPosSync(VideoFeedVideoPositionSync videoFeedVideoPositionSync) {}

    default void onSyncStroke(Stroke stroke) {}

    default void onKeynoteInfo(KeynoteInfo keynoteInfo) {}

    default void onPageTo(int page) {}

    default void onNetStatistics(int videoLatencyMs, float videoLossFraction, int videoFPS, int audioLatencyMs, int audioToBuffms) {}

    default void onUploadAudioStatsInfo(String statsInfo) {}

    default void onGraphSync(Graph graph) {}

    default void onGraphDelete(GraphDelete graphDelete) {}

    default void onSyncUserCount(int userCount) {}

    default void onAimedShuaTiRoomInfo(TrumanShuaTiRoomInfo shuaTiRoomInfo) {}

    default void onStudentEndExercise(TrumanUserInfo student) {}

    default void onActivityStart(LotteryBrief brief) {}

    default void onActivityEnd(LotteryBrief brief) {}

    default void onPublishExerciseResult() {}

    default void onResourcePageTo(ResourcePageTo resourcePageTo) {}

    default void onRoomExtraInfo(RoomExtraInfo roomExtraInfo) {}
}
