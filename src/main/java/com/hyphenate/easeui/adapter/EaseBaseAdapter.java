package com.hyphenate.easeui.adapter;

import java.util.List;

/**
 * A list adapter of the chat kit: its items.
 */
public interface EaseBaseAdapter<T> {

    List<T> getData();

    T getItem(int position);
}
