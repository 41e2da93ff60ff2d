/*
 * List item type that carries no data of its own.
 */
package com.bralatec.module_study.activity.qa

class RecommendedCourseHeaderEntity : AdapterItem
