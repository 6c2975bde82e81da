package com.ixveria.microclass.bean

/**
 * 分类数据类
 */
data class CateItemBean(
    val area_id1: String,
    val area_id2: String,
    val area_id3: String,
    val children:Map<String,CateItemBean>,
    val create_dateline: String,
    val isdelete: String,
    val modify_dateline: String,
    val sm_id: String,
    val tc_id: String,
    val tc_id1: String,
    val tc_id2: String,
    val tc_id3: String,
    val tc_id4: String,
    val tc_id5: Any,
    val tc_level: String,
    val tc_pid: String,
    val tc_sort: String,
    val tc_title: String,
    val path_level: Int
)
