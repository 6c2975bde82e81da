/*
 * Wraps the default EventBus so that registering, unregistering and posting go through one place,
 * and registering twice is harmless.
 */
package com.ixveria.microclass.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    /**
     * Registering twice would throw, so an already registered subscriber is skipped.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
