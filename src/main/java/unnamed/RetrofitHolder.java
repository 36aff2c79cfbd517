package unnamed;

import com.squareup.moshi.Moshi;
import com.vallenix.android.json.JsonMapper;
import com.vallenix.android.network.cookie.CookieHelper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the app's Retrofit services: one OkHttp client for all of them, RxJava 2 Observables,
 * and JSON read by the app's Moshi (the one JsonUtils holds, else a plain one; the hand-written
 * adapters are found by Moshi) with the app's Gson (JsonMapper) for the types Moshi has no adapter
 * for. Type 1 (getInstance(1)) reads all JSON with Gson.
 * <p>
 * Cookies (the session cookie that sign-in sets) are kept in {@link CookieHelper}; clearing it
 * signs the client out. Each request carries the client's context id ({@link ContextIdInterceptor}).
 */
public final class RetrofitHolder {
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_GSON = 1;

    private static final Map<Integer, RetrofitHolder> INSTANCES = new HashMap<>();
    private static OkHttpClient client;

    private final int type;
    private final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    private RetrofitHolder(int type) {
        this.type = type;
    }

    public static RetrofitHolder getInstance() {
        return getInstance(TYPE_DEFAULT);
    }

    public static synchronized RetrofitHolder getInstance(int type) {
        RetrofitHolder holder = INSTANCES.get(type);
        if (holder == null) {
            holder = new RetrofitHolder(type);
            INSTANCES.put(type, holder);
        }
        return holder;
    }

    /** The HTTP client of the services (the session's cookies, the client context id), for plain downloads. */
    public OkHttpClient getClient() {
        return client();
    }

    /** The service whose relative paths resolve under baseUrl (a trailing "/" is added). */
    public <T> T create(String baseUrl, Class<T> service) {
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return retrofits.computeIfAbsent(url, this::build).create(service);
    }

    private Retrofit build(String baseUrl) {
        Converter.Factory json = type == TYPE_GSON
                ? GsonConverterFactory.create(JsonMapper.getGson()) : new MoshiOrGsonFactory();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(json)
                .build();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            // Every service built here goes to one of the app's hosts, so no URL is kept from
            // the context id.
            client = new OkHttpClient.Builder()
                    .cookieJar(CookieHelper.getInstance())
                    .addInterceptor(new ContextIdInterceptor(url -> false))
                    .build();
        }
        return client;
    }

    /** Moshi where it has an adapter for the type; otherwise Gson. */
    private static final class MoshiOrGsonFactory extends Converter.Factory {
        private static final Moshi PLAIN_MOSHI = new Moshi.Builder().build();

        private static Converter.Factory moshi() {
            Moshi moshi = JsonUtils.getMoshiOrNull();
            return MoshiConverterFactory.create(moshi != null ? moshi : PLAIN_MOSHI);
        }

        private static Converter.Factory gson() {
            return GsonConverterFactory.create(JsonMapper.getGson());
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                Retrofit retrofit) {
            try {
                return moshi().responseBodyConverter(type, annotations, retrofit);
            } catch (IllegalArgumentException noMoshiAdapter) {
                return gson().responseBodyConverter(type, annotations, retrofit);
            }
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations, Retrofit retrofit) {
            try {
                return moshi().requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
            } catch (IllegalArgumentException noMoshiAdapter) {
                return gson().requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
            }
        }
    }
}
