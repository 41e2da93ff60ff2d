/*
 * Declares a login response subtype with no added fields or methods.
 */
package com.bralatec.lib_base.bean.user;

public class PhoneBindingRespEntity extends LoginRespEntity {
}
