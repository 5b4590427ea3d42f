/*
 * Sends HTTP POST requests asynchronously through one shared OkHttp client, with a body built from
 * a JSON string, a Gson-serialized object or a form-encoded map. Each overload builds a request
 * and hands it to doPost, which enqueues it and posts the result or failure back to the Android
 * main thread. On success the body text is either parsed by Gson into the callback's first generic
 * type argument or passed on as a raw string.
 */
package com.pririzo.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OKHTTPTool {
    private static String TAG = "YH-OKHTTPTool";
    // 参数类型
    private static final MediaType jsonMediaType = MediaType.parse("application/json;charset=utf8");
    private static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded");
    private static ExecutorService service = Executors.newCachedThreadPool();
    private static Gson gson = new Gson();
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

    public static void post(String url, String json, OKHttpDataResponse response) {
        Log.d(TAG, "json: " + json);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(RequestBody.create(jsonMediaType, json));
        doPost(url, builder.build(), response);
    }

    /**
     * Serializes obj with Gson, then reuses the JSON-string overload so the same media type and
     * logging apply.
     */
    public static void post(String url, Object obj, OKHttpDataResponse response) {
        post(url, gson.toJson(obj), response);

    }

    public static void post(String url, HashMap<String, String> map, OKHttpDataResponse response) {
        //创建一个FormBody.Builder
        FormBody.Builder builder = new FormBody.Builder();
        // Each entry becomes one form field; HashMap iteration order means the field order is not
        // fixed.
        for (String key : map.keySet()) {
            //追加表单信息
            builder.add(key, map.get(key));
        }
        //生成表单实体对象
        FormBody formBody = builder.build();

        doPost(url, new Request.Builder().url(url).post(formBody).build(), response);
    }

    private static void doPost(String url, Request request, OKHttpDataResponse callback) {
        // enqueue runs the call on OkHttp's worker threads, so both callbacks below must hop to
        // the main looper before touching the caller's callback.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                if (callback != null)
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // With no callback the body is still closed so the connection is released.
                if (callback == null) { response.close(); return; }
                // The body is read here, off the main thread, because string() does blocking I/O.
                final String text = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run: " + text);
                        try {
                            if (response.isSuccessful()) {
                                // For an anonymous OKHttpDataResponse<User>, types[0] is User and
                                // the text is parsed into a User; if the first interface is not
                                // parameterized, the cast fails and the catch below reports it.
                                Type[] types = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments();
                                if (types.length > 0) {
                                    callback.onSuccess(gson.fromJson(text, types[0]));
                                } else {
                                    callback.onSuccess(text);
                                }
                            } else {
                                // A non-2xx status becomes an error carrying only the status
                                // message; the body text is just logged.
                                callback.onError(new Exception(response.message()));
                            }
                        } catch (Exception e) {
                            callback.onError(e);
                        }
                    }
                });
            }
        });
    }
}
