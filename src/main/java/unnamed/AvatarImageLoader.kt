/*
 * Loads a user avatar into an ImageView with Glide, falling back to a bundled default drawable.
 */
package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.vallenix.android.cook.course.R

object AvatarImageLoader {

    fun loadAvatar(avatarPath: String?, avatar: ImageView) {
        // A null path, or any path containing default_head, skips the remote load and shows the
        // default drawable without circle cropping.
        if (avatarPath == null || avatarPath.contains("default_head")) {
            Glide.with(avatar.context)
                .load(R.drawable.user_avatar_default)
                .into(avatar)
        } else {
            // Remote avatars are circle-cropped, and the default drawable shows while loading and
            // on failure.
            Glide.with(avatar.context)
                .load(avatarPath)
                .apply(
                    RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.user_avatar_default)
                        .error(R.drawable.user_avatar_default)
                )
                .into(avatar)
        }
    }
}
