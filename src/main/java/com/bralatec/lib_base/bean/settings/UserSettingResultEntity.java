/*
 * Key-value settings result carrying an extra ad video URL field.
 */
package com.bralatec.lib_base.bean.settings;

import com.bralatec.lib_base.bean.base.BaseKeyValueEntity;

public class UserSettingResultEntity extends BaseKeyValueEntity {
    public String adVideoUrl;
}
