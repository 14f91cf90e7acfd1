/*
 * Two concurrent maps drive it: CONFIGS holds the registered URLs per interface, and SERVICES
 * caches each built service. init and setDebug drop cached services, so the next create rebuilds
 * with the current URL. Every service shares one lazily built OkHttpClient, and a service with a
 * fallback URL gets a derived client that adds the fallback interceptor.
 */
package com.elvedex.rpc;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Creates the Retrofit service of each API interface from the base URLs registered for it with
 * init (see UpdateServiceInit, DataInitializer, AdDataManager).
 * <p>
 * Setting: the Java system property {@code brise.server} (e.g. {@code http://127.0.0.1:8080/}),
 * when set, replaces the scheme, host and port of every registered base URL, so one setting points
 * all services at one server; a base URL's own path (e.g. {@code /bm/}) is kept.
 */
public class RetrofitClient {
    public static final String SERVER_PROPERTY = "brise.server";
    private static final Logger LOG = LoggerFactory.getLogger("RetrofitClient");

    private static final Map<Class<?>, RetrofitBuilder.ServiceConfig> CONFIGS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static volatile boolean debug;
    private static volatile OkHttpClient httpClient;

    public static void init(RetrofitBuilder.ServiceConfig config) {
        CONFIGS.put(config.service, config);
        // Dropping the cached service makes a re-registration take effect on the next create;
        // service instances already handed out keep their old URL.
        SERVICES.remove(config.service);
    }

    /**
     * In debug mode every service uses its test URL.
     */
    public static void setDebug(boolean isDebug) {
        // Only a real change clears the cache, so repeated calls with the same value keep the
        // built services.
        if (debug != isDebug) {
            debug = isDebug;
            SERVICES.clear();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> service) {
        Object api = SERVICES.get(service);
        if (api == null) {
            RetrofitBuilder.ServiceConfig config = CONFIGS.get(service);
            if (config == null) {
                // Registration must come before the first create of an interface; otherwise this
                // throws.
                throw new IllegalStateException("no base url registered for " + service.getName());
            }
            // The system property is read at build time, so changing it later affects only
            // services built afterwards.
            String baseUrl = resolve(debug ? config.testUrl : config.configUrl);
            LOG.info("create {} baseUrl={}", service.getSimpleName(), baseUrl);
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client(config))
                    // Answers on the main thread, as Retrofit does on Android (its platform check misses a JVM host).
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(service);
            SERVICES.put(service, api);
        }
        return (T) api;
    }

    /**
     * Applies the brise.server setting to a registered URL and makes sure it ends with '/'.
     */
    static String resolve(String url) {
        if (url == null) {
            return null;
        }
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            // HttpUrl.get throws IllegalArgumentException for a malformed setting or URL.
            HttpUrl target = HttpUrl.get(server);
            url = HttpUrl.get(url).newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port())
                    .build().toString();
        }
        // Retrofit rejects a base URL that does not end in '/', so a path "/bm" becomes "/bm/"
        // here.
        return url.endsWith("/") ? url : url + "/";
    }

    private static OkHttpClient client(RetrofitBuilder.ServiceConfig config) {
        // Double-checked locking on the volatile field builds the shared client once, with 10 s
        // connect and 15 s read timeouts.
        if (httpClient == null) {
            synchronized (RetrofitClient.class) {
                if (httpClient == null) {
                    httpClient = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        String fallback = resolve(config.fallbackUrl);
        if (fallback == null) {
            return httpClient;
        }
        // newBuilder shares the base client's connection pool and dispatcher, so each fallback
        // service adds only its own interceptor.
        return httpClient.newBuilder().addInterceptor(new FallbackInterceptor(HttpUrl.get(fallback))).build();
    }

    /**
     * Repeats a request once on the fallback host when the normal host cannot be reached.
     */
    static class FallbackInterceptor implements Interceptor {
        private final HttpUrl fallback;

        FallbackInterceptor(HttpUrl fallback) {
            this.fallback = fallback;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            try {
                // Only an IOException (no connection, timeout) triggers the retry; an HTTP error
                // status comes back as a normal response.
                return chain.proceed(request);
            } catch (IOException e) {
                // A request that is already on the fallback host and port rethrows, so a failing
                // fallback is not retried again.
                if (request.url().host().equals(fallback.host()) && request.url().port() == fallback.port()) {
                    throw e;
                }
                HttpUrl url = request.url().newBuilder()
                        .scheme(fallback.scheme()).host(fallback.host()).port(fallback.port()).build();
                LOG.info("fallback {} -> {}", request.url(), url);
                // Path, query, method and body are kept; an IOException from this second attempt
                // reaches the caller.
                return chain.proceed(request.newBuilder().url(url).build());
            }
        }
    }
}
