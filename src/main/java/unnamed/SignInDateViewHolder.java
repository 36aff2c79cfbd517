/*
 * Binds one day of a sign-in calendar: it picks a status icon and a text color by comparing the
 * day with today and with the server clock. The row is clickable only for today when the status is
 * 0. A click forwards the item view to the supplied listener and is reported to Sensors Data
 * tracking.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.databinding.MomentSigninDateItemBinding;
import com.vallenix.android.moment.home.feed.data.SignInInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SignInDateViewHolder extends
        BindingViewHolder<MomentSigninDateItemBinding> {

    public SignInDateViewHolder(@NonNull ViewGroup parent) {
        super(parent, MomentSigninDateItemBinding.class);
    }

    public void bind(final SignInInfo.SignInDetail item,
                     final View.OnClickListener onClickListener) {
        binding.dateText.setText(item.dateContent);
        // Today is checked first, so today's timestamp is not treated as past even when it is
        // earlier than the current server time; any other timestamp earlier than that time counts
        // as past, and the rest count as future.
        if (DayUtils.isToday(item.dateTimestamp)) {
            // A status of 1 selects the drawn icon; any other status shows the not-drawn icon.
            binding.statusImage.setImageResource(item.status == 1 ?
                    R.drawable.moment_fb_today_drawed : R.drawable.moment_fb_nodraw);
            binding.dateText.setTextColor(0xffff5c22);
        } else if (item.dateTimestamp < ServerClock.currentTimeMillis()) {
            binding.statusImage.setImageResource(item.status == 1 ?
                    R.drawable.moment_fb_drawed : R.drawable.moment_fb_nodraw);
            binding.dateText.setTextColor(0xffaeb6c2);
        } else {
            binding.statusImage.setImageResource(R.drawable.moment_fb_furture);
            binding.dateText.setTextColor(0xffaeb6c2);
        }
        if (DayUtils.isToday(item.dateTimestamp) &&
                item.status == 0) {
            itemView.setOnClickListener(v -> onDateClick(onClickListener, v));
        } else {
            // View.setOnClickListener makes the view clickable even when given null, so
            // setClickable(false) must follow; this also clears a listener left over from an
            // earlier bind of this recycled holder.
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        }
    }

    @SensorsDataInstrumented
    private void onDateClick(View.OnClickListener onClickListener, View view) {
        if (onClickListener != null) {
            // The listener receives itemView, which is the same view the click listener was
            // attached to.
            onClickListener.onClick(itemView);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
