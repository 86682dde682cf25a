/*
 * Adapts OkGo request callbacks to this app's JSON replies. convertResponse turns the raw HTTP
 * body into the generic type T with Gson, and the start, error and success hooks toggle an
 * optional spinner dialog and optional loading and error views around each request. The target
 * type is read from the subclass's generic superclass, so each instance must be an anonymous
 * subclass with a concrete parameterized argument. Bodies parsed as LazyResponse get special
 * handling for a 401 code, a Void payload and an empty data field; any other type is parsed from
 * the body as is. Failures while updating the UI are only logged.
 */
package cn.bellera.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import cn.bellera.R;
import cn.bellera.config.AppConfig;
import cn.bellera.utils.ToastHelper;
import cn.bellera.utils.XLogUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class JsonCallback<T> extends AbsCallback<T> {
    /**
     * Only the two constructors that take canShow create the spinner; otherwise it stays null and
     * every dialog step is skipped.
     */
    private ProgressDialog dialog;
    private Context context;
    /**
     * Controls both showing and dismissing the dialog; with false the dialog is built but never
     * shown.
     */
    private boolean canShow;
    private View loadingView;
    private View errorView;

    /**
     * Leaves the dialog and both views null, so the callback only converts and logs, as the update
     * check uses it.
     */
    public JsonCallback() {
    }

    public JsonCallback(Context context, boolean canShow) {
        this.context = context;
        this.canShow = canShow;
        dialog = new ProgressDialog(context);
        // Window features must be requested before the dialog first shows, which happens later in
        // onStart.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(context.getString(R.string.connecting));
    }

    public JsonCallback(Context context, boolean canShow, View error) {
        this.context = context;
        this.canShow = canShow;
        this.errorView = error;
        dialog = new ProgressDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(context.getString(R.string.connecting));
    }

    /**
     * This constructor builds no dialog; progress is shown only by making the loading view
     * visible.
     */
    public JsonCallback(Context context, View loading, View errorView) {
        this.context = context;
        this.loadingView = loading;
        this.errorView = errorView;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        try {
            // Each step checks the current state first, so repeated starts neither stack dialogs
            // nor set visibility again.
            if (dialog != null && !dialog.isShowing() && canShow) dialog.show();
            if (loadingView != null) {
                if (loadingView.getVisibility() != View.VISIBLE) loadingView.setVisibility(View.VISIBLE);
            }
            if (errorView != null) {
                if (errorView.getVisibility() != View.GONE) errorView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            XLogUtil.e(ex.getMessage());
        }
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        try {
            // Mirrors onStart: it hides the spinner and loading view, then reveals the error view
            // so the screen shows the failure instead of a stalled spinner.
            if (dialog != null && dialog.isShowing() && canShow) dialog.dismiss();
            if (loadingView != null) {
                if (loadingView.getVisibility() != View.GONE) loadingView.setVisibility(View.GONE);
            }
            if (errorView != null) {
                if (errorView.getVisibility() != View.VISIBLE)
                    errorView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            XLogUtil.e(ex.getMessage());
        }
        Throwable throwable = response.getException();
        if (throwable != null) {
            XLogUtil.e(throwable.getMessage());
        }

        // ConnectException is a subclass of SocketException, so it must be tested before the
        // SocketException branch or it would be logged as a timeout.
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            XLogUtil.e("网络连接失败，请连接网络！");
        } else if (throwable instanceof SocketException) {
            XLogUtil.e("网络请求超时！");
        } else if (throwable instanceof HttpException) {
            XLogUtil.e("服务端响应码404和500！");
        } else if (throwable instanceof StorageException) {
            XLogUtil.e("sd卡不存在或者没有权限");
        }
        else if (throwable instanceof IllegalStateException){
            XLogUtil.e(throwable.getMessage());
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        try {
            if (dialog != null && dialog.isShowing() && canShow) dialog.dismiss();
            if (loadingView != null) {
                if (loadingView.getVisibility() != View.GONE) loadingView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            XLogUtil.e(ex.getMessage());
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Requires a call like new JsonCallback<LazyResponse<Foo>>(){}: the generic superclass is
        // then JsonCallback<LazyResponse<Foo>>, giving type LazyResponse<Foo>, rawType
        // LazyResponse and typeArgument Foo.
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        // A plain class argument such as JsonCallback<String> has no nested argument to read, so
        // it is rejected here.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型参数");
        }

        // 从上往下，泛型的嵌套关系
        Type rawType = ((ParameterizedType) type).getRawType();
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        if (body == null)
            return null;
        // string() reads the whole body into memory and can be called only once, which is why
        // result is reused for every later parse.
        String result = body.string();
        response.close();
        Gson gson = new Gson();

        // The code is read as a string, so both 401 and "401" match; the reply is then replaced by
        // a synthetic one with code 401 and no data, whatever the target type.
        String codeResponse = JSON.parseObject(result).getString("code");
        if (codeResponse != null && codeResponse.equals("401")) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", 401);
            jsonObject.put("msg", "需要重新登录");
            jsonObject.put("data", null);
            return gson.fromJson(jsonObject.toString(), type);
        }
        // Any target other than LazyResponse is treated as the caller's own entity and parsed
        // straight from the body.
        if (rawType != LazyResponse.class) {
            // 无封装 ，直接返回整个结果集，就是用户的实体类
            return gson.fromJson(result, type);
        }
        else {
            if (typeArgument == Void.class) {
                // 无数据类型,表示没有 data 数据
                SimpleResponse simpleResponse = gson.fromJson(result, SimpleResponse.class);
                int code = JSON.parseObject(result).getInteger("code");
                // Any code other than 1 becomes an IllegalStateException carrying the server's
                // msg, which OkGo reports through onError instead of onSuccess.
                if (code != 1) {
                    throw new IllegalStateException(simpleResponse.msg);
                }
                return (T) simpleResponse.toLazyResponse();
            }
            else {
                int code = JSON.parseObject(result).getInteger("code");
                String data = JSON.parseObject(result).getString("data");
                String msg = JSON.parseObject(result).getString("msg");
                if (code == 401) {
                    ToastHelper.getInstance().showToast(AppConfig.INDENTITY_EXPIRATION);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", code);
                    jsonObject.put("msg", msg);
                    jsonObject.put("data", null);
                    return gson.fromJson(jsonObject.toString(), type);
                } else if (TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", code);
                    jsonObject.put("msg", msg);
                    jsonObject.put("data", null);
                    result = jsonObject.toString();
                }
                return gson.fromJson(result, type);
            }
        }
    }
}
