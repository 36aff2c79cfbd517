/*
 * Renders the profile header row in a multi-type list: each bind loads the avatar circle-cropped
 * with a default placeholder and shows either a login/register prompt or the account name,
 * depending on login state. The fragment and the avatar callback pass from the binder into every
 * holder it creates, and the edit button routes through handleAvatarClick.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drakeet.multitype.ItemViewBinder
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.common.fragment.FbFragment
import com.vallenix.android.home.home.databinding.CookHomeMyPageHeaderBinding
import com.vallenix.android.home.setting.data.ProfileMeHeaderData
import com.vallenix.android.setting.R

class ProfileHeaderAdapter(val fragment: Fragment, val avatarClickListener: () -> Unit) : ItemViewBinder<ProfileMeHeaderData, ProfileHeaderAdapter.ProfileHeaderViewHolder>() {
    override fun onBindViewHolder(holder: ProfileHeaderViewHolder, data: ProfileMeHeaderData) {
        holder.bindData(data)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProfileHeaderViewHolder {
        return ProfileHeaderViewHolder(parent, fragment, avatarClickListener)
    }

    class ProfileHeaderViewHolder(parent: ViewGroup, val fragment: Fragment, val avatarClickListener: () -> Unit) : BindingViewHolder<CookHomeMyPageHeaderBinding>(parent, CookHomeMyPageHeaderBinding::class.java) {
        fun bindData(data: ProfileMeHeaderData) {
            val binding: CookHomeMyPageHeaderBinding = this.binding;

            // The listener is set again on each bind, replacing the one from the holder's previous
            // data.
            binding.edit.setOnClickListener {
                handleAvatarClick(binding.root.context)
            }
            val isLoggedOut: Boolean = !AccountManager.getInstance().isLogin();
            val avatar = data.avatar;

            Glide.with(itemView).load(avatar).apply(RequestOptions().circleCrop().placeholder(R.drawable.user_avatar_default)).into(binding.avatar);
            if (isLoggedOut) {
                binding.name.text = "登录/注册"
            } else {
                binding.name.text = data.account
            }
        }

        /**
         * Login state is read again at click time rather than taken from the bind, so a login
         * after binding sends the click to avatarClickListener.
         */
        fun handleAvatarClick(context: Context) {
            if (!AccountManager.getInstance().isLogin()) {
                // The cast requires the fragment to be an FbFragment and throws a
                // ClassCastException otherwise; the activity's dialog manager is asked to dismiss
                // before the login route opens.
                val activity: FbActivity = (fragment as FbFragment).getFbActivity()
                activity.getDialogManager().dismissDialog(activity, null)
                Router.getInstance().open(context, RouteRequest.Builder().uri("/login/router").addParam("com.vallenix.android.log.event.original_button", "登录注册").build())
            } else {
                avatarClickListener.invoke()
            }
        }
    }
}
