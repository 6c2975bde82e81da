/*
 * Both fields are set only in the constructor and have no setters, so an event cannot change after
 * it is posted; receivers check the key before using or casting value.
 */
package com.ixveria.microclass.bean;

/**
 * EventBus message: key names the event, value carries its data.
 */
public class EventBean {

    private String key;
    private Object value;

    public EventBean(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
