package unnamed

/** The base URL of the chat's backend calls (RelationApi and the like): the app's host, under "/im/android/". */
object ApiHelper {
    @JvmStatic
    fun baseUrl(): String = ApiConfig.getApiHost() + "/im/android/"
}
