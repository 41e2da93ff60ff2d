/*
 * Wraps free courses that may arrive as one course or as a list, and derives a course list and a
 * first playable course from them.
 */
package com.bralatec.lib_base.bean.study

/**
 * 免费课程返回类型
 *   1. 传统课程 字段 课程两级分类id 课程id
 *   2. 自选课程 字段
 */

class FreeCourseWrapperEntity(

    var studyTargetLabelId:String?=null,

    var studyTargetLabelName:String?=null,

    var course: FreeCourseEntity?=null,

    var courses: MutableList<FreeCourseEntity>? = null,
    //可播放课程
    var playableChapters: List<CoursePeriodEntity>? = null
) {

     /**
      * Returns a non-empty courses list as is. Otherwise it wraps course in a new one-item list.
      * With neither present, it returns null.
      */
     val freeCourses:MutableList<FreeCourseEntity>?
         get() = if(!courses.isNullOrEmpty()){
            courses
        }else if(course!=null){
            arrayListOf(course!!)
        }else{
            null
        }

     /**
      * Checks course before courses, the reverse of freeCourses, so when both are set the two
      * getters can start from different courses.
      */
     val firstPlayableFreeCourse:FreeCourseEntity?
        get() = if(course!=null){
            course
        }else{
            if(!courses.isNullOrEmpty()){
                courses!![0]
            }else{
                null
            }
        }
}
