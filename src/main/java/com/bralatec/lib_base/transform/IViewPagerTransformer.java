/*
 * Adds no members; a named subtype of ViewPager.PageTransformer.
 */
package com.bralatec.lib_base.transform;

import androidx.viewpager.widget.ViewPager;

public interface IViewPagerTransformer extends ViewPager.PageTransformer {
}
