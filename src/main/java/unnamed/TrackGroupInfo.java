/*
 * Declares length() and per-index getters for an h, a track type and a renderer index, plus
 * getTimeline.
 */
package unnamed;

import androidx.media3.common.h;
import androidx.media3.common.s;

public interface TrackGroupInfo {
  int length();

  h getFormat(int sectionId);

  int getTrackType(int sectionId);

  int getRendererIndex(int sectionId);

  s getTimeline();
}
