package com.bralatec.lib_base.bean.qa

/**
 * 问答条目的公共标记接口
 */
interface AssistantQuestionAnswer {
}
