/*
 * A Canvas that draws straight into the given bitmap, adding nothing to Canvas.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas

class BitmapCanvas(bitmap: Bitmap) : Canvas(bitmap)
