/*
 * Keeps checked items in a list that is created only on the first add or getCheckedItems call.
 * Before that, remove and contains checks answer false and the count is 0.
 */
package com.bralatec.module_login.widget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListCheckedHolder<E> implements CheckedHolder<E> {

    private List<E> holder;

    void ensureHolder() {
        if(holder == null) {
            holder = new ArrayList<>();
        }
    }

    @Override
    public void addCheckedItem(E item) {
        ensureHolder();
        // There is no duplicate check: adding an item twice stores it twice, and removeCheckedItem
        // then drops only one copy.
        holder.add(item);
    }

    @Override
    public boolean removeCheckedItem(E item) {
        if(holder == null) {
            return false;
        }
        return holder.remove(item);
    }

    @Override
    public Collection<E> getCheckedItems() {
        ensureHolder();
        return holder;
    }

    @Override
    public int getCheckedItemsCount() {
         if(holder == null) {
            return 0;
        }
        return holder.size();
    }

    @Override
    public boolean isItemChecked(E item) {
        if(holder == null) {
            return false;
        }

        return holder.contains(item);
    }
}
