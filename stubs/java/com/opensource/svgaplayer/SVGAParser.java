/*
 * Stand-in for SVGAPlayer's parser (com.opensource.svgaplayer, not served by Maven Central). It
 * plays nothing: decodeFromAssets only checks that the named asset is there and hands the callback
 * an empty movie (SVGAVideoEntity), or reports an error when the asset is missing.
 */
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<java.io.File> file);
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        if (callback == null) {
            return;
        }
        try (InputStream ignored = context.getAssets().open(name)) {
            callback.onComplete(new SVGAVideoEntity());
        } catch (IOException e) {
            callback.onError();
        }
    }
}
