/*
 * Shows one banner image in a list cell. The image is as wide as the screen less side padding, and
 * its height comes from a dimen ratio. Glide loads it with a gray logo as placeholder and error
 * image. Clicks go to a function the caller supplies, and are then reported to the Sensors
 * analytics helper.
 */
package unnamed;

import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.business.ke.data.Banner;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.databinding.KeGoodsBannerViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BannerViewHolder extends BindingViewHolder<KeGoodsBannerViewBinding> {

    public BannerViewHolder(@NonNull ViewGroup parent) {
        super(parent, KeGoodsBannerViewBinding.class);
    }

    /**
     * Width is the screen width less 15dp on each side, and height is that width divided by the
     * float stored in ke_lecture_banner_ratio, truncated; for example, if 15dp is 45px on a 1080px
     * screen, width is 990 and a ratio of 2.0 gives a height of 495.
     */
    public static Pair<Integer, Integer> computeBannerSize() {
        int padding = DimensionUtils.dpToPxFloat(15.0F);
        int width = ScreenUtils.getScreenWidth() - padding * 2;
        TypedValue typedValue = new TypedValue();
        Utils.getApp().getResources().getValue(R.dimen.ke_lecture_banner_ratio, typedValue, true);
        int height = (int) ((double) width / (double) typedValue.getFloat());
        return new Pair<>(width, height);
    }

    public void bindBanner(Banner banner, Function<Banner, Boolean> pm) {
        // A null banner leaves the cell untouched, so any earlier image and click listener stay in
        // place.
        if (banner == null) {
            return;
        }

        ImageView bannerImage = itemView.findViewById(R.id.banner_image);
        Pair<Integer, Integer> pair = computeBannerSize();
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(pair.first, pair.second);
        bannerImage.setLayoutParams(layoutParams);

        Glide.with(itemView)
                .load(ImageUrlBuilder.build(banner.getBannerImage()))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.logo_gray)
                        .error(R.drawable.logo_gray))
                .into(bannerImage);

        // The listener captures this banner, so rebinding the holder changes what later clicks act
        // on.
        bannerImage.setOnClickListener(v -> onBannerClick(pm, banner, v));
    }

    /**
     * The Boolean that pm returns is ignored, and the click is tracked only after pm returns
     * normally.
     */
    @SensorsDataInstrumented
    public static void onBannerClick(
            Function<Banner, Boolean> pm, Banner banner, View v) {
        pm.apply(banner);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
