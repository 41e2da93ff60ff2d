/*
 * Pairs an online flag, false by default, with a rongYunId.
 */
package com.bralatec.lib_base.bean.im;

import java.io.Serializable;

public class OnlineStatusEntity implements Serializable {
    public boolean online;
    public String rongYunId;
}
