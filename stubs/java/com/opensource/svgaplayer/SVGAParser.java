/*
 * Stand-in for the SVGA player library (com.opensource.svgaplayer, SVGAPlayer-Android), which is
 * not served from Maven Central. It plays nothing: the parser only checks that the animation file
 * is in the assets and hands back an entity naming it, so the app's calls keep working.
 */
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    /** onComplete with the file's entity when the assets hold it, else onError; on the caller's thread. */
    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        try (InputStream ignored = context.getAssets().open(name)) {
            if (callback != null) {
                callback.onComplete(new SVGAVideoEntity(name));
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onError();
            }
        }
    }
}
