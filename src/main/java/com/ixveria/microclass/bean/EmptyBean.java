/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ixveria.microclass.bean;

public class EmptyBean {
}
