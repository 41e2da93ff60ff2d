/*
 * Contract for tracking checked items: add, remove, membership test, listing and count.
 */
package com.bralatec.module_login.widget;

import java.util.Collection;

public interface CheckedHolder<E> {

    void addCheckedItem(E item);

    boolean removeCheckedItem(E item);

    Collection<E> getCheckedItems();
    
    int getCheckedItemsCount();
    
    boolean isItemChecked(E item);
}
