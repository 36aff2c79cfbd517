/*
 * Builds a sprite's image key, matte key and frame list from either a protobuf sprite entity or a
 * JSON object. Both constructors walk the frames in order, and when a frame's first shape is
 * marked to keep, they replace that frame's shapes with the previous frame's.
 */
package unnamed

import com.opensource.svgaplayer.proto.SpriteEntity
import org.json.JSONObject

class SvgaSpriteData {
    val imageKey: String?
    val matteKey: String?
    val frames: List<SvgaFrame>

    constructor(obj: SpriteEntity) {
        imageKey = obj.imageKey
        matteKey = obj.matteKey
        val obj2 = obj.frames
        val arrayList = mutableListOf<SvgaFrame>()
        var svgaFrame: SvgaFrame? = null
        if (obj2 != null) {
            for (obj in obj2) {
                val svgaFrame2: SvgaFrame = SvgaFrame(obj)
                // a frame whose first shape is marked to keep reuses the previous frame's shapes
                if (!svgaFrame2.shapes.isEmpty() && svgaFrame2.shapes.first().isKeep) {
                    if (svgaFrame != null) {
                        // Each frame becomes the previous one only after its own shapes are
                        // replaced, so a run of keep frames all take the shapes of the frame
                        // before the run: A, B(keep), C(keep) give B and C the shapes of A. A
                        // first frame marked keep keeps its own shapes.
                        svgaFrame2.shapes = svgaFrame.shapes
                    }
                }
                arrayList.add(svgaFrame2)
                svgaFrame = svgaFrame2
            }
        }
        // A null frame list yields an empty list.
        frames = if (obj2 != null) arrayList else emptyList()
    }

    constructor(obj: JSONObject) {
        imageKey = obj.optString("imageKey")
        matteKey = obj.optString("matteKey")
        val arrayList = mutableListOf<SvgaFrame>()
        val optJSONArray = obj.optJSONArray("frames")
        if (optJSONArray != null) {
            var svgaFrame: SvgaFrame? = null
            for (i in 0 until optJSONArray.length()) {
                val optJSONObject = optJSONArray.optJSONObject(i)
                // Entries that are not JSON objects are skipped and do not become the previous
                // frame.
                if (optJSONObject != null) {
                    val svgaFrame2: SvgaFrame = SvgaFrame(optJSONObject)
                    if (!svgaFrame2.shapes.isEmpty() && svgaFrame2.shapes.first().isKeep) {
                        if (!arrayList.isEmpty()) {
                            if (svgaFrame != null) {
                                svgaFrame2.shapes = svgaFrame.shapes
                            }
                        }
                    }
                    svgaFrame = svgaFrame2
                    arrayList.add(svgaFrame2)
                }
            }
        }
        frames = arrayList.toList()
    }
}
