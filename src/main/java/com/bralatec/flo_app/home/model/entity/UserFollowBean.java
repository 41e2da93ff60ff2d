package com.bralatec.flo_app.home.model.entity;

import java.io.Serializable;

/**
 * The answer to following or unfollowing a user.
 */
public class UserFollowBean implements Serializable {
}
