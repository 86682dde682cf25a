/*
 * Static wrappers over the default EventBus, plus the EventMessage type, which carries an int code
 * and optional data to subscribers. A subscriber receives posts only after register and until
 * unregister.
 */
package cn.bellera.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册、注销与发送
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 消息：code 区分事件，data 携带数据
     */
    public static class EventMessage<T> {
        private final int code;
        private final T data;

        /**
         * Code-only message; data is null.
         */
        public EventMessage(int code) {
            this(code, null);
        }

        public EventMessage(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public T getData() {
            return data;
        }
    }
}
