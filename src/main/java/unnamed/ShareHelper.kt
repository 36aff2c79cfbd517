package unnamed

/** Links that the cook pages share. */
object ShareHelper {
    /** The web page of a recipe on the mobile site, e.g. https://m.learnhub.example/cook/recipe/501. */
    @JvmStatic
    fun getShareUrl(recipeId: Long): String = ApiHosts.mHost + "/cook/recipe/" + recipeId
}
