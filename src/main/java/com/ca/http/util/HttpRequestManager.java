/*
 * Issues HTTP GET requests through one shared OkHttp client that has 10-second connect and read
 * timeouts. get() enqueues the call on OkHttp's own threads and posts each outcome through
 * mainHandler, so ResultCallback runs on the main looper. getSync() instead blocks the calling
 * thread and returns the body text, or null. In get(), a response whose status is not successful
 * is turned into an IOException, so it reaches onFailure the same way a network error does.
 */
package com.ca.http.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP GET through OkHttp; the callbacks of get() run on the main thread.
 */
public class HttpRequestManager {

    /**
     * Receiver for get()'s outcome; whichever method is called runs on the main thread, not on
     * OkHttp's thread.
     */
    public interface ResultCallback {
        /**
         * get() catches and prints any exception thrown here, so it reaches neither the caller nor
         * OkHttp.
         */
        void onSuccess(String body) throws Exception;

        /**
         * request is the same object get() built, so the tag passed to get() can be read back from
         * it.
         */
        void onFailure(Request request, IOException e);
    }

    /**
     * Both request paths share this client, so they share one connection pool and the same
     * timeouts.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper; every callback that get() delivers is posted through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(String url, String tag, final ResultCallback callback) {
        // The tag travels with the request, so a caller can match an onFailure back to the call it
        // made.
        final Request request = new Request.Builder().url(url).tag(tag).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A status outside 200-299, such as 404, goes to the catch below as
                    // IOException("HTTP 404").
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read fully on OkHttp's thread before posting, because finally
                    // closes the response before the posted runnable runs.
                    final String body = response.body().string();
                    mainHandler.post(() -> {
                        try {
                            callback.onSuccess(body);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(() -> callback.onFailure(request, e));
                } finally {
                    // Closing here releases the connection on every path, including the thrown
                    // status exception.
                    response.close();
                }
            }
        });
    }

    /** Blocking GET for background threads; the body, or null on failure. */
    public static String getSync(String url) {
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response once the body string has been read.
        try (Response response = client.newCall(request).execute()) {
            // A status that is not successful returns null, just as a network failure does.
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
