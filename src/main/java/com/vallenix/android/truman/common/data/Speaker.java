/*
 * Holds one participant's microphone seat state: identity, mic (channel) number, audio and video
 * permission and open flags, total speaking duration and local filter flags. An instance is built
 * either from a UserInfo or from every field at once. Gson can also fill it from JSON, where the
 * user id arrives as "uid" or "id". The permission and open flags are stored as ints: the boolean
 * getters read them as true only when they equal 1, and the boolean setters write 1 or 0.
 */
package com.vallenix.android.truman.common.data;

import com.google.gson.annotations.SerializedName;

public class Speaker {
    /**
     * Mic status codes fall into ranges: 0 to 2 are general states, 10 to 12 are queue mode and 20
     * to 21 are free mode. Nothing in this class reads them.
     */
    public static final int MIC_STATUS_UNAVAILABILITY = 0;
    public static final int MIC_STATUS_CLOSE = 1;
    public static final int MIC_STATUS_FORBIDDEN = 2; // 包含禁麦和其他角色进入
    public static final int MIC_STATUS_QUEUE_MODE_CANCELED = 10;
    public static final int MIC_STATUS_QUEUE_MODE_APPLIED = 11;
    public static final int MIC_STATUS_QUEUE_MODE_APPROVED = 12;
    public static final int MIC_STATUS_FREE_MODE_CLOSE = 20;
    public static final int MIC_STATUS_FREE_MODE_OPEN = 21;
    /**
     * isDevice treats a mic id at or above this value as a device rather than a person. The
     * default channel of -1 is below it.
     */
    public static final int MIN_DEVICE_MIC_ID = 10000;

    public @interface MicState {}

    @SerializedName(alternate = {"id"}, value = "uid")
    private int uid;
    private int type = UserInfo.USER_TYPE_UNKNOWN;
    private String name;
    private String avatar;
    private int channel = -1;
    private int audioPermisson = 1;
    private int videoPermisson = 1;
    private int isAudioOpen = 0;
    private int isVideoOpen = 0;
    private long speakerDuration;

    // 人声被过滤
    private boolean audioFiltered;
    // 视频被过滤
    private boolean videoFiltered;

    /**
     * Marked transient, so Gson neither writes nor reads it. It is set only through setSpeakStart
     * and stays 0 until then.
     */
    private transient long speakStart;

    /**
     * A null UserInfo keeps the defaults: uid 0, type USER_TYPE_UNKNOWN, mic id -1, both
     * permissions granted and both streams closed. The name comes from UserInfo.getName, so a
     * blank name becomes the user id as text.
     */
    public Speaker(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        uid = userInfo.getId();
        type = userInfo.getType();
        name = userInfo.getName();
        avatar = userInfo.getAvatar();
    }

    public Speaker(int uid, int userType, String name, String avatar, int channel, int audioPermisson, int videoPermisson,
                   int isAudioOpen, int isVideoOpen, long speakerDuration) {
        this.uid = uid;
        this.type = userType;
        this.name = name;
        this.avatar = avatar;
        this.channel = channel;
        this.audioPermisson = audioPermisson;
        this.videoPermisson = videoPermisson;
        this.isAudioOpen = isAudioOpen;
        this.isVideoOpen = isVideoOpen;
        this.speakerDuration = speakerDuration;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return uid;
    }

    public int getMicId() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public long getSpeakStart() {
        return speakStart;
    }

    public long getSpeakerDuration() {
        return speakerDuration;
    }

    public int getType() {
        return type;
    }

    public boolean isAudioFiltered() {
        return audioFiltered;
    }

    public boolean isVideoFiltered() {
        return videoFiltered;
    }

    public boolean hasVideoPermission() {
        // Any stored value other than 1, such as 0 or 2 from the server, counts as no permission.
        return videoPermisson == 1;
    }

    public boolean hasAudioPermission() {
        return audioPermisson == 1;
    }

    public boolean isAudioOpen() {
        return isAudioOpen == 1;
    }

    public boolean isVideoOpen() {
        return isVideoOpen == 1;
    }

    public boolean isDevice() {
        return getMicId() >= MIN_DEVICE_MIC_ID;
    }

    public void setAudioFiltered(boolean audioFiltered) {
        this.audioFiltered = audioFiltered;
    }

    public void setVideoFiltered(boolean videoFiltered) {
        this.videoFiltered = videoFiltered;
    }

    public void setAudioOpen(boolean open) {
        isAudioOpen = open ? 1 : 0;
    }

    public void setVideoOpen(boolean open) {
        isVideoOpen = open ? 1 : 0;
    }

    public void setVideoPermission(boolean has) {
        videoPermisson = has ? 1 : 0;
    }

    public void setAudioPermission(boolean has) {
        audioPermisson = has ? 1 : 0;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMicId(int micId) {
        channel = micId;
    }

    public void setSpeakStart(long startTime) {
        this.speakStart = startTime;
    }
}
