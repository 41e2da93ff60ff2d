/*
 * Shows user entities as rows with an avatar and a name, and can reorder them by how well each
 * name matches a search key. rankKey sorts the adapter's own list in place using getWeight and
 * then redraws the whole list.
 */
package com.bralatec.lib_common.ui.input;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

import java.util.Collections;
import java.util.Comparator;

public class AtFriendsAdapter extends BaseQuickAdapter<ImUserEntity, BaseViewHolder> {

    public AtFriendsAdapter() {
        super(R.layout.common_item_at_user);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ImUserEntity entity) {
        PendantAvatarWrapperLayout avatarPendantLayout = holder.getView(R.id.iv_avatar);
        TextView nameView = holder.getView(R.id.tv_name);

        String entireAvatar = "";
        String name = "";
        if (entity != null) {
            entireAvatar = UrlUtils.getEntireAvatar(entity.avatar);
            name = entity.name;
        }

        avatarPendantLayout.displayAvatar(entireAvatar);
        nameView.setText(name);
    }

    /**
     * An empty key leaves the order unchanged. Because the comparator compares o2 to o1, higher
     * weights come first: with key "an", "Anna" (weight 4) goes before "Dan" (3), which goes
     * before "Bob" (0). Collections.sort is stable, so names with equal weight keep their current
     * order.
     */
    public void rankKey(String key){
        if (key.isEmpty()) return;
        Collections.sort(getData(), new Comparator<ImUserEntity>() {
            @Override
            public int compare(ImUserEntity o1, ImUserEntity o2) {
                return getWeight(o2,key).compareTo(getWeight(o1,key));
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Matching ignores case: a name starting with the key scores 4, a name containing it elsewhere
     * scores 3, and any other name scores 0. A null entity or an empty key also scores 0.
     */
    private Integer getWeight(ImUserEntity imUserEntity,String k){
        Integer weight = 0;
        if (imUserEntity == null || TextUtils.isEmpty(k))return weight;
        String name = imUserEntity.getName().toUpperCase();
        String key = k.toUpperCase();
        if (name.startsWith(key)){
            weight = 4;
            return weight;
        }
        if (name.contains(key)){
            weight = 3;
            return weight;
        }
        return weight;
    }

}
