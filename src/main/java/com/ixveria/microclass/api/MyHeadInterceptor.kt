/*
 * Rebuilds each outgoing request with a client query parameter, apad when Utils.isPad reports a
 * tablet and aphone otherwise, then passes the rebuilt request on down the chain.
 */
package com.ixveria.microclass.api

import com.ixveria.microclass.App
import com.ixveria.microclass.utils.Utils

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 添加 client 参数
 */
class MyHeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
            .newBuilder()
            .addQueryParameter("client", if (Utils.isPad(App.context)) "apad" else "aphone")
            .build()
        val oreq = request.newBuilder()
            .url(url)
            .build()
        return chain.proceed(oreq)
    }

}
