package com.vallenix.android.business.common.browser;

/**
 * The app's in-app browser side: the token that its pages are sent with comes from the provider
 * that the app sets (AppBootstrap), asked again for each request.
 */
public final class Browser {
    private static volatile TokenProvider tokenProvider;

    private Browser() {
    }

    public static void setTokenProvider(TokenProvider provider) {
        tokenProvider = provider;
    }

    /** The token for a request now, or null when no provider is set. */
    public static String getToken() {
        TokenProvider provider = tokenProvider;
        return provider == null ? null : provider.getToken();
    }

    public interface TokenProvider {
        String getToken();
    }
}
