package com.ixveria.microclass

/**
 * 宏
 */
object Config {
    /**
     * 新接口固定url
     */
    @JvmField var BASE_URL_NEW = "https://api.example/"
}
