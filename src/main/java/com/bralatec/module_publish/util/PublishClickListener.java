/*
 * Empty class declaring no fields, methods or listener behaviour.
 */
package com.bralatec.module_publish.util;

public class PublishClickListener {
}
