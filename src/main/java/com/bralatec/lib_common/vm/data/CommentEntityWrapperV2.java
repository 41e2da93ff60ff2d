/*
 * Wraps a comment as a collapsed expandable tree node whose children are kept as a node list, plus
 * two flags, isLast and isCheck, that callers set and read. Unlike the other wrapper, the child
 * list exists from construction, so getChildNode returns an empty list rather than null until it
 * is replaced.
 */
package com.bralatec.lib_common.vm.data;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.bralatec.lib_base.bean.comment.CommentEntity;

import java.util.ArrayList;
import java.util.List;

public class CommentEntityWrapperV2 extends BaseExpandNode {

    private CommentEntity commentEntity;
    private boolean isLast;
    private boolean isCheck;
    private List<BaseNode> childNode;

    public CommentEntityWrapperV2(CommentEntity commentEntity) {
        super();
        this.commentEntity = commentEntity;
        // A fresh node therefore reports zero children instead of null.
        childNode = new ArrayList<>();
        setExpanded(false);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public static CommentEntityWrapperV2 wrapExpandableComment(CommentEntity commentEntity) {
        return new CommentEntityWrapperV2(commentEntity);
    }

    public static List<CommentEntityWrapperV2> wrapExpandableComments(List<CommentEntity> commentEntities) {
        List<CommentEntityWrapperV2> commentEntityWrappers = new ArrayList<>();
        // Null or empty input gives an empty list; otherwise there is one wrapper per comment, in
        // the same order.
        if (commentEntities != null && commentEntities.size() > 0) {
            for (CommentEntity commentEntity : commentEntities) {
                commentEntityWrappers.add(wrapExpandableComment(commentEntity));
            }
        }

        return commentEntityWrappers;
    }

    /**
     * Stores the given list as is; passing null makes getChildNode return null from then on.
     */
    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public CommentEntity getCommentEntity() {
        return commentEntity;
    }

    public void setCommentEntity(CommentEntity commentEntity) {
        this.commentEntity = commentEntity;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
