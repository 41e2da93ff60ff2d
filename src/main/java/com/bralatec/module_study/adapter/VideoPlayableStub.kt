package com.bralatec.module_study.adapter

/**
 * An item of a course list that a [com.bralatec.module_study.view.HomeVideoContainerLayout] can
 * play in place.
 */
interface VideoPlayableStub
