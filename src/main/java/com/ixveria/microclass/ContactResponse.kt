package com.ixveria.microclass

/**
 * 联系电话response
 */

data class ContactResponse(val option:List<Option>)
