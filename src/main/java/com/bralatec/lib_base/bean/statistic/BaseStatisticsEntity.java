package com.bralatec.lib_base.bean.statistic;

import com.bralatec.lib_base.bean.base.BaseEntity;

/**
 * <p>
 * 日常数据统计实体
 */

public class BaseStatisticsEntity extends BaseEntity {

}
