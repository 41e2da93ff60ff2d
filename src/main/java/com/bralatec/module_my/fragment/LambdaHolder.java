/*
 * Declares an empty public class with no fields or methods.
 */
package com.bralatec.module_my.fragment;

public class LambdaHolder {
}
