/*
 * Adds nothing to SimpleUserInterface and only gives that contract a name for IM users.
 */
package com.bralatec.lib_base.bean.im;

import com.bralatec.lib_base.bean.user.SimpleUserInterface;

public interface ImUserInterface extends SimpleUserInterface {
}
