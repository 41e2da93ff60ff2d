package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.EntityInterface

/**
 * 课程接口
 */
interface CourseInterface : EntityInterface
