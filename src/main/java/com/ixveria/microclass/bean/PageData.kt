/*
 * Holds one immutable record of 32 read-only properties with no logic of its own; as a Kotlin data
 * class it gets equality, hashing, copy and toString generated from those properties.
 */
package com.ixveria.microclass.bean

/**
 * No parameter has a default and none is nullable, so all 32 must be passed and null cannot be
 * given for any of them. Ids and counts such as mc_demand_num are typed String, while
 * mc_grade_name and tc_id1_title are Boolean; equals compares all 32.
 */
data class PageData(val area_id1: String,
                    val area_id2: String,
                    val area_id3: String,
                    val course_type: String,
                    val create_dateline: String,
                    val exam_id: String,
                    val isdelete: String,
                    val ispublic: String,
                    val mc_abstract: String,
                    val mc_demand_num: String,
                    val mc_grade_id: String,
                    val mc_grade_name: Boolean,
                    val mc_id: String,
                    val mc_img: String,
                    val mc_subject_id: String,
                    val mc_subject_name: String,
                    val mc_teacher: String,
                    val mc_title: String,
                    val mc_title_short: String,
                    val mc_video: String,
                    val modify_dateline: String,
                    val sm_id: String,
                    val tc_id1: String,
                    val tc_id1_title: Boolean,
                    val tc_id2: String,
                    val tc_id2_title: String,
                    val tc_id3: String,
                    val tc_id4: String,
                    val tc_id5: String,
                    val tc_id6: String,
                    val tm_id: String,
                    val user_id: String)
