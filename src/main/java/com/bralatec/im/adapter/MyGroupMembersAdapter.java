/*
 * Shows a group's members as one flat RecyclerView list with pinned section headers. setData
 * stores the admin id, group id and type, and copies the input into OriginalList. initData then
 * rebuilds mDataList: a header and the admin first, then the remaining members sorted by pinyin,
 * with a header before each new pinyin value. Header rows are StubImUser objects whose userId is
 * "index", and getItemViewType uses that to pick a holder and to mark pinned rows. type selects
 * the row action: 1 long-press opens mute/remove actions, 2 tap offers a new group owner. After a
 * successful removal the list is rebuilt from OriginalList.
 */
package com.bralatec.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.section.group.adapter.PinnedHeaderAdapter;
import com.bralatec.im.vm.ChatGroupViewModel;
import com.bralatec.lib_base.bean.im.GroupUserInterface;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.TextSpanUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.utils.ContextUtils;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_chatmate.ui.dialog.GroupMembersActionDialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyGroupMembersAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM_TIME = 0;
    private static final int VIEW_TYPE_ITEM_CONTENT = 1;
    /**
     * Must be set (via setData) before initData or any click handler runs, because equals is
     * called on it directly.
     */
    private String adminId;
    /**
     * Uppercased pinyin of the last header written; a new header is added whenever the next
     * member's value differs.
     */
    private String lastIndex = "";
    private List<GroupUserInterface> mDataList = new ArrayList<>();
    /**
     * Full member list including the admin, copied before initData removes and sorts entries; the
     * source for rebuilding after a kick-out.
     */
    private final List<GroupUserInterface> OriginalList = new ArrayList<>();
    private boolean isDark = false;
    private String groupId;
    /**
     * 0 leaves rows without a click action, 1 enables the long-press dialog, 2 enables
     * owner-transfer on tap.
     */
    private int type;

    public MyGroupMembersAdapter(boolean isDark) {
        this.isDark = isDark;
    }

    private void initData(List<GroupUserInterface> list) {
        lastIndex = "";
        List<GroupUserInterface> uiList = new ArrayList<>();
        uiList.addAll(list);
        // An empty list returns before mDataList is replaced, so the rows from the previous call
        // stay.
        if (uiList.size() == 0) return;

        mDataList = new ArrayList<>();


        // Removes the admin from the list passed in, so when called from setData the caller's own
        // list loses that entry and is then sorted in place.
        GroupUserInterface admin = findAndRemoveAdmin(list);
        if (admin != null) {
            // Header row labelled "群主" placed above the admin.
            StubImUser indexBean1 = new StubImUser("index", "index", "群主");
            mDataList.add(indexBean1);
            mDataList.add(admin);
        }else {
            Log.e("MyGroupMembersAdapter", "admin is NULL");
        }

        printList(list);

        // Order: null members or null pinyin first, then any pinyin containing "#", then the rest
        // by String.compareTo. Example: pinyins null, "b", "#x", "a" sort to null, "#x", "a", "b".
        Collections.sort(list, new Comparator<GroupUserInterface>() {
            @Override
            public int compare(GroupUserInterface o1, GroupUserInterface o2) {
                if (o1 == null && o2 == null) {
                    return 0;
                }

                if (o1 == null || o1.namePinyin() == null) {
                    return (o2 == null || o2.namePinyin() == null) ? 0 : -1;
                }

                if (o2 == null || o2.namePinyin() == null) {
                    return 1;
                }

                if (o1.namePinyin().contains("#") && !o2.namePinyin().contains("#")) {
                    return -1;
                }if (!o1.namePinyin().contains("#") && o2.namePinyin().contains("#")) {
                    return 1;
                }
                if (o1.namePinyin().contains("#") && o2.namePinyin().contains("#")) {
                    return 0;
                }

                return o1.namePinyin().compareTo(o2.namePinyin());
            }
        });

        for (int i = 0; i < list.size(); i++) {
            String pinyin = list.get(i).namePinyin();
            // Members with null pinyin get no header; they sort first, so they appear directly
            // under the admin block.
            if (pinyin != null) {
                // The header text is the whole uppercased pinyin value, not a single letter.
                // Example: pinyins "a", "a", "b" produce A, member, member, B, member.
                String index = pinyin.toUpperCase();
                if ("".equals(lastIndex) || !index.equals(lastIndex)) {
                    // 添加分组索引数据
                    StubImUser indexBean = new StubImUser("index", "index", index);
                    mDataList.add(indexBean);
                    lastIndex = index;
                }
            }
            // 添加用户数据
            mDataList.add(list.get(i));
        }
        printList(list);
    }

    private GroupUserInterface findAndRemoveAdmin(List<GroupUserInterface> list) {
        for (int i = 0; i < list.size(); i++) {
            if (adminId.equals(list.get(i).userId())) {
                // Only the first member whose userId equals adminId is removed and returned; null
                // if none matches.
                return list.remove(i);
            }
        }
        return null;
    }


    public void setData(List<GroupUserInterface> datas, String adminId, String groupId, int type) {
        this.adminId = adminId;
        this.groupId = groupId;
        this.type = type;
        OriginalList.clear();
        OriginalList.addAll(datas);
        // Passes datas itself, not a copy, so the caller's list is modified; OriginalList was
        // copied first and still holds the admin.
        initData(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM_TIME) {//索引
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(isDark ? R.layout.im_item_group_members_index_dark : R.layout.im_item_group_members_index, parent, false));
        }

        return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(isDark ? R.layout.group_members_item_dark :R.layout.group_members_item, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TIME) {
            TitleHolder titleHolder = (TitleHolder) holder;
            // Header rows show the stub's name, which is either "群主" or the uppercased pinyin.
            titleHolder.mTextTitle.setText(mDataList.get(position).name());
        } else {
            ContentHolder contentHolder = (ContentHolder) holder;
            GroupUserInterface item = mDataList.get(position);
            contentHolder.ivAvatar.displayAvatar(UrlUtils.fixPhotoUrl(item.avatar()));
            contentHolder.tvName.setText(item.name());
            // The mute marker shows only for status "GAG"; any other value, including null, hides
            // it.
            if ("GAG".equals(item.muteStatus())) {
                contentHolder.ivjinyan.setVisibility(View.VISIBLE);
            } else {
                contentHolder.ivjinyan.setVisibility(View.GONE);
            }

            contentHolder.ivAvatar.setOnClickListener(new SingleClickListener() {
                @Override
                public void onRealClick(View v) {
                    RouterUserCenter.navigateUserCenterScreen(item.userId(), 0, null);
                }
            });
            // type 0 attaches no row listener; since holders are reused, this relies on type
            // staying the same for the adapter's lifetime.
            if(type==0){

            }else if(type==1){
                contentHolder.itemView.setOnLongClickListener(view -> {
                    onItemLongClick(view.getContext(), item);
                    return true;
                });
            }else if(type==2){
                contentHolder.itemView.setOnClickListener(view -> {
                    onItemClick(item);
                });
            }

        }
    }
    private void onItemClick(GroupUserInterface userInterface){
        // The current admin cannot be picked as the new owner.
        if(adminId.equals(userInterface.userId()))return;
        AppCompatActivity activity = ContextUtils.getTopActivity();
        if(activity==null)return;
        // The member's name inside the prompt is coloured, with a different colour in dark mode.
        SpannableStringBuilder stringBuilder = TextSpanUtil.markColorV2("确定选择"+userInterface.name()+"成为新群主吗？", userInterface.name(), Color.parseColor(isDark?"#FFFD596E":"#FFFF7385"));
        new ConfirmDialog.IntentBuilder(activity)
                .setContent(stringBuilder).setConfirmButtonText("Ok", null).setCancelButtonText("Cancel", null)
                .isDark(isDark)
                .setCallback(new ConfirmDialog.OnYesOrNoClickListener() {
                    @Override
                    public void confirm() {
                        // A fresh view model is created per confirmation; this adapter does not
                        // rebuild its rows after groupMasterChange.
                        ChatGroupViewModel vm = new ChatGroupViewModel();
                        vm.groupMasterChange(groupId, userInterface.userId());
                    }

                    @Override
                    public void cancel() {

                    }
                })
                .show(activity.getSupportFragmentManager(), "confirmDialog");
    }

    private void onItemLongClick(Context context, final GroupUserInterface user){
        // Nothing happens without a top activity or when the target is the admin.
        if(ContextUtils.getTopActivity()==null)return;
        if(adminId.equals(user.userId()))return;
        ChatGroupViewModel vm = new ChatGroupViewModel();
        GroupMembersActionDialogHelper helper = new GroupMembersActionDialogHelper();
        // The dialog is shown before its callback is attached.
        helper.showGroupMembersActionDialog(context, user, isDark);
        helper.setCallback(new GroupMembersActionDialogHelper.onBtnClickInterface() {
            @Override
            public void onGag() {
                // The boolean is true when the member is currently "GAG" and false when "NORMAL";
                // any other status does nothing. The adapter and mDataList are handed over with
                // the call.
                if ("GAG".equals(user.muteStatus())) {
                    vm.gagGroup(MyGroupMembersAdapter.this, mDataList, user, groupId, user, true);
                } else if ("NORMAL".equals(user.muteStatus())) {
                    vm.gagGroup(MyGroupMembersAdapter.this, mDataList, user, groupId, user, false);
                }
            }

            @Override
            public void onMoveMember() {
                SpannableStringBuilder stringBuilder = TextSpanUtil.markColorV2("确定将" + user.name() + "移出群聊吗？", user.name(), Color.parseColor(isDark?"#FFFD596E":"#FFFF7385"));
                AppCompatActivity activity = ContextUtils.getTopActivity();
                if(activity==null)return;
                new ConfirmDialog.IntentBuilder(activity)
                        .setContent(stringBuilder).setConfirmButtonText("Ok", null).setCancelButtonText("Cancel", null)
                        .isDark(isDark)
                        .setCallback(new ConfirmDialog.OnYesOrNoClickListener() {
                            @Override
                            public void confirm() {
                                vm.kickOutGroup(groupId, user.userId(), new NetCallback<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        // Removes only the first OriginalList entry with the
                                        // kicked user's id, then rebuilds the sections and headers
                                        // from that list.
                                        for (int i = 0; i < OriginalList.size(); i++) {
                                            if (OriginalList.get(i).userId().equals(user.userId())) {
                                                OriginalList.remove(i);
                                                break;
                                            }
                                        }
                                        // initData removes the admin from the list it gets, so pass a copy
                                        initData(new ArrayList<>(OriginalList));
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onErr(BusinessErrorException error) {
                                        ErrorHandler.showErrorMessage(error);
                                    }
                                });
                            }

                            @Override
                            public void cancel() {
                            }
                        })
                        .show(activity.getSupportFragmentManager(), "confirmDialog");
            }

            @Override
            public void onClose() {

            }
        });
    }
    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header stubs carry userId "index"; this check is the only thing separating header rows
        // from member rows.
        if ("index".equals(mDataList.get(position).userId())) {
            return VIEW_TYPE_ITEM_TIME;
        } else {
            return VIEW_TYPE_ITEM_CONTENT;
        }
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return getItemViewType(position) == VIEW_TYPE_ITEM_TIME;
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;

        TitleHolder(final View itemView) {
            super(itemView);
            mTextTitle = itemView.findViewById(R.id.imTvIndex);
        }

    }
    static class ContentHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        /**
         * Mute marker, shown only when the member's muteStatus is "GAG".
         */
        TextView ivjinyan;
        PendantAvatarWrapperLayout ivAvatar;

        ContentHolder(final View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            ivjinyan = itemView.findViewById(R.id.ivjinyan);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
        }

    }

    private void printList(List<GroupUserInterface> list) {

    }
}
