/*
 * Subclasses ViewModelStore without adding or overriding anything.
 */
package com.bralatec.module_study.helper

import androidx.lifecycle.ViewModelStore

class ScopedViewModelStore : ViewModelStore() {
}
