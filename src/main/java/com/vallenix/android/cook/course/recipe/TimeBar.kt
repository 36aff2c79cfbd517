/*
 * Adapts a SeekBar to the media3 TimeBar interface. The player's position, buffered position and
 * duration are cast to Int and set as progress, secondary progress and max, so the bar uses
 * whatever units the player passes.
 */
package com.vallenix.android.cook.course.recipe

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.media3.ui.TimeBar as MediaTimeBar

class TimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs), MediaTimeBar {

    override fun setKeyTimeIncrement(timeIncrement: Long) {

    }

    override fun setKeyCountIncrement(countIncrement: Int) {

    }

    override fun setPosition(position: Long) {
        progress = position.toInt()
    }

    override fun setBufferedPosition(bufferedPosition: Long) {
        secondaryProgress = bufferedPosition.toInt()
    }

    /**
     * media3 reads this as milliseconds, so the bar is refreshed about twice a second.
     */
    override fun getPreferredUpdateDelay(): Long {
        return 500
    }

    override fun setDuration(duration: Long) {
        max = duration.toInt()
    }

    override fun setAdGroupTimesMs(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) {

    }

    override fun addListener(listener: MediaTimeBar.OnScrubListener) {

    }

    override fun removeListener(listener: MediaTimeBar.OnScrubListener) {

    }
}
