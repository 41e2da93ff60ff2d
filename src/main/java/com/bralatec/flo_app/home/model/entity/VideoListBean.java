package com.bralatec.flo_app.home.model.entity;

import com.bralatec.flo_app.BaseResponse;

import java.util.List;

/**
 * A page of videos, answered without the usual envelope's wrapping of the list.
 */
public class VideoListBean extends BaseResponse<List<VideoBean>> {
}
