// Stand-in for Fast Android Networking's ANRequest (com.amitshekhar.android:android-networking, not served here):
// a real HTTP GET with the platform's HttpURLConnection on a background thread, the JSON body parsed with Gson,
// the result or the error handed to the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ANRequest<T extends ANRequest> {

    private final String url;
    private final Priority priority;

    ANRequest(GetRequestBuilder<?> builder) {
        this.url = builder.url;
        this.priority = builder.priority;
    }

    /** GETs the URL and parses its body as a JSON array of objectClass. */
    public <E> void getAsObjectList(Class<E> objectClass, ParsedRequestListener<List<E>> listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread here, with no shared queue or cancellation, unlike the
        // library, which runs requests on its executor.
        Thread thread = new Thread(() -> {
            try {
                String body = get();
                List<E> list = new Gson().fromJson(body, TypeToken.getParameterized(List.class, objectClass).getType());
                if (list == null) {
                    throw new ANError("empty answer from " + url, null);
                }
                mainHandler.post(() -> listener.onResponse(list));
            } catch (ANError error) {
                mainHandler.post(() -> listener.onError(error));
            } catch (Exception e) {
                ANError error = new ANError(e.toString(), e);
                mainHandler.post(() -> listener.onError(error));
            }
        }, "ANRequest");
        // Priority only sets this thread's Java priority here, while the library uses it to order
        // requests waiting in its executor.
        thread.setPriority(priority.threadPriority);
        thread.start();
    }

    private String get() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                // This error carries only a message here; the library's ANError also gives the
                // status code and the response body.
                throw new ANError("HTTP " + code + " from " + url, null);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    public static class GetRequestBuilder<T extends GetRequestBuilder> {

        private final String url;
        private Priority priority = Priority.MEDIUM;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        public T setPriority(Priority priority) {
            this.priority = priority;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
