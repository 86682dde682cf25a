/*
 * Shows styled Toasty messages through a lazily created singleton. Each show method cancels the
 * toast held in the toast field, then builds and shows a new one in its place. getInstance
 * re-reads the application instance from MyApplication into a static context on every call, and
 * every toast is built with that context.
 */
package cn.bellera.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.bellera.MyApplication;
import cn.bellera.R;

import es.dmoral.toasty.Toasty;

/**
 * Toast工具类
 */
public class ToastHelper {
    private static ToastHelper toastHelper;
    private static Context context;

    /**
     * Holds the last toast shown; all show methods share it, so any of them can cancel another's
     * toast.
     */
    Toast toast;

    public static ToastHelper getInstance() {
        if (toastHelper == null) {
            toastHelper = new ToastHelper();
        }
        // Assigned outside the null check, so the context is refreshed even when the singleton
        // already exists.
        context = MyApplication.getInstance();
        return toastHelper;
    }

    /**
     * 红色
     *
     * @param msg
     */
    public void showError(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toasty.error(context, msg, Toast.LENGTH_SHORT, true);
        toast.show();
    }

    /**
     * 绿色
     */
    public void showSuccess(final String msg) {

        if (toast != null) {
            toast.cancel();
        }
        toast = Toasty.success(context, msg, Toast.LENGTH_SHORT, true);
        toast.show();
    }

    /**
     * 蓝色
     */
    public void showInfo(final String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toasty.info(context, msg, Toast.LENGTH_SHORT, true);
        toast.show();
    }

    /**
     * 橙色
     */
    public void showWarning(final String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toasty.warning(context, msg, Toast.LENGTH_SHORT, true);
        toast.show();
    }

    /**
     * 普通
     */
    public void showToast(final String msg) {
        // Null or empty messages return here without cancelling the current toast; the other show
        // methods have no such check.
        if (msg == null || msg.isEmpty()) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }

        try {
            toast = Toasty.normal(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            // 非主线程调用时，交给主线程显示
            new Handler(Looper.getMainLooper()).post(() -> {
                // The toast is created anew on the main thread, and the field is set only when the
                // posted task runs.
                toast = Toasty.normal(context, msg, Toast.LENGTH_SHORT);
                toast.show();
            });
        }

    }

    /**
     * 带有图标的toast
     */
    public void showIcon(final String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // Uses the launcher icon as the toast icon with Toasty's normal styling.
        toast = Toasty.normal(context, msg,
                ContextCompat.getDrawable(context, R.mipmap.ic_launcher));
        toast.show();
    }


    /**
     * 自定义toast
     */
    public void showCustom(final String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // 0x8045AEFD is an ARGB tint with alpha 0x80.
        toast = Toasty.custom(context, msg, ContextCompat.getDrawable(context, R.mipmap.ic_launcher), 0x8045AEFD, Color.WHITE, Toast.LENGTH_SHORT, true, true);
        toast.show();
    }
}
