/*
 * Holds a single non-null String; equality and hashing depend on that value alone.
 */
package com.ixveria.microclass.bean

data class Template(val user_password_role: String)
