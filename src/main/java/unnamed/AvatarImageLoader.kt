package unnamed

import android.widget.ImageView
import com.vallenix.android.cook.course.R

object AvatarImageLoader {

    fun loadAvatar(avatarPath: String?, avatar: ImageView) {
        // A null path, or any path containing "default_head", skips the remote load and shows the
        // bundled default avatar directly.
        if (avatarPath == null || avatarPath.contains("default_head")) {
            com.bumptech.glide.a.t(avatar.context)
                .z(R.drawable.user_avatar_default)
                .S0(avatar)
        } else {
            com.bumptech.glide.a.t(avatar.context)
                .B(avatarPath)
                .a(
                    ax6()
                        .d()
                        .m0(R.drawable.user_avatar_default)
                        .j(R.drawable.user_avatar_default)
                )
                .S0(avatar)
        }
    }
}
