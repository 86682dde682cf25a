/*
 * Stand-in for OkGo's request base: collects url, tag, headers and params, and executes the call
 * through OkHttp, handing the outcome to the callback on the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * The cache key and mode are ignored here, while OkGo can store and serve responses by them.
     */
    public R cacheKey(String cacheKey) {
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    public R params(HttpParams params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return (R) this;
    }

    /** The url as sent: a GET adds its params to the query. */
    protected HttpUrl buildUrl() {
        return HttpUrl.get(url);
    }

    /** The body as sent, or null for a request without one. */
    protected abstract RequestBody buildBody();

    protected abstract String method();

    public void execute(AbsCallback<T> callback) {
        callback.onStart(this);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(buildUrl()).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        builder.method(method(), buildBody());
        OkGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Every non-2xx status ends in onError here, unlike OkGo, which sends only 404
                    // and 5xx answers to onError and still converts the body of other error
                    // statuses.
                    if (!response.isSuccessful()) {
                        throw new HttpException("HTTP " + response.code() + " " + response.message());
                    }
                    deliver(callback, callback.convertResponse(response), null);
                } catch (Throwable e) {
                    deliver(callback, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(AbsCallback<T> callback, T body, Throwable exception) {
        Response<T> response = new Response<>(body, exception);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (exception == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }
}
