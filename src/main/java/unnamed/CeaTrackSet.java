/*
 * Holds one output slot per closed-caption format. The constructor sizes outputs to the format
 * list, and createTracks fills each slot by asking output.s for a track of type 3 under an id from
 * idGenerator. consume then passes each timestamped buffer, with the whole outputs array, to
 * j80.a. consume depends on createTracks having run first, since outputs holds only nulls until
 * then.
 */
package unnamed;

import androidx.media3.common.h;

import java.util.List;

public final class CeaTrackSet {

    public final List<h> formats;
    public final zn8[] outputs;

    public CeaTrackSet(List<h> formats) {
        this.formats = formats;
        outputs = new zn8[formats.size()];
    }

    public void consume(long presentationTimeUs, xl5 seiBuffer) {
        j80.a(presentationTimeUs, seiBuffer, outputs);
    }

    // Creates one output track per format; only CEA-608/708 MIME types are accepted.
    public void createTracks(c42 output, vp8.d idGenerator) {
        for (int i = 0; i < outputs.length; i++) {
            idGenerator.a();
            zn8 trackOutput = output.s(idGenerator.c(), 3);
            h format = formats.get(i);
            String mime = format.l;
            zi.b(
                    "application/cea-608".equals(mime) || "application/cea-708".equals(mime),
                    "Invalid closed caption MIME type provided: " + mime);
            String formatId = format.a;
            // A format without its own id takes one from idGenerator.b(), called after
            // idGenerator.a() for this track.
            if (formatId == null) {
                formatId = idGenerator.b();
            }
            trackOutput.d(
                    new h.b()
                            .U(formatId)
                            .g0(mime)
                            .i0(format.d)
                            .X(format.c)
                            .H(format.D)
                            .V(format.n)
                            .G());
            outputs[i] = trackOutput;
        }
    }
}
