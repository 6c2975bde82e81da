/*
 * Holds one page of rows with its page position; module_table is untyped Any.
 */
package com.ixveria.microclass.bean

data class FeatureCourseBean(
	val module_table: Any,
	val page_data: List<PageData>,
	val page_now: Int,
	val table_name: String,
	val total_page: Int,
	val total_rows: String,
	val txwx_cate_cache_timestamp: String
)
