/*
 * Gson model of the recognition response. The top-level Response object carries either an Error or
 * the recognised text, together with the audio duration, request id and a per-word list with start
 * and end times. Fields are filled only by deserialisation and exposed through getters.
 */
package com.vallenix.android.speech.tencent;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RecognizeResult implements Serializable {
    /**
     * Stays null if the JSON has no Response key, which OneSentenceRecognizer$1 reports as a
     * failure.
     */
    @SerializedName("Response")
    private Result response;

    public static class Error implements Serializable {
        @SerializedName("Code")
        private String code;
        @SerializedName("Message")
        private String message;

        public String getCode() {
            return this.code;
        }

        public String getMessage() {
            return this.message;
        }
    }

    public static class Result implements Serializable {
        @SerializedName("AudioDuration")
        private long audioDuration;
        /**
         * A non-null Error makes OneSentenceRecognizer$1 treat the call as failed, even though the
         * HTTP status was 200.
         */
        @SerializedName("Error")
        private Error error;
        @SerializedName("RequestId")
        private String requestId;
        /**
         * May be null. The success path replaces null with an empty string before calling back.
         */
        @SerializedName("Result")
        private String resultText;
        /**
         * Gson leaves this null when WordList is absent, so callers should null-check before
         * iterating.
         */
        @SerializedName("WordList")
        private List<Word> wordList;
        @SerializedName("WordSize")
        private int wordSize;

        public long getAudioDuration() {
            return this.audioDuration;
        }

        public Error getError() {
            return this.error;
        }

        public String getRequestId() {
            return this.requestId;
        }

        public String getResultText() {
            return this.resultText;
        }

        public List<Word> getWordList() {
            return this.wordList;
        }

        public int getWordSize() {
            return this.wordSize;
        }
    }

    public static class Word implements Serializable {
        @SerializedName("EndTime")
        private long endTime;
        @SerializedName("StartTime")
        private long startTime;
        @SerializedName("Word")
        private String word;

        public long getEndTime() {
            return this.endTime;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public String getWord() {
            return this.word;
        }
    }

    public Result getResponse() {
        return this.response;
    }
}
