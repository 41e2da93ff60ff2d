/*
 * Adapts comment records into expandable tree nodes for the adapter library's node model, so a
 * top-level comment can carry its replies as children. Reply wrappers report no children and stay
 * leaves. Top-level wrappers expose a reply list that is created empty on first request and can be
 * replaced with setChildNode. Every wrapper starts collapsed.
 */
package com.bralatec.lib_common.vm.data;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.bralatec.lib_base.bean.comment.CommentEntity;

import java.util.ArrayList;
import java.util.List;

public class CommentEntityWrapper extends BaseExpandNode {

    public CommentEntity commentEntity;
    public boolean isSubComment;
    /**
     * Set only by the three-argument constructor; it stays false otherwise.
     */
    public boolean isInCurrentLastAndHasMoreSubComment;
    public List<CommentEntity> subComments;

    public boolean isCommentSelected;
    public String translatedContent;

    public CommentEntityWrapper(boolean isSubComment, CommentEntity commentEntity) {
        super();
        this.isSubComment = isSubComment;
        this.commentEntity = commentEntity;
        setExpanded(false);
    }

    public CommentEntityWrapper(boolean isSubComment, boolean hasMoreSubComment, CommentEntity commentEntity) {
        super();
        this.isSubComment = isSubComment;
        this.commentEntity = commentEntity;
        this.isInCurrentLastAndHasMoreSubComment = hasMoreSubComment;
        setExpanded(false);
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Replies return null so the tree treats them as leaves, even if a list was set on them.
        if (isSubComment) {
            return null;
        }
        ensureSubComments();
        // The raw cast hands the stored reply list itself to the tree, typed as nodes; no new list
        // is built.
        return (List)subComments;
    }

    public void setChildNode(List<CommentEntity> childComments) {
        this.subComments = childComments;
    }

    private void ensureSubComments() {
        if (subComments == null) {
            subComments = new ArrayList<>();
        }
    }

    public static CommentEntityWrapper wrapComment(CommentEntity commentEntity) {
        return new CommentEntityWrapper(false, commentEntity);
    }

    public static List<CommentEntityWrapper> wrapComments(List<CommentEntity> commentEntities) {
        List<CommentEntityWrapper> commentEntityWrappers = new ArrayList<>();
        // Null or empty input yields an empty list; otherwise each entry becomes a collapsed
        // top-level wrapper, in input order.
        if (commentEntities != null && commentEntities.size() > 0) {
            for (CommentEntity commentEntity : commentEntities) {
                commentEntityWrappers.add(wrapComment(commentEntity));
            }
        }
        return commentEntityWrappers;
    }
}
