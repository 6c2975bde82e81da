/*
 * Declares no fields or methods and holds no data.
 */
package com.ixveria.microclass.bean;

public class KeChengBean2 {
}
