package com.vallenix.android.module.video.play.common.chat.mic.scramblemic;

import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.UserInfo;
import com.vallenix.android.truman.common.data.YUVData;

/**
 * The scramble (拼题) mode's part of the mic panel, which a scramble screen hands the mic presenter
 * (setScrambleMicHelper): it hears the room's mic events after the presenter has shown them, and
 * clears its own tiles when a student holds the mic.
 */
public interface ScrambleMicHelper {
    default void clearScramble() {
    }

    default void onRoomInfo(RoomInfo roomInfo) {
    }

    default void onMicQueueOpened() {
    }

    default void onMicQueueClosed() {
    }

    default void onMicApplyPause(byte[] data) {
    }

    default void onMicApproved(UserInfo user, int index, boolean courseVideo, boolean accessAudio,
                               boolean accessVideo, boolean bindTeam) {
    }

    default void onVideoYUV(int uid, int oldUid, YUVData.Frame frame) {
    }
}
