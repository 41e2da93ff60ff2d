/*
 * Comment list whose totalCount override returns the inherited field unchanged; all other
 * behaviour comes from BaseCollectionEntity.
 */
package com.bralatec.lib_base.bean.comment;

import com.bralatec.lib_base.bean.base.BaseCollectionEntity;
import com.bralatec.lib_base.bean.base.ResultCollectionInterface;

public class CommentCollectionEntity extends BaseCollectionEntity<CommentEntity> implements ResultCollectionInterface<CommentEntity> {

    @Override
    public int totalCount() {
        return totalCount;
    }
}
