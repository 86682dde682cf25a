/*
 * Plain stand-in for the MixPush client (no push service can be had here): registering hands the
 * receiver this stand-in's platform name and a generated registration id.
 */
package com.mixpush.core;

import android.content.Context;

import java.util.UUID;

public class MixPushClient {

    private static final String PLATFORM_NAME = "local";

    public static void register(Context context, MixPushReceiver receiver) {
        receiver.onRegisterSucceed(context, new MixPushPlatform(PLATFORM_NAME, UUID.randomUUID().toString()));
    }
}
