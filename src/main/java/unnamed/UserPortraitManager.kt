package unnamed

/** The signed-in user's portrait, as the screens that show it beside others' comments ask for it. */
class UserPortraitManager private constructor() {

    /** The portrait url of the signed-in user, "" when signed out or without one; refresh is not needed here. */
    fun getPortraitUrl(refresh: Boolean): String =
        AccountManager.getInstance().getCurrentUser()?.avatarUrl ?: ""

    companion object {
        private val instance = UserPortraitManager()

        @JvmStatic
        fun getInstance(): UserPortraitManager = instance
    }
}
