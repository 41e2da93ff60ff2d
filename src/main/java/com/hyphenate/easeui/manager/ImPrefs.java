/*
 * Declares an empty public class with no fields or methods.
 */
package com.hyphenate.easeui.manager;

public class ImPrefs {
}
