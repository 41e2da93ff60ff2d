/*
 * Contract for shareable items: each exposes a string type tag, a ShareType, and Serializable
 * content whose content() method returns its text.
 */
package com.bralatec.lib_common.share;

import com.bralatec.lib_base.bean.share.ShareType;

import java.io.Serializable;

public interface ShareableObject<T extends ShareableObject.SharableContent> {
    interface SharableContent extends Serializable {

        String content();
    }

    String shareObjectTypeTag();

    ShareType shareObjectType();

    T sharableContent();
}
