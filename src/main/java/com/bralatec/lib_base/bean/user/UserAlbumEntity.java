package com.bralatec.lib_base.bean.user;

import com.bralatec.lib_base.bean.media.RichMediaEntity;

/**
 * A picture or video of the user's album, as the profile lists it (same shape as a chat mate's
 * album items).
 */
public class UserAlbumEntity extends RichMediaEntity implements java.io.Serializable {
}
