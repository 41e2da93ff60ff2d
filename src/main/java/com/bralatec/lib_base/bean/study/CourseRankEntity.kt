/*
 * Named group of courses, where courses reads the coures list and gives an empty list when it is
 * null.
 */
package com.bralatec.lib_base.bean.study

/**
 * 课程排行榜实体
 */
class CourseRankEntity(var name : String?, var coures : List<CourseEntity>?){
    /**
     * 返回非空课程
     */
    val courses: List<CourseEntity>
        get() {
        coures?:return ArrayList()
        return coures!!.filterNotNull()
    }
}
