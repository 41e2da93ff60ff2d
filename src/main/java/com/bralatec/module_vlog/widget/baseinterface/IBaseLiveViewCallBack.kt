package com.bralatec.module_vlog.widget.baseinterface

/**
 * Marker of the click callbacks a BaseLiveView hands its clicks to.
 */
interface IBaseLiveViewCallBack
