package com.ixveria.microclass

/**
 * 联系方式
 */
data class Option(val n: String, val v: String)
