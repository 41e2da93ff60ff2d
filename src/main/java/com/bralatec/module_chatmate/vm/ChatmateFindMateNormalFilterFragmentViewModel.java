/*
 * A ViewModel with no state of its own; BaseViewModel supplies everything.
 */
package com.bralatec.module_chatmate.vm;

import com.bralatec.lib_base.base.BaseViewModel;

public class ChatmateFindMateNormalFilterFragmentViewModel extends BaseViewModel {
}
