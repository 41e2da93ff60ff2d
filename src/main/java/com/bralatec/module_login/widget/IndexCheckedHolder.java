/*
 * Checked-item holder that can also report the positions of its checked items.
 */
package com.bralatec.module_login.widget;

import java.util.List;

public interface IndexCheckedHolder<E> extends CheckedHolder<E>{
   List<Integer> getCheckedIndex();
}
