/*
 * Immutable holder of ten String values, with equals, hashCode and copy generated from all of
 * them.
 */
package com.ixveria.microclass.bean

data class ExamId(
	val description: String,
	val disabled: String,
	val display: String,
	val foreign_link: String,
	val label: String,
	val list_api: String,
	val readonly: String,
	val `require`: String,
	val tmf_form_hidden: String,
	val type: String
)
