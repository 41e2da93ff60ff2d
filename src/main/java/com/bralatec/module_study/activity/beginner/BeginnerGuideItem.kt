/*
 * Pairs a guide page's index with an image resource id.
 */
package com.bralatec.module_study.activity.beginner

class BeginnerGuideItem(var index: Int, var imageRes: Int) {
}
