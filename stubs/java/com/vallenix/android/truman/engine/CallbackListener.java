/*
 * Stand-in: the live engine SDK's callback interface (see LiveEngine). Each callback has an empty
 * default, so a listener overrides only the ones it needs.
 */
package com.vallenix.android.truman.engine;

import com.vallenix.android.truman.common.data.GeneralMessage;
import com.vallenix.android.truman.common.data.RoomEvent;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.UserInfo;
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
}
