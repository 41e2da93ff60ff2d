/*
 * Empty marker interface that web page types extend; declares no members.
 */
package com.bralatec.module_study.activity.h5

interface BaseWebPage {

}
