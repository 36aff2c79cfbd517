/*
 * Passes each avatar URL to the base ApiObserver, then uses Glide to load it into the wrapped
 * ImageView as a circle crop with the default avatar placeholder.
 */
package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.vallenix.android.cook.course.R

/**
 * 拿到头像地址后把头像加载到 [view] 的观察者
 */
class AvatarUrlObserver(private val view: ImageView) : ApiObserver<String>() {

    override fun onNext(avatarUrl: String) {
        super.onNext(avatarUrl)

        // Glide runs only when ViewUtils.isValid accepts the view; otherwise the URL is dropped.
        if (ViewUtils.isValid(view)) {
            Glide.with(view)
                .load(avatarUrl)
                .apply(RequestOptions().circleCrop().placeholder(R.drawable.user_avatar_default))
                .into(view)
        }
    }
}
