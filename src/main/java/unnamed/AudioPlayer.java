package unnamed;

import android.media.MediaPlayer;

/** Plays one voice file at a time; starting another stops the one before. */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Plays the file from its start; onComplete runs when it has played to its end, or could not be played. */
    public void play(String path, Runnable onComplete) {
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnCompletionListener(mp -> {
            stop();
            onComplete.run();
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            stop();
            onComplete.run();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
