/*
 * Declares an empty public class with no fields or methods.
 */
package com.bralatec.lib_base.base;

public class BaseResponse_$$ExternalSynthetic0 {}
