package unnamed;

import com.vallenix.android.im.data.message.VoiceMessage;

/** Told when a voice message has played to its end. */
public interface VoicePlaybackListener {
    void onVoicePlaybackFinished(VoiceMessage voiceMessage);
}
