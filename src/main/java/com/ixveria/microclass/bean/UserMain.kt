/*
 * Pairs two non-null Strings in an immutable record; two instances are equal only when both match.
 */
package com.ixveria.microclass.bean

data class UserMain(val user_name: String, val user_realname: String)
