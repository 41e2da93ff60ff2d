/*
 * Single callback invoked when the menu's cart button is clicked.
 */
package com.hyphenate.easeui.modules.chat.interfaces;

public interface ShoppingCartPrimaryMenuListener {

    void onCartButtonClicked();
}
