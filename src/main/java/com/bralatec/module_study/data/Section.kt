/*
 * Marker type with no members, shared by the section content, parser and writer interfaces.
 */
package com.bralatec.module_study.data

interface Section
