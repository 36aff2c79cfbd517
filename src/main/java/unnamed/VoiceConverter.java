/*
 * Turns a voice message into recognised text as one cold Observable. The first stage finds or
 * downloads the sound file, and flatMap hands that file to a one-sentence recogniser whose
 * callback becomes the emitted text. Nothing runs until subscription, and each subscription
 * repeats the file check and, if needed, the download.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.vallenix.android.im.data.message.VoiceMessage;
import com.vallenix.android.im.utils.FileUtils;
import com.vallenix.android.speech.tencent.OneSentenceRecognizer;
import com.vallenix.android.speech.tencent.RecognizeRequest;
import com.vallenix.android.speech.tencent.RecognizeResult;

import java.io.File;

import io.reactivex.Observable;

/**
 * A voice message's speech as text: its file (the sender's own, else the one downloaded, else it is
 * downloaded first) goes to the one-sentence recogniser (16 kHz WAV, as the chat records).
 */
public class VoiceConverter {
    public static Observable<String> convert(VoiceMessage message) {
        V2TIMSoundElem soundElem = message.getTimMessage().v2TIMMessage.getSoundElem();
        return Observable.<File>create(emitter -> {
            // A null path is swapped for an empty one so that a File can still be built;
            // FileCheckUtils decides whether it counts.
            File own = new File(soundElem.getPath() == null ? "" : soundElem.getPath());
            File downloaded = new File(FileUtils.getSoundPath(soundElem.getUUID()));
            if (FileCheckUtils.isValidFile(own) || FileCheckUtils.isValidFile(downloaded)) {
                // The sender's own recording wins when both files are valid; the other is the copy
                // kept under the message's UUID.
                emitter.onNext(FileCheckUtils.isValidFile(own) ? own : downloaded);
                emitter.onComplete();
                return;
            }
            // The sound folder is created before the download so the SDK has a place to write the
            // file.
            FileUtils.createDir(FileUtils.soundDir);
            soundElem.downloadSound(downloaded.getPath(), new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                }

                @Override
                public void onSuccess() {
                    emitter.onNext(downloaded);
                    emitter.onComplete();
                }

                @Override
                public void onError(int code, String desc) {
                    // Only the description reaches the subscriber; the error code is dropped.
                    emitter.onError(new Exception(desc));
                }
            });
        }).flatMap(file -> Observable.create(emitter -> new OneSentenceRecognizer().recognize(
                new RecognizeTask(message.getId(), RecognizeRequest.FORMAT_WAV, RecognizeRequest.RATE_16K, null, file),
                new RecognizeCallback() {
                    @Override
                    public void onResult(String text, RecognizeResult result) {
                        emitter.onNext(text);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A recognition failure ends the stream with that error, so no text is
                        // emitted.
                        emitter.onError(error);
                    }
                })));
    }
}
