package com.vallenix.android.speech.xunfei;

import java.util.List;

/** The messages of the streaming recognition service. */
public final class XunfeiWebRecognizer {
    private XunfeiWebRecognizer() {
    }

    /**
     * One answer: code 0 for success, else the error and its message; data.status 2 ends the
     * session; data.result.ws are the words of this part, each with its candidates cw (their text w).
     */
    public static class RecognizeRsp {
        public int code;
        public String message;
        public Data data;
    }

    public static class Data {
        public int status;
        public Result result;
    }

    public static class Result {
        public List<Word> ws;
    }

    public static class Word {
        public List<Candidate> cw;
    }

    public static class Candidate {
        public String w;
    }
}
