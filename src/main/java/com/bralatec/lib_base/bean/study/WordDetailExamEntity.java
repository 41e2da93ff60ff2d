/*
 * Empty exam-entry type; everything it carries comes from its base entity.
 */
package com.bralatec.lib_base.bean.study;

import com.bralatec.lib_base.bean.base.BaseEntity;

import java.io.Serializable;

public class WordDetailExamEntity extends BaseEntity implements Serializable {
}
