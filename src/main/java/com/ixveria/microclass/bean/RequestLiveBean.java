/*
 * An empty class with no fields or methods; instances carry no data.
 */
package com.ixveria.microclass.bean;

public class RequestLiveBean {
}
