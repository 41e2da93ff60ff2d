/*
 * BaseEntity with a public subject string and long create and update times.
 */
package com.bralatec.lib_base.bean.base;

import java.io.Serializable;

public class BaseSubjectEntity extends BaseEntity implements Serializable {

    public String subject;

    public long createTime;
    public long updateTime;
}
