/*
 * Shared id and name contract for school, department and major entities.
 */
package com.bralatec.lib_base.bean.settings;

import java.io.Serializable;

public interface UserSchoolInterface extends Serializable {
    public String getId();

    public String getName();
}
