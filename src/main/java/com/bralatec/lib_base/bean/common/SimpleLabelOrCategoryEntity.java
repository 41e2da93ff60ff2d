/*
 * Serializable BaseKeyValueEntity subclass with no members of its own.
 */
package com.bralatec.lib_base.bean.common;

import com.bralatec.lib_base.bean.base.BaseKeyValueEntity;

import java.io.Serializable;

public class SimpleLabelOrCategoryEntity extends BaseKeyValueEntity implements Serializable {

}
