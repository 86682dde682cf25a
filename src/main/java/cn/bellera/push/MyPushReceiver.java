/*
 * Handles events from the mixpush library. On registration it saves the platform name and
 * registration id through MmkvUtil. On a notification tap it parses the JSON payload to choose the
 * page MyWebActivity opens. When a notification arrives, it only logs after the base class has
 * handled it.
 */
package cn.bellera.push;

import android.content.Context;
import android.text.TextUtils;

import cn.bellera.entities.MixPushNotificationMessagePayloadEntity;
import cn.bellera.net.UrlUtils;
import cn.bellera.ui.web.MyWebActivity;
import cn.bellera.utils.MmkvUtil;
import cn.bellera.utils.XLogUtil;

import com.alibaba.fastjson.JSON;
import com.mixpush.core.MixPushMessage;
import com.mixpush.core.MixPushPlatform;
import com.mixpush.core.MixPushReceiver;

public class MyPushReceiver extends MixPushReceiver {

    /**
     * Called when push registration succeeds; stores the platform name and registration id.
     */
    @Override
    public void onRegisterSucceed(Context context, MixPushPlatform platform) {

        String name = platform.getPlatformName();
        String regId = platform.getRegId();
        XLogUtil.e("name:" + name + "regId:" + regId);
        MmkvUtil.saveDeviceName(name);
        MmkvUtil.saveDeviceId(regId);
    }

    /**
     * Called when a notification message arrives.
     */
    @Override
    public void onNotificationMessageArrived(Context context, MixPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        XLogUtil.e("receivePushMessage");
    }

    /**
     * 点击通知栏调用此方法
     */
    @Override
    public void onNotificationMessageClicked(Context context, MixPushMessage message) {
        String payload = message.getPayload();
        // A null or empty payload opens no page, so only the log line below runs.
        if (!TextUtils.isEmpty(payload)) {
            // Malformed JSON makes fastjson throw here, so neither page is started.
            MixPushNotificationMessagePayloadEntity entity = JSON.parseObject(payload, MixPushNotificationMessagePayloadEntity.class);
            // A payload that parses but has no url opens the main domain page, using the same
            // arguments SplashActivity uses for its normal exit.
            if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
                MyWebActivity.startActivity(context, entity.getUrl());
            } else {
                MyWebActivity.startActivity(context, UrlUtils.mainDomain, "", "", 1);
            }
        }
        XLogUtil.e("MixPushMessage:" + message.toString());
    }

}
