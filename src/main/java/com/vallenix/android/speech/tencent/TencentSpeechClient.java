/*
 * Singleton that sends one-sentence recognition requests. recognize reuses cached temporary
 * credentials, or fetches new ones when none are cached or they have expired. It then builds a
 * POST signed with those credentials and runs it on the io scheduler, emitting the parsed
 * RecognizeResult. The authParams cache is shared state: onAuthParams writes it and doRecognize
 * reads it, so credentials must be stored before a request is built. Errors are logged through
 * logError before they reach subscribers.
 */
package com.vallenix.android.speech.tencent;

import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.network.exception.HttpStatusException;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import unnamed.LogUtils;
import unnamed.RecognizeApiProvider;
import unnamed.RecognizeTask;
import unnamed.ThrowableUtils;

public class TencentSpeechClient {
    /**
     * UTF-8 is used for every hash, so the digests cover the same bytes as the UTF-8 JSON body.
     */
    public static final Charset UTF8 = StandardCharsets.UTF_8;
    /** The setting that names the recognition service's URL (unset: Tencent Cloud's). */
    public static final String ASR_URL_SETTING = "chushi.tencentAsr";
    /**
     * Null until the first fetch, and replaced on each refresh.
     */
    public RecognizeApi.TencentAuthParams authParams;
    /**
     * Connect, write and read timeouts are each one minute.
     */
    public final OkHttpClient httpClient;
    public final Gson gson;

    public static byte[] hmacSha256(byte[] key, String data) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, mac.getAlgorithm()));
        return mac.doFinal(data.getBytes(UTF8));
    }

    public static String sha256Hex(String data) throws NoSuchAlgorithmException {
        // The hex digest is lowercased for use in the signing strings.
        return toHex(MessageDigest.getInstance("SHA-256").digest(data.getBytes(UTF8))).toLowerCase();
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 255 turns the signed byte into 0 to 255. For example, -1 becomes 255,
            // which gives "ff", while 10 gives "a" and is padded below to "0a".
            String hexString = Integer.toHexString(b & 255);
            if (hexString.length() == 1) {
                sb.append("0");
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    public static TencentSpeechClient getInstance() {
        return InstanceHolder.get();
    }

    public TencentSpeechClient() {
        this.httpClient = new OkHttpClient.Builder().connectTimeout(1L, TimeUnit.MINUTES).writeTimeout(1L, TimeUnit.MINUTES).readTimeout(1L, TimeUnit.MINUTES).build();
        this.gson = new Gson();
    }

    /**
     * The holder class creates the instance when the holder is first used, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    public static class InstanceHolder {
        public static final TencentSpeechClient INSTANCE = new TencentSpeechClient();

        public static TencentSpeechClient get() {
            return INSTANCE;
        }
    }

    public Observable<RecognizeResult> recognize(final RecognizeTask task) {
        RecognizeApi.TencentAuthParams tencentAuthParams = this.authParams;
        // Credentials are refreshed when the cache is empty or when now is at or past expireTime.
        // For example, with expireTime 1000 and a current time of 1000 seconds, they are fetched
        // again.
        if (tencentAuthParams == null || System.currentTimeMillis() / 1000 >= tencentAuthParams.expireTime) {
            return RecognizeApiProvider.get(1).fetchAuthParams().flatMap(rsp -> onAuthParams(task, rsp));
        }
        return recognizeObservable(task);
    }

    private ObservableSource<RecognizeResult> onAuthParams(RecognizeTask task, BaseRsp rsp) throws Exception {
        // The credentials are stored before the request is built, because doRecognize reads
        // this.authParams rather than the response.
        this.authParams = (RecognizeApi.TencentAuthParams) rsp.getDataWhenSuccess();
        return recognizeObservable(task);
    }

    public final Observable<RecognizeResult> recognizeObservable(final RecognizeTask task) {
        // create defers the HTTP call until subscription. subscribeOn moves the blocking execute
        // onto the io scheduler, and doOnError logs each error before passing it on.
        return Observable.<RecognizeResult>create(emitter -> doRecognize(task, emitter))
                .doOnError(e -> logError(e))
                .subscribeOn(Schedulers.io());
    }

    // Signs the request with Tencent Cloud's TC3-HMAC-SHA256 scheme
    public final Request buildRequest(RecognizeRequest recognizeRequest, RecognizeApi.TencentAuthParams tencentAuthParams) throws Exception {
        // The timestamp is in seconds and is used both in the signature and in the X-TC-Timestamp
        // header.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The scope date comes from the same timestamp: appending "000" turns seconds into
        // milliseconds. For example, "86400" becomes 86400000 ms, one day after the epoch in UTC.
        String date = simpleDateFormat.format(new Date(Long.parseLong(timestamp + "000")));
        // Lowercase name:value lines, each ending in a newline. They must match the Content-Type
        // and Host headers actually added to the request.
        String canonicalHeaders = "content-type:application/json; charset=utf-8\nhost:" + "asr.tencentcloudapi.com" + "\n";
        // The JSON is serialised once and used both for the payload hash and as the body, so the
        // bytes signed are the bytes sent.
        String payload = this.gson.toJson(recognizeRequest);
        // Method, path "/", an empty query string, the canonical headers, the signed header list
        // and the payload hash, each separated by a newline.
        String canonicalRequest = "POST\n/\n\n" + canonicalHeaders + "\ncontent-type;host\n" + sha256Hex(payload);
        String credentialScope = date + "/asr/tc3_request";
        String stringToSign = "TC3-HMAC-SHA256\n" + timestamp + "\n" + credentialScope + "\n" + sha256Hex(canonicalRequest);
        byte[] secretKey = ("TC3" + tencentAuthParams.secretKey).getBytes(UTF8);
        // The key is derived in steps: "TC3" plus the secret key, then HMAC over the date, then
        // the service name, then "tc3_request". The string to sign is HMACed with the result and
        // hex-encoded.
        String signature = toHex(hmacSha256(hmacSha256(hmacSha256(hmacSha256(secretKey, date), "asr"), "tc3_request"), stringToSign)).toLowerCase();
        String authorization = "TC3-HMAC-SHA256 Credential=" + tencentAuthParams.secretId + "/" + credentialScope
                + ", SignedHeaders=content-type;host, Signature=" + signature;
        RequestBody create = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), payload);
        // A system property can override the URL, but the Host header stays the same, so it always
        // matches the host that was signed.
        return new Request.Builder().method("POST", create).url(System.getProperty(ASR_URL_SETTING, "https://asr.tencentcloudapi.com")).addHeader("Authorization", authorization).addHeader("Content-Type", "application/json; charset=utf-8").addHeader("Host", "asr.tencentcloudapi.com").addHeader("X-TC-Action", "SentenceRecognition").addHeader("X-TC-Timestamp", timestamp).addHeader("X-TC-Version", "2019-06-14").addHeader("X-TC-Token", tencentAuthParams.token).build();
    }

    private void doRecognize(RecognizeTask task, ObservableEmitter<RecognizeResult> emitter) throws Exception {
        // Reads the cached credentials at call time, so they must already be stored by recognize
        // or onAuthParams.
        Request buildRequest = buildRequest(RecognizeRequest.fromTask(task), this.authParams);
        Response execute = this.httpClient.newCall(buildRequest).execute();
        // Only a 200 response with a body is parsed. Any other status is reported as an
        // HttpStatusException that carries the code.
        if (execute.code() == 200 && execute.body() != null) {
            String string = execute.body().string();
            try {
                // A JSON parse failure goes to onError instead of escaping from the create block.
                emitter.onNext(this.gson.fromJson(string, RecognizeResult.class));
                emitter.onComplete();
                return;
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
                return;
            }
        }
        emitter.onError(new HttpStatusException(execute.code(), execute));
        emitter.onComplete();
    }

    public static void logError(Throwable th) throws Exception {
        ExternalMarker create = ExternalMarker.create("speech", "speech_service", "tencent", "exception",
                th == null ? "null" : ThrowableUtils.describe(th));
        LogUtils.logger.error(create, "speech_error");
    }
}
