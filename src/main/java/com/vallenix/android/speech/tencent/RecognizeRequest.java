/*
 * Gson-serialised body for a one-sentence recognition request, with field names mapped to the wire
 * names through SerializedName. fromTask fills a request from a RecognizeTask. It picks the audio
 * source in order: URL, then in-memory bytes, then a file. Bytes and file contents are sent inline
 * as Base64 along with their raw length.
 */
package com.vallenix.android.speech.tencent;

import android.util.Base64;

import com.vallenix.android.common.data.BaseData;

import java.io.IOException;
import java.io.Serializable;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import com.google.gson.annotations.SerializedName;
import unnamed.RecognizeTask;

public class RecognizeRequest extends BaseData implements Serializable {
    public static final String FORMAT_MP3 = "mp3";
    public static final String FORMAT_WAV = "wav";
    public static final int RATE_8K = 8000;
    public static final int RATE_16K = 16000;
    /**
     * The literals 2, 1 and 0 used in fromTask match these three constants.
     */
    private static final int SERVICE_TYPE_ONE_SENTENCE_RECOGNIZE = 2;
    private static final int SOURCE_TYPE_BYTE = 1;
    private static final int SOURCE_TYPE_URL = 0;
    public static final String ZH_16K = "16k_zh";
    public static final String ZH_8K = "8k_zh";
    @SerializedName("UsrAudioKey")
    private String audioKey;
    @SerializedName("Data")
    private String data;
    @SerializedName("DataLen")
    private int dataLength;
    @SerializedName("EngSerViceType")
    private String engSerViceType;
    @SerializedName("VoiceFormat")
    private String format;
    @SerializedName("ProjectId")
    private int projectId;
    @SerializedName("SubServiceType")
    private int serviceType;
    @SerializedName("SourceType")
    private int sourceType;
    @SerializedName("Url")
    private String url;
    public static final int FILTER_MODE_DIRTY_OFF = 0;
    public static final int FILTER_MODE_DIRTY_ON = 1;
    public static final int FILTER_MODE_DIRTY_REPLACE = 2;
    @SerializedName("FilterDirty")
    private int dirtyFilterMode = 0;
    public static final int FILTER_MODE_MODAL_NONE = 0;
    public static final int FILTER_MODE_MODAL_PART = 1;
    public static final int FILTER_MODE_MODAL_ALL = 2;
    @SerializedName("FilterModal")
    private int modalFilterMode = 0;
    public static final int FILTER_MODE_PTT_NONE = 0;
    public static final int FILTER_MODE_PTT_END = 1;
    public static final int FILTER_MODE_PTT_ALL = 2;
    @SerializedName("FilterPunc")
    private int pttFilterMode = 0;
    public static final int NUMBER_MODE_CH_ONLY = 0;
    public static final int NUMBER_MODE_SMART = 1;
    @SerializedName("ConvertNumMode")
    private int numberMode = 1;
    private static final int PROJECT_ID_NONE = 0;

    /**
     * Returns null for a null task. Throws IllegalArgumentException when the task has no audio
     * source, and IOException when its file cannot be read.
     */
    public static RecognizeRequest fromTask(RecognizeTask task) throws IllegalArgumentException, IOException {
        if (task == null) {
            return null;
        }
        RecognizeRequest recognizeRequest = new RecognizeRequest();
        // Adds the task id and the current milliseconds. Example: task id 7 at time 1000 gives
        // "fb_speech_tencent_7_1000", so repeated requests for one task get distinct keys unless
        // they fall in the same millisecond.
        recognizeRequest.audioKey = "fb_speech_tencent_" + task.getId() + "_" + System.currentTimeMillis();
        recognizeRequest.serviceType = 2;
        // Only a rate of exactly 8000 picks the 8k model. Any other rate, such as 44100, falls
        // through to the 16k model.
        recognizeRequest.engSerViceType = task.getSampleRate() == 8000 ? ZH_8K : ZH_16K;
        recognizeRequest.format = task.getFormat();
        recognizeRequest.projectId = 0;
        recognizeRequest.dirtyFilterMode = task.getDirtyFilterMode();
        recognizeRequest.modalFilterMode = task.getModalFilterMode();
        recognizeRequest.pttFilterMode = task.getPttFilterMode();
        recognizeRequest.numberMode = task.getNumberMode();
        // A URL wins even when data or a file is also set. Source type 0 sends the URL only.
        if (task.getUrl() != null) {
            recognizeRequest.sourceType = 0;
            recognizeRequest.url = task.getUrl();
        } else if (task.getData() != null) {
            recognizeRequest.sourceType = 1;
            // Flag 2 is Base64.NO_WRAP, so the encoded string has no line breaks inside the JSON.
            recognizeRequest.data = Base64.encodeToString(task.getData(), 2);
            // DataLen is the raw byte count, not the encoded length. For example, 3 bytes encode
            // to 4 characters but DataLen is 3.
            recognizeRequest.dataLength = task.getData().length;
        } else if (task.getFile() != null) {
            // Try-with-resources closes both the buffer and the source. readByteArray loads the
            // whole file into memory before encoding.
            try (Source source = Okio.source(task.getFile());
                 BufferedSource buffer = Okio.buffer(source)) {
                byte[] readByteArray = buffer.readByteArray();
                recognizeRequest.sourceType = 1;
                recognizeRequest.data = Base64.encodeToString(readByteArray, 2);
                recognizeRequest.dataLength = readByteArray.length;
            }
        } else {
            throw new IllegalArgumentException("Recognize task contains no audio source.");
        }
        return recognizeRequest;
    }
}
