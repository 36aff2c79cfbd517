/*
 * Stand-in: the live (RTC) engine SDK. The classroom server, the cameras and the microphone
 * can't be had here, so this plays the room: enterRoom reads the ticket, asks the room server that
 * the ticket names (host, tcpPort: the backend stand-in's /truman/android/room/{id}) for the room
 * as the lesson's data gives it, and answers onRoomInfo (with onUserEntered for the teacher, and
 * onStartClass when the class runs). The hand raise (general action 1), muting a mic and
 * switching the camera change that room state and call the listeners back. Frames of the own
 * camera (and of the teacher, while the teacher's video is on) are generated pictures, 5 a second;
 * audio comes only from speak(). The test hooks (startClass, endClass, changeCookStep,
 * receiveGeneralMessage, speak) play the teacher's side and the user's voice. Callbacks run on the
 * main thread. A test ticket (type 7, the follow-along replays') enters no server's room. The mic room (a teacher's mic queue, see "the mic room" below) is played by its own
 * hooks: the teacher opens and closes the queue, approves, bans and shares videos; the user applies;
 * the levels of the voices heard are set by the test.
 */
package com.vallenix.android.truman.engine;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallenix.android.truman.common.data.BizAttr;
import com.vallenix.android.truman.common.data.GeneralMessage;
import com.vallenix.android.truman.common.data.RoomEvent;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.android.truman.common.data.UserInfo;
import com.vallenix.android.truman.common.data.YUVData;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LiveEngine extends BaseEngine {
    /** The mic seat of the in-class question: someone on it means the teacher takes questions. */
    public static final int ASK_MIC = 20;
    public static final int FRAME_MILLIS = 200;
    public static final int APPROVE_MILLIS = 300;
    public static final int AUDIO_CHUNK = 640;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<CallbackListener> listeners = new CopyOnWriteArrayList<>();
    private final int frameWidth;
    private final int frameHeight;
    private RoomInfo roomInfo;
    private Ticket ticket;
    private int teacherId;
    private boolean frontCamera = true;
    private boolean micOn;
    private boolean outputMuted;
    private boolean released;
    private long frameCount;

    public LiveEngine(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public void addCallbackListener(CallbackListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeCallbackListener(CallbackListener listener) {
        listeners.remove(listener);
    }

    /** 0 when the ticket is read and the room is being entered, below 0 for a ticket it can't read. */
    public int enterRoom(String ticketJson) {
        try {
            ticket = new Gson().fromJson(ticketJson, Ticket.class);
        } catch (RuntimeException e) {
            return -1;
        }
        if (ticket == null || ticket.getHost() == null || ticket.getSess() == null) {
            return -1;
        }
        if (ticket.getType() == Ticket.TICKET_TYPE_TEST) {
            // A test room (the replays' ticket, which names no server of its own): nothing to join;
            // only the test mic is used.
            return 0;
        }
        String url = "http://" + ticket.getHost() + ":" + ticket.getTcpPort() + "/truman/android/room/"
                + ticket.getId() + "?userId=" + ticket.getUserId() + "&sess=" + ticket.getSess();
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    main.post(() -> each(l -> l.onError(-response.code())));
                    return;
                }
                JsonObject room = new Gson().fromJson(response.body().string(), JsonObject.class);
                main.post(() -> joined(room));
            } catch (Exception e) {
                main.post(() -> each(l -> l.onError(-2)));
            }
        }, "live-engine-enter").start();
        return 0;
    }

    private void joined(JsonObject room) {
        if (released) {
            return;
        }
        roomInfo = new RoomInfo();
        roomInfo.setClassStart(room.get("classStart").getAsBoolean());
        roomInfo.setCookStep(RoomInfo.CookStep.valueOf(room.get("cookStep").getAsString()));
        roomInfo.setTeacherVideoOpened(room.get("teacherVideoOpened").getAsBoolean());
        teacherId = room.get("teacherId").getAsInt();
        roomInfo.setTeacherId(teacherId);
        boolean teacherPresent = room.get("teacherPresent").getAsBoolean();
        if (teacherPresent) {
            Speaker teacher = new Speaker(new UserInfo(teacherId, UserInfo.USER_TYPE_TEACHER, "teacher"));
            teacher.setMicId(ASK_MIC);
            roomInfo.getSpeakingUserList().add(teacher);
        }
        each(l -> l.onRoomInfo(roomInfo));
        if (teacherPresent) {
            each(l -> l.onUserEntered(teacherId));
        }
        main.postDelayed(this::sendFrames, FRAME_MILLIS);
    }

    private void sendFrames() {
        if (released) {
            return;
        }
        frameCount++;
        each(l -> l.onVideoYUV(0, ticket.getUserId(), frame(frontCamera ? 0x60 : 0xa0)));
        if (roomInfo.isTeacherVideoOpened()) {
            each(l -> l.onVideoYUV(1, teacherId, frame(0x30)));
        }
        main.postDelayed(this::sendFrames, FRAME_MILLIS);
    }

    /** A generated I420 picture: a brightness ramp that moves with each frame, in the given tint. */
    private YUVData.Frame frame(int tint) {
        byte[] data = new byte[frameWidth * frameHeight * 3 / 2];
        for (int y = 0; y < frameHeight; y++) {
            for (int x = 0; x < frameWidth; x++) {
                data[y * frameWidth + x] = (byte) ((x + y + frameCount * 8) % 200 + 28);
            }
        }
        Arrays.fill(data, frameWidth * frameHeight, data.length, (byte) tint);
        return new YUVData.Frame(frameWidth, frameHeight, data);
    }

    /** The hand raise (type 1) asks the teacher, who lets the user speak a moment later. */
    public void sendGeneralAction(int type, int targetUserId, String json) {
        if (type != 1 || roomInfo == null || targetUserId != teacherId) {
            return;
        }
        main.postDelayed(() -> {
            if (released || roomInfo.getSpeakerByUid(teacherId) == null) {
                return;
            }
            UserInfo user = new UserInfo(ticket.getUserId(), UserInfo.USER_TYPE_STUDENT, ticket.getNickname());
            Speaker speaker = roomInfo.getSpeakerByUid(user.getId());
            if (speaker == null) {
                speaker = new Speaker(user);
                speaker.setMicId(1);
                roomInfo.getSpeakingUserList().add(speaker);
            }
            speaker.setAudioPermission(true);
            speaker.setAudioOpen(true);
            each(l -> l.onMicApproved(user, 1, true, false, false, false));
            each(l -> l.onRoomInfo(roomInfo));
        }, APPROVE_MILLIS);
    }

    /** Takes the user's mic away: the call with the teacher ends. */
    public void muteRemoteMic(long userId) {
        if (roomInfo == null) {
            return;
        }
        Speaker speaker = roomInfo.getSpeakerByUid(userId);
        if (speaker != null && speaker.getMicId() != ASK_MIC) {
            roomInfo.getSpeakingUserList().remove(speaker);
            each(l -> l.onRoomInfo(roomInfo));
        }
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /** The mic without a room (the replays' voice commands): speak() reaches the listeners. */
    public void startTestMic() {
        micOn = true;
    }

    public void stopTestMic() {
        micOn = false;
    }

    public void setOutputDataMute(boolean mute) {
        outputMuted = mute;
    }

    public boolean isOutputDataMute() {
        return outputMuted;
    }

    public void release() {
        released = true;
        listeners.clear();
        main.removeCallbacksAndMessages(null);
    }

    public boolean isReleased() {
        return released;
    }

    // ---- the teacher's side and the user's voice, as the tests play them ----

    public void startClass() {
        roomInfo.setClassStart(true);
        each(l -> l.onStartClass(System.currentTimeMillis()));
        each(l -> l.onRoomInfo(roomInfo));
    }

    public void endClass() {
        roomInfo.setClassStart(false);
        each(CallbackListener::onEndClass);
    }

    public void changeCookStep(RoomInfo.CookStep step, boolean teacherVideoOpened) {
        roomInfo.setCookStep(step);
        roomInfo.setTeacherVideoOpened(teacherVideoOpened);
        each(l -> l.onRoomEvent(new RoomEvent(RoomEvent.TYPE_COOK_STEP)));
    }

    /** A general message of type 5 for this user: {"type": type, "content": content as JSON text}. */
    public void receiveGeneralMessage(int type, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("content", content);
        GeneralMessage packet = new GeneralMessage(5, Arrays.asList(ticket.getUserId()), message.toString());
        each(l -> l.onGeneralMsgPkt(packet));
    }

    /** The user speaks: 16 kHz PCM in chunks to the listeners, the last one not fragmented. */
    public void speak(short[] pcm) {
        if (roomInfo == null && !micOn) {
            return;
        }
        for (int start = 0; start < pcm.length; start += AUDIO_CHUNK) {
            short[] chunk = Arrays.copyOfRange(pcm, start, Math.min(pcm.length, start + AUDIO_CHUNK));
            boolean fragmented = start + AUDIO_CHUNK < pcm.length;
            each(l -> l.onAudioData(chunk, chunk.length, fragmented));
        }
    }

    private interface Call {
        void to(CallbackListener listener);
    }

    private void each(Call call) {
        for (CallbackListener listener : listeners) {
            call.to(listener);
        }
    }

    // ---- the mic room ----

    private final Map<Integer, Integer> speechLevels = new HashMap<>();
    private int speechInputLevel;
    private boolean localMicMuted;
    private int localMicRestarts;

    @Override
    public boolean isRelease() {
        return released;
    }

    /** The level set for the speaker on mic micId (setSpeechLevel), else 0. */
    @Override
    public int getSpeechOutputLevel(int micId) {
        if (roomInfo == null) {
            return 0;
        }
        for (Speaker speaker : roomInfo.getSpeakingUserList()) {
            if (speaker.getMicId() == micId) {
                Integer level = speechLevels.get(speaker.getId());
                return level == null ? 0 : level;
            }
        }
        return 0;
    }

    /** The level of the own microphone. */
    public int getSpeechInputLevel() {
        return speechInputLevel;
    }

    /** Filters (stops receiving) the audio and video of a speaker; 0 when done, -1 for no such speaker. */
    public int filterMedia(int uid, boolean filterAudio, boolean filterVideo) {
        Speaker speaker = roomInfo == null ? null : roomInfo.getSpeakerByUid(uid);
        if (speaker == null) {
            return -1;
        }
        speaker.setAudioFiltered(filterAudio);
        speaker.setVideoFiltered(filterVideo);
        return 0;
    }

    public void muteLocalMic() {
        localMicMuted = true;
    }

    /** Opens the own microphone again; counts as a restart when it was muted. */
    public void unMuteLocalMic() {
        if (localMicMuted) {
            localMicRestarts++;
        }
        localMicMuted = false;
    }

    public int getLocalMicRestarts() {
        return localMicRestarts;
    }

    // the teacher's side and the user's, as the tests play them

    public void setSpeechLevel(int uid, int level) {
        speechLevels.put(uid, level);
    }

    public void setSpeechInputLevel(int level) {
        speechInputLevel = level;
    }

    /** The teacher opens the mic queue in a mode (RoomInfo.MIC_MODE_*), turns lasting micTime s (0: no limit). */
    public void openMicQueue(int micMode, int micTime, boolean videoMic) {
        roomInfo.setMicQueueOpen(true);
        roomInfo.setMicMode(micMode);
        roomInfo.setMicTime(micTime);
        roomInfo.setVideoMicOpen(videoMic);
        each(CallbackListener::onMicQueueOpened);
    }

    public void closeMicQueue() {
        Speaker current = roomInfo.getCurrSpeaker();
        if (current != null) {
            roomInfo.getSpeakingUserList().remove(current);
        }
        roomInfo.setCurrSpeaker(null);
        roomInfo.getMicrophoneList().clear();
        roomInfo.setMicQueueOpen(false);
        roomInfo.setMicMode(RoomInfo.MIC_MODE_NONE);
        each(CallbackListener::onMicQueueClosed);
    }

    /** A student (the user: their id and name from the ticket) applies for the mic. */
    public void applyMic(int uid, String name) {
        if (!roomInfo.isMicrophoneQueueOpen() || roomInfo.getSpeakerByUid(uid) != null) {
            return;
        }
        UserInfo user = new UserInfo(uid, UserInfo.USER_TYPE_STUDENT, name);
        roomInfo.getMicrophoneList().add(new Speaker(user));
        each(l -> l.onMicApplied(user));
    }

    /** The user of the ticket applies. */
    public void applyMic() {
        applyMic(ticket.getUserId(), ticket.getNickname());
    }

    /** The teacher lets the applicant uid speak (video too when the queue is a video mic). */
    public void approveMic(int uid) {
        Speaker applicant = null;
        for (Speaker speaker : roomInfo.getMicrophoneList()) {
            if (speaker.getId() == uid) {
                applicant = speaker;
            }
        }
        if (applicant == null) {
            return;
        }
        roomInfo.getMicrophoneList().remove(applicant);
        int micId = roomInfo.getSpeakingUserList().size() + 1;
        applicant.setMicId(micId);
        applicant.setAudioPermission(true);
        applicant.setAudioOpen(true);
        applicant.setVideoOpen(roomInfo.isVideoMicOpen());
        roomInfo.getSpeakingUserList().add(applicant);
        roomInfo.setCurrSpeaker(applicant);
        UserInfo user = new UserInfo(uid, UserInfo.USER_TYPE_STUDENT, applicant.getName());
        boolean video = roomInfo.isVideoMicOpen();
        each(l -> l.onMicApproved(user, micId, video, true, video, false));
    }

    /** The current speaker's turn ends. */
    public void cancelMic() {
        Speaker current = roomInfo.getCurrSpeaker();
        if (current == null) {
            return;
        }
        roomInfo.getSpeakingUserList().remove(current);
        roomInfo.setCurrSpeaker(null);
        roomInfo.setMicTimeRemain(0);
        each(l -> l.onMicCanceled(0, current.getId()));
    }

    /** The teacher changes the time a turn may last. */
    public void setMicTime(int seconds) {
        roomInfo.setMicTime(seconds);
        each(l -> l.onMicrophoneSetTime(0, seconds));
    }

    public void banUser(int uid, boolean banned) {
        if (banned) {
            roomInfo.getBannedUsers().add(uid);
            each(l -> l.onUserBanned(uid));
        } else {
            roomInfo.getBannedUsers().remove(uid);
            each(l -> l.onUserUnBanned(uid));
        }
    }

    /** The teacher shows uid's video in the large view in a style (2: shared to all), or none (style 0). */
    public void shareVideo(int uid, int videoStyle) {
        roomInfo.setVideoStyle(videoStyle);
        roomInfo.setLargeUid(videoStyle == 0 ? 0 : uid);
        each(l -> l.onVideoStyleEvent(uid, videoStyle));
    }

    public void setBizAttr(String key, String value) {
        BizAttr attr = new BizAttr(key, value);
        roomInfo.putBizAttr(attr);
        each(l -> l.onBizAttrAction(attr));
    }
}
