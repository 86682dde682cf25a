/*
 * Stand-in for MixPush's message: a push notification and the payload it carries.
 */
package com.mixpush.core;

public class MixPushMessage {

    private final String payload;

    public MixPushMessage(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "MixPushMessage{payload=" + payload + "}";
    }
}
