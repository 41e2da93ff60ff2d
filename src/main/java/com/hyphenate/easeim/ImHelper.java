/*
 * Static shortcut to the process-wide EMClient instance.
 */
package com.hyphenate.easeim;

import com.hyphenate.chat.EMClient;

public class ImHelper {
    public static EMClient getEMClient(){
        return EMClient.getInstance();
    }
}
