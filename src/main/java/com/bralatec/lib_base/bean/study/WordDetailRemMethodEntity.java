/*
 * Memory-method type, kept deprecated with no fields or methods of its own.
 */
package com.bralatec.lib_base.bean.study;

import com.bralatec.lib_base.bean.base.BaseEntity;

import java.io.Serializable;

@Deprecated
//已废弃
public class WordDetailRemMethodEntity extends BaseEntity implements Serializable {

    /*记忆方法实体类（目前忽略）*/
}
