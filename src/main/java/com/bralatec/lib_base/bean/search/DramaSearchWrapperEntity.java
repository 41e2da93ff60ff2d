/*
 * Carries a search result's snippet list on top of the fields inherited from
 * BaseSearchResultWrapperEntity, and keeps it protected so subclasses can reach it directly.
 */
package com.bralatec.lib_base.bean.search;

import com.bralatec.lib_base.data.pojo.DramaItemEntity;

import java.io.Serializable;
import java.util.List;

public class DramaSearchWrapperEntity extends BaseSearchResultWrapperEntity implements Serializable {

    protected List<DramaItemEntity> snippets;

    public List<DramaItemEntity> getSnippets() {
        return snippets;
    }

    public void setSnippets(List<DramaItemEntity> snippets) {
        this.snippets = snippets;
    }
}
