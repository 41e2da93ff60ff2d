/*
 * A group member: a user entity with no extra fields, typed separately for group member lists.
 */
package com.bralatec.lib_base.bean.im;

public class ImGroupUserEntity extends com.bralatec.lib_base.bean.user.ImUserEntity implements java.io.Serializable {


}
