/*
 * Declares an empty class with no state and no methods.
 */
package com.bralatec.module_my.vm;

public class LikesViewModel {
}
