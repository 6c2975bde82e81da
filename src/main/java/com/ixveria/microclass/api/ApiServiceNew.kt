/*
 * Declares two form-encoded POST calls for Retrofit, each taking its fields from a string map: one
 * checks user info and returns it wrapped in ResponseBean, the other resets a password with an
 * untyped payload.
 */
package com.ixveria.microclass.api

import com.ixveria.microclass.bean.CheckUserInfoResponse
import com.ixveria.microclass.bean.ResponseBean

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

interface ApiServiceNew {
    // 检查用户信息
    @FormUrlEncoded
    @POST("/user/main/check_userinfo")
    fun checkUserInfo(@FieldMap map: HashMap<String, String>): Observable<ResponseBean<CheckUserInfoResponse>>

    // 重置密码
    @FormUrlEncoded
    @POST("/user/main/reset_user_password")
    fun resetPwd(@FieldMap map: HashMap<String, String>): Observable<ResponseBean<Any>>
}
