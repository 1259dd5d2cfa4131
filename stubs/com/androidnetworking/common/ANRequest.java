// Replacement for Fast Android Networking (not served by any registry here): the members the app calls.
// It makes the real HTTP request on a background thread, parses the answer with Gson or org.json
// and calls the listener back on the main thread, onError when the request or the parse fails.
// Requests run one after another, in the order they were made.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class ANRequest {

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final String method;
    private final String url;

    ANRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static class Builder {
        private final String method;
        private final String url;

        public Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        /** Tags serve only to cancel requests, which the app never does. */
        public Builder setTag(Object tag) {
            return this;
        }

        /** Requests run in the order they were made, whatever their priority. */
        public Builder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(method, url);
        }
    }

    private interface Parser<T> {
        T parse(String body) throws Exception;
    }

    public <T> void getAsParsed(TypeToken<T> type, ParsedRequestListener<T> listener) {
        execute(body -> new Gson().<T>fromJson(body, type.getType()), listener::onResponse, listener::onError);
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        execute(JSONObject::new, listener::onResponse, listener::onError);
    }

    private <T> void execute(Parser<T> parser, Consumer<T> onResponse, Consumer<ANError> onError) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                // An error status here gives an ANError that holds only a cause; the library's
                // ANError also carries the status code and error body.
                if (connection.getResponseCode() >= 400) {
                    throw new IOException(method + " " + url + ": HTTP " + connection.getResponseCode());
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                T result = parser.parse(body);
                main.post(() -> onResponse.accept(result));
            } catch (Exception e) {
                main.post(() -> onError.accept(new ANError(e)));
            }
        });
    }
}
