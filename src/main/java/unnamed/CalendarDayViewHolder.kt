/*
 * Binds one calendar-day cell. Padding cells are hidden; real days show their number, with today
 * getting a highlighted background and indicator. Text color depends on whether a first message
 * exists for that day, and that lookup is cached on the item.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.vallenix.android.im.R
import com.vallenix.android.im.databinding.ImChatMessageCalenderDayItemBinding
import com.vallenix.android.im.search.chat.DayMessage

class CalendarDayViewHolder(parent: ViewGroup, private val firstMessageProvider: (DayItem) -> DayMessage?) : BindingViewHolder<ImChatMessageCalenderDayItemBinding>(parent, ImChatMessageCalenderDayItemBinding::class.java) {
    fun bind(item: DayItem, itemCallback: (DayItem) -> Unit) {
        with(binding) {
            // A negative dayOfMonth marks a cell with no day, so both views are hidden and nothing
            // else is bound.
            if (item.dayOfMonth < 0) {
                todayIndicator.visibility = View.INVISIBLE
                day.visibility = View.INVISIBLE
                return
            }
            day.visibility = View.VISIBLE
            val isToDay = item.isToday
            day.text = item.dayOfMonth.toString()
            day.setBgColor(
                wy6.d(itemView.resources, if (isToDay) R.color.fb_blue else R.color.transparent, null)
            )
            // The provider is asked only while firstMessage is still null, so a found message is
            // stored on the item and reused on rebinds, while a null result is looked up again
            // next time.
            if (item.firstMessage == null) {
                item.firstMessage = firstMessageProvider(item)
            }
            // Today always gets white text; otherwise a day without a first message gets the hint
            // color and a day with one gets black.
            day.setTextColor(
                wy6.d(
                    itemView.resources,
                    if (isToDay) {
                        R.color.fb_white
                    } else if (item.firstMessage == null) {
                        R.color.fb_hint
                    } else {
                        R.color.fb_black
                    },
                    null
                )
            )
            todayIndicator.visibility = if (isToDay) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            day.setOnClickListener {
                itemCallback(item)
            }
        }
    }
}
