/*
 * Three-valued status that adds NONE beside TRUE and FALSE.
 */
package com.bralatec.lib_base.bean.common;

/**
 * 一个通用的状态
 *
 */
public enum CommonStatus {

    TRUE,
    FALSE,
    NONE,
}
