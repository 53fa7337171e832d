package brabenor.myly.admin.Utility.web;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's web requests: a JSON object POSTed to the method's URL, answered with JSON text.
 */
public class RequestHandler {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    // One client for the process; uploads carry Base64 files, so the timeouts are long.
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .build();

    private Call newCall(String url, JSONObject params) {
        return client.newCall(new Request.Builder().url(url)
                .post(RequestBody.create(JSON, params.toString())).build());
    }

    /**
     * Blocking POST for worker threads; returns the body, or null when the server answers with an
     * error status.
     */
    public String post(String url, JSONObject params) throws IOException {
        try (Response response = newCall(url, params).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        }
    }

    /**
     * POST on OkHttp's thread; the body goes to onWebResponse with the URL, a failure to onWebError.
     */
    public void postAsync(final String url, JSONObject params, final WebRequestCallback callback) {
        newCall(url, params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onWebError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        String body;
                        try {
                            body = r.body().string();
                        } catch (IOException e) {
                            callback.onWebError(e.getMessage());
                            return;
                        }
                        callback.onWebResponse(body, url, null);
                    } else {
                        callback.onWebError(r.code() + " " + r.message());
                    }
                }
            }
        });
    }

    public void postAsync(String url, JSONObject params, Callback callback) {
        newCall(url, params).enqueue(callback);
    }
}
