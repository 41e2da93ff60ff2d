/*
 * Inherits all behavior from BaseTranslateViewModel unchanged.
 */
package com.tencent.qcloud.ugckit.vm;

import com.bralatec.lib_common.vm.BaseTranslateViewModel;

public class TranslateViewModel extends BaseTranslateViewModel {
}
