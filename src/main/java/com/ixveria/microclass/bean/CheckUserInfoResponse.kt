/*
 * Holds the check-user-info result: a template, a user ID and the main user data.
 */
package com.ixveria.microclass.bean

data class CheckUserInfoResponse(
    val template: Template,
    val user_id: String,
    val user_main: UserMain
)
