package com.bralatec.lib_base.bean.media;

import com.bralatec.lib_base.bean.base.BaseKeyValueEntity;

import java.io.Serializable;

//to store play list info
public class PlayListEntity extends BaseKeyValueEntity implements Serializable {
}
