package unnamed;

/**
 * The URL that an image is loaded from. The images' URLs come whole from the backend, so the URL
 * is used as it is.
 */
public final class ImageUrlBuilder {
    private ImageUrlBuilder() {
    }

    public static String build(String url) {
        return url;
    }
}
