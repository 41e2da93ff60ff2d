/*
 * Common read view of a user's ids, name, avatar, gender, age, birthday and city.
 */
package com.bralatec.lib_base.bean.user;

import java.io.Serializable;

public interface SimpleUserInterface extends Serializable {

    String userId();
    String imId();
    String gender();
    String name();
    String namePinyin();
    String avatar();
    int age();
    long birthday();
    String city();
}
