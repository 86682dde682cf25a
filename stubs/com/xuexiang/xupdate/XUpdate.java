/*
 * Plain stand-in for the XUpdate library: it holds the app's IUpdateHttpService; an update check
 * asks it for the update JSON and, when a higher versionCode than the installed one is offered
 * with a non-zero update status, downloads the file into the app's cache folder. No dialog, no
 * install.
 */
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.util.HashMap;

public class XUpdate {

    private static final String TAG = "XUpdate";
    private static final XUpdate instance = new XUpdate();
    private IUpdateHttpService httpService;

    public static XUpdate get() {
        return instance;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public void update(Context context, String updateUrl) {
        httpService.asyncGet(updateUrl, new HashMap<>(), new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                JSONObject update = JSON.parseObject(result);
                String downloadUrl = update.getString("downloadUrl");
                if (update.getIntValue("updateStatus") == 0 || downloadUrl == null
                        || update.getIntValue("versionCode") <= installedVersion(context)) {
                    return;
                }
                String fileName = Uri.parse(downloadUrl).getLastPathSegment();
                httpService.download(downloadUrl, context.getCacheDir().getPath(),
                        fileName == null ? "update.apk" : fileName, new IUpdateHttpService.DownloadCallback() {
                            @Override
                            public void onStart() {
                                Log.i(TAG, "download " + downloadUrl);
                            }

                            @Override
                            public void onProgress(float progress, long total) {
                                Log.i(TAG, "downloaded " + (int) (progress * 100) + "% of " + total);
                            }

                            @Override
                            public void onSuccess(File file) {
                                Log.i(TAG, "downloaded to " + file);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Log.e(TAG, "download failed: " + throwable.getMessage());
                            }
                        });
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "update check failed: " + throwable.getMessage());
            }
        });
    }

    private static int installedVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
