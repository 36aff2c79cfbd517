package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object ImageLoader {
    /** Loads the picture at url into the view (nothing shows for an empty url). */
    @JvmStatic
    fun load(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }
}

/** Loads the picture at url into the view, cropped to fill it, with corners of radius px. */
fun ImageView.loadRoundedImage(url: String?, radius: Int) {
    Glide.with(this).load(url)
        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(radius)))
        .into(this)
}
