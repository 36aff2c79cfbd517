/*
 * Turns an SVG-style path string into an android.graphics.Path, parsing it once and copying the
 * cached result into the target on later calls. applyToPath splits the text on command letters,
 * remembers the current command, and hands each run of numbers to addSegment. addSegment draws one
 * segment and advances the pen. lastPoint and subpathStart carry the pen position between
 * addSegment calls, so segments must be fed in order, and that state is reset before each parse.
 */
package unnamed

import android.graphics.Path
import java.util.StringTokenizer

/**
 * Parses SVG-like path data once and caches the resulting [Path].
 */
class PathData(originValue: String) {
    /**
     * Commas become spaces because the per-segment tokenizer splits only on spaces, so 10,20 is
     * read like 10 20.
     */
    private val normalizedValue = if (originValue.contains(",")) originValue.replace(",", " ") else originValue
    /**
     * Set after the first applyToPath; normalizedValue never changes, so the cached Path stays
     * valid.
     */
    private var cachedPath: Path? = null
    /**
     * The pen position after the last applied segment, and the start of the current contour.
     */
    private var lastPoint = PathPoint(0f, 0f, 0f)
    private var subpathStart = PathPoint(0f, 0f, 0f)

    fun applyToPath(toPath: Path) {
        // fast path if path data has been cached before
        val cached = cachedPath
        if (cached != null) {
            // Path.set copies the cached contour into toPath, so changes made to toPath later
            // leave the cache untouched.
            toPath.set(cached)
            return
        }
        val workingPath = Path()
        // Pen state is reset so each parse starts at the origin, because relative commands measure
        // from lastPoint.
        lastPoint = PathPoint(0f, 0f, 0f)
        subpathStart = PathPoint(0f, 0f, 0f)

        // split on the command letters, keeping them as tokens
        val tokenizer = StringTokenizer(normalizedValue, "MLHVCSQRAZmlhvcsqraz", true)
        // Holds the last command letter seen; number text before any letter is passed with an
        // empty command and draws nothing.
        var command = ""
        // For example, M10,20L30 40z yields the tokens M, 10 20, L, 30 40 and z.
        while (tokenizer.hasMoreTokens()) {
            val segment = tokenizer.nextToken()
            if (segment.isEmpty()) {
                continue
            }
            // A token listed by pathCommands() becomes the current command; any other token is
            // treated as arguments for that command.
            if (pathCommands().contains(segment)) {
                if (segment == "Z" || segment == "z") {
                    // then we'll be closing the path,
                    // so pass in an empty tokenizer as if there were no args
                    val dummyArgs = StringTokenizer("", "")
                    addSegment(workingPath, segment, dummyArgs)
                }
                command = segment
            } else {
                // Each argument run draws exactly one segment, so L 1 1 2 2 draws a single line to
                // (1, 1) and the extra pair is not used.
                addSegment(workingPath, command, StringTokenizer(segment, " "))
            }
        }

        // save it
        cachedPath = workingPath

        // sync the path to toPath
        toPath.set(workingPath)
    }

    /**
     * Reads up to six numbers into xOrigin, yOrigin, x1, y1, x2 and y2, applies the single command
     * to path, and stores the new pen position in lastPoint. It depends on lastPoint and
     * subpathStart left by earlier calls, so calling it out of order shifts every relative
     * command.
     */
    fun addSegment(
        path: Path,
        command: String,
        tokenizer: StringTokenizer,
    ) {
        var index = 0
        var xOrigin = 0f
        var yOrigin = 0f
        var x1 = 0f
        var y1 = 0f
        var x2 = 0f
        var y2 = 0f
        // A token that is not a number ends the reading: values read before it are kept and the
        // rest stay 0, so bad input gives a partial segment instead of an exception.
        try {
            while (tokenizer.hasMoreTokens()) {
                val token = tokenizer.nextToken()
                if (token.isEmpty()) {
                    continue
                }
                if (index == 0) {
                    xOrigin = token.toFloat()
                }
                if (index == 1) {
                    yOrigin = token.toFloat()
                }
                if (index == 2) {
                    x1 = token.toFloat()
                }
                if (index == 3) {
                    y1 = token.toFloat()
                }
                if (index == 4) {
                    x2 = token.toFloat()
                }
                if (index == 5) {
                    y2 = token.toFloat()
                }
                index++
            }
        } catch (e: Exception) {
        }
        // Relative commands add their offsets to this starting point; for example, lastPoint (10,
        // 20) with l 5 -5 ends at (15, 15).
        var currentPoint = lastPoint
        if (command == "M") {
            path.moveTo(xOrigin, yOrigin)
            currentPoint = PathPoint(xOrigin, yOrigin, 0f)
        } else if (command == "m") {
            path.rMoveTo(xOrigin, yOrigin)
            currentPoint = PathPoint(currentPoint.x + xOrigin, currentPoint.y + yOrigin, 0f)
        }
        // Only a move starts a new contour, and a later Z returns the pen to this point.
        if (command == "M" || command == "m") {
            subpathStart = currentPoint
        }
        if (command == "L") {
            path.lineTo(xOrigin, yOrigin)
            currentPoint = PathPoint(xOrigin, yOrigin, 0f)
        } else if (command == "l") {
            path.rLineTo(xOrigin, yOrigin)
            currentPoint = PathPoint(currentPoint.x + xOrigin, currentPoint.y + yOrigin, 0f)
        }
        // For C the end point is the third pair, x2 y2; for c it is that pair offset from the
        // starting point.
        if (command == "C") {
            path.cubicTo(xOrigin, yOrigin, x1, y1, x2, y2)
            currentPoint = PathPoint(x2, y2, 0f)
        } else if (command == "c") {
            path.rCubicTo(xOrigin, yOrigin, x1, y1, x2, y2)
            currentPoint = PathPoint(currentPoint.x + x2, currentPoint.y + y2, 0f)
        }
        // Quadratic curves end at the second pair, x1 y1, which is offset from the pen for q.
        if (command == "Q") {
            path.quadTo(xOrigin, yOrigin, x1, y1)
            currentPoint = PathPoint(x1, y1, 0f)
        } else if (command == "q") {
            path.rQuadTo(xOrigin, yOrigin, x1, y1)
            currentPoint = PathPoint(currentPoint.x + x1, currentPoint.y + y1, 0f)
        }
        // H draws horizontally to xOrigin and keeps the pen's y.
        if (command == "H") {
            path.lineTo(xOrigin, currentPoint.y)
            currentPoint = PathPoint(xOrigin, currentPoint.y, 0f)
        } else if (command == "h") {
            path.rLineTo(xOrigin, 0f)
            currentPoint = PathPoint(currentPoint.x + xOrigin, currentPoint.y, 0f)
        }
        // V uses xOrigin as the y value because it is the only number read; from pen (4, 7), V 2
        // draws to (4, 2).
        if (command == "V") {
            path.lineTo(currentPoint.x, xOrigin)
            currentPoint = PathPoint(currentPoint.x, xOrigin, 0f)
        } else if (command == "v") {
            path.rLineTo(0f, xOrigin)
            currentPoint = PathPoint(currentPoint.x, currentPoint.y + xOrigin, 0f)
        }
        if (command == "Z") {
            path.close()
        } else if (command == "z") {
            path.close()
        }
        // After a close, the pen goes back to the point of the last M or m, so later relative
        // commands measure from there.
        if (command == "Z" || command == "z") {
            currentPoint = subpathStart
        }
        // Saving the pen here lets the next call's relative command start from this segment's end.
        lastPoint = currentPoint
    }
}
