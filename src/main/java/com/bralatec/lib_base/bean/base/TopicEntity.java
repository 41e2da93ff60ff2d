/*
 * BaseTopicEntity with no members of its own, so its instances compare by name with base topics.
 */
package com.bralatec.lib_base.bean.base;

public class TopicEntity extends BaseTopicEntity {

    public TopicEntity() {
        super();
    }
}
