package unnamed;

/** Where the chat's recorded voice messages are kept: a voice whose path lies under this folder name can be sent again. */
public class VoiceFiles {
    public static final String VOICE_DIR = "im_voice";
}
