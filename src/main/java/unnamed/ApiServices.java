/*
 * Builds a Retrofit service for one product, with a base URL made of the configured host followed
 * by /android/<product>/.
 */
package unnamed;

public final class ApiServices {

    public static AndroidApi getAndroidApi(String product) {
        return RetrofitHolder.getInstance().create(buildAndroidBaseUrl(product), AndroidApi.class);
    }

    public static String buildAndroidBaseUrl(String product) {
        return String.format("%s/android/%s/", AppConfig2.getHost(), product);
    }
}
