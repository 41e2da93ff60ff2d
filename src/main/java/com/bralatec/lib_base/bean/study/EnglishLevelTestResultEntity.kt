/*
 * Adds the resulting language level to single-word test statistics.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.common.LanguageLevelEntity

class EnglishLevelTestResultEntity : SingleWordTestStaticsEntity() {

    var languageLevel: LanguageLevelEntity? = null
}
