/*
 * Sets up app-wide services when the process starts: MMKV storage, and an OkHttp-based HTTP
 * service for XUpdate. MixPush is registered only after the user has agreed to the privacy policy.
 * If agreement was saved earlier, push is registered at once. Otherwise a receiver waits for a
 * "PrivacyAgreement" broadcast that carries isAgree=true. The static instance is assigned in
 * onCreate, so getInstance returns null before that.
 */
package cn.bellera;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import cn.bellera.net.OKHttpUpdateHttpService;
import cn.bellera.push.MyPushReceiver;
import cn.bellera.utils.MmkvUtil;

import com.mixpush.core.MixPushClient;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xupdate.XUpdate;

/**
 * 应用入口：初始化存储与升级服务，同意隐私政策后注册推送
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Initialized before the agreement check below.
        MMKV.initialize(this);
        XUpdate.get().setIUpdateHttpService(new OKHttpUpdateHttpService(this));
        if (MmkvUtil.getIsHasAgree()) {
            initPush();
            return;
        }
        // 等待启动页的隐私政策同意广播
        BroadcastReceiver agreementReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra, or with false, leaves push unregistered. The
                // receiver stays registered, so a later broadcast with true still registers push.
                if (intent.getBooleanExtra("isAgree", false)) {
                    initPush();
                }
            }
        };
        IntentFilter filter = new IntentFilter("PrivacyAgreement");
        // Android 13 added the export flag for runtime receivers. RECEIVER_NOT_EXPORTED stops
        // other apps from sending this broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(agreementReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(agreementReceiver, filter);
        }
    }

    private void initPush() {
        MixPushClient.register(this, new MyPushReceiver());
    }
}
