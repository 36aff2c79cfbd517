/*
 * Records the microphone while the hold button is pressed and, on release, hands the result to the
 * chat named by identify. A press calls startRecording, which makes a fresh recorder and file; a
 * lift or a cancel calls stopRecording, which stops and releases it. Only a lift whose stop
 * succeeds broadcasts identify, the length in whole seconds and the file path, then closes the
 * popup; a cancel or a failed stop leaves the popup open for another try.
 */
package com.vallenix.android.im.chat.floating;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;

import java.io.File;
import java.io.IOException;

import unnamed.VoiceFiles;

/**
 * A floating voice input for the chat of identify: holding the button records the microphone into
 * a file under the voice folder; letting go hands the voice (its length in seconds and its file)
 * to that chat through the broadcast "im_broadcast_action_send_voice", and the popup closes.
 */
public class FloatVoiceInputPopup extends BaseDialog {
    private final FbActivity activity;
    private final String identify;
    /**
     * Non-null only between a successful start and the next stop; stopRecording treats null as
     * nothing to stop.
     */
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public FloatVoiceInputPopup(FbActivity activity, String identify) {
        super(activity, activity.getDialogManager(), null);
        this.activity = activity;
        this.identify = identify;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_float_voice_input_popup);
        TextView holdButton = findViewById(R.id.float_voice_hold);
        // Returning true consumes the down event, which is what lets the later up or cancel reach
        // this listener.
        holdButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startRecording();
                holdButton.setText("松开发送");
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                holdButton.setText("按住说话");
                stopRecording(event.getAction() == MotionEvent.ACTION_UP);
            }
            return true;
        });
    }

    private void startRecording() {
        File dir = new File(activity.getFilesDir(), VoiceFiles.VOICE_DIR);
        dir.mkdirs();
        // Each recording gets its own file named by the current wall-clock milliseconds, so
        // recordings do not overwrite each other.
        voiceFile = new File(dir, System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then format, then encoder and output file, then
        // prepare and start; in another order it throws.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(voiceFile.getPath());
        try {
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
        }
    }

    /** send: let go on the button (else the recording is dropped). */
    private void stopRecording(boolean send) {
        if (recorder == null) {
            return;
        }
        // Measured before stop and truncated to whole seconds: a 2900 ms hold gives 2, and a hold
        // under one second gives 0.
        long duration = (SystemClock.elapsedRealtime() - startTime) / 1000;
        try {
            // stop throws a RuntimeException when no valid audio was captured, for example after a
            // very short press; that recording is then not sent.
            recorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        recorder.release();
        recorder = null;
        if (send) {
            Intent intent = new Intent("im_broadcast_action_send_voice");
            intent.putExtra("im_broadcast_key_send_voice_identify", identify);
            intent.putExtra("im_broadcast_key_send_voice_time", duration);
            intent.putExtra("im_broadcast_key_send_voice_path", voiceFile.getPath());
            // A local broadcast reaches only receivers registered in this app's process for the
            // same action.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            dismiss();
        }
    }
}
