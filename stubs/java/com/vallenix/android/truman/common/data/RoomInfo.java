/*
 * Stand-in: the room state of the live engine SDK (see LiveEngine): whether the class started,
 * the cook step, whether the teacher's video is on and who is on a mic; for the mic room (the
 * teacher's mic queue, see LiveEngine's mic hooks): the teacher, the queue (open, its mode, the
 * time a turn may last and what is left of it, who applied, who speaks now), who is banned, the
 * large view (whose video, in which style), the discussion groups and the business attributes.
 */
package com.vallenix.android.truman.common.data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RoomInfo {
    public enum CookStep { TeacherIntroduce, UserCook }

    boolean classStart;
    CookStep cookStep = CookStep.TeacherIntroduce;
    boolean teacherVideoOpened;
    final List<Speaker> speakingUserList = new ArrayList<>();

    public boolean isClassStart() {
        return classStart;
    }

    public CookStep getCookStep() {
        return cookStep;
    }

    public boolean isTeacherVideoOpened() {
        return teacherVideoOpened;
    }

    public List<Speaker> getSpeakingUserList() {
        return speakingUserList;
    }

    public Speaker getSpeakerByUid(int uid) {
        return getSpeakerByUid((long) uid);
    }

    public Speaker getSpeakerByUid(long uid) {
        for (Speaker speaker : speakingUserList) {
            if (speaker.getId() == uid) {
                return speaker;
            }
        }
        return null;
    }

    /** The engine's own changes (the stand-in engine, in this package's sense, sets the state). */
    public void setClassStart(boolean classStart) {
        this.classStart = classStart;
    }

    public void setCookStep(CookStep cookStep) {
        this.cookStep = cookStep;
    }

    public void setTeacherVideoOpened(boolean teacherVideoOpened) {
        this.teacherVideoOpened = teacherVideoOpened;
    }

    // ---- the mic room ----

    /** Mic modes: none (-1), the queue (0: one student at a time), free speech (1), scramble (2). */
    public static final int MIC_MODE_NONE = -1;
    public static final int MIC_MODE_QUEUE = 0;
    public static final int MIC_MODE_FREE = 1;
    public static final int MIC_MODE_SCRAMBLE = 2;

    int teacherId;
    Speaker mockTeacherSpeaker;
    boolean micQueueOpen;
    int micMode = MIC_MODE_NONE;
    boolean videoMicOpen;
    int micTime;
    int micTimeRemain;
    Speaker currSpeaker;
    final List<Speaker> microphoneList = new ArrayList<>();
    final Set<Integer> bannedUsers = new HashSet<>();
    int largeUid;
    int videoStyle;
    final List<GroupInfo> discGroupInfos = new ArrayList<>();
    final Map<String, BizAttr> bizAttrs = new LinkedHashMap<>();

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public boolean isTeacher(int uid) {
        return uid == teacherId;
    }

    /** The teacher among the speakers, else the placeholder the app set, else null. */
    public Speaker getTeacherSpeaker() {
        Speaker teacher = getSpeakerByUid(teacherId);
        return teacher != null ? teacher : mockTeacherSpeaker;
    }

    public void setMockTeacherSpeaker(Speaker speaker) {
        mockTeacherSpeaker = speaker;
    }

    public boolean isMicOpen() {
        return micQueueOpen;
    }

    public boolean isMicrophoneQueueOpen() {
        return micQueueOpen;
    }

    public void setMicQueueOpen(boolean open) {
        micQueueOpen = open;
    }

    public int getMicMode() {
        return micMode;
    }

    public void setMicMode(int micMode) {
        this.micMode = micMode;
    }

    public boolean isVideoMicOpen() {
        return videoMicOpen;
    }

    public void setVideoMicOpen(boolean open) {
        videoMicOpen = open;
    }

    /** The seconds a turn on the mic may last (0: no limit). */
    public int getMicTime() {
        return micTime;
    }

    public void setMicTime(int micTime) {
        this.micTime = micTime;
    }

    public int getMicTimeRemain() {
        return micTimeRemain;
    }

    public void setMicTimeRemain(int micTimeRemain) {
        this.micTimeRemain = micTimeRemain;
    }

    /** The student on the mic now, or null. */
    public Speaker getCurrSpeaker() {
        return currSpeaker;
    }

    public void setCurrSpeaker(Speaker speaker) {
        currSpeaker = speaker;
    }

    /** The queue: those who applied for the mic, in order. */
    public List<Speaker> getMicrophoneList() {
        return microphoneList;
    }

    public Set<Integer> getBannedUsers() {
        return bannedUsers;
    }

    /** The user's state on the mic, one of Speaker's MIC_STATUS_ values. */
    public int getSpeakerMicStatus(int uid) {
        if (bannedUsers.contains(uid)) {
            return Speaker.MIC_STATUS_FORBIDDEN;
        }
        if (!micQueueOpen) {
            return Speaker.MIC_STATUS_CLOSE;
        }
        if (currSpeaker != null && currSpeaker.getId() == uid) {
            return Speaker.MIC_STATUS_QUEUE_MODE_APPROVED;
        }
        for (Speaker speaker : microphoneList) {
            if (speaker.getId() == uid) {
                return Speaker.MIC_STATUS_QUEUE_MODE_APPLIED;
            }
        }
        return Speaker.MIC_STATUS_QUEUE_MODE_CANCELED;
    }

    /** Whose video the large view shows (0: none). */
    public int getLargeUid() {
        return largeUid;
    }

    public void setLargeUid(int largeUid) {
        this.largeUid = largeUid;
    }

    /** How the large view shows it: 0 none, 1 the teacher's choice, 2 a student's video shared to all, 3 side by side, 4 scramble. */
    public int getVideoStyle() {
        return videoStyle;
    }

    public void setVideoStyle(int videoStyle) {
        this.videoStyle = videoStyle;
    }

    public List<GroupInfo> getDiscGroupInfos() {
        return discGroupInfos;
    }

    public BizAttr getBizAttr(String key) {
        return bizAttrs.get(key);
    }

    public void putBizAttr(BizAttr attr) {
        bizAttrs.put(attr.getKey(), attr);
    }

    /** The speakers whose video is on, in the order they came to a mic. */
    public int getVideoSpeakerCount() {
        return videoSpeakers().size();
    }

    public Speaker getSpeakerByIndex(int index) {
        return videoSpeakers().get(index);
    }

    private List<Speaker> videoSpeakers() {
        List<Speaker> list = new ArrayList<>();
        for (Speaker speaker : speakingUserList) {
            if (speaker.isVideoOpen()) {
                list.add(speaker);
            }
        }
        return list;
    }
}
