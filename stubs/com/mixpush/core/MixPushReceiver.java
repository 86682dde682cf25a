/*
 * Stand-in for MixPush's receiver (the push service is not served to this build): what the app
 * overrides to hear of its registration and of notifications.
 */
package com.mixpush.core;

import android.content.Context;

public abstract class MixPushReceiver {

    public abstract void onRegisterSucceed(Context context, MixPushPlatform platform);

    public void onNotificationMessageArrived(Context context, MixPushMessage message) {
    }

    public abstract void onNotificationMessageClicked(Context context, MixPushMessage message);
}
