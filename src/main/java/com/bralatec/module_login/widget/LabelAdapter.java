/*
 * Feeds a RecyclerView from a flat list in which LabelTitle items become single-text header rows
 * and every other item becomes a row of selectable labels. Group rows are bound from a
 * ContentLabelGroup, which holds both the labels and the set of checked ones. A tap on a label
 * first asks the optional OnLabelClickListener whether to allow it. If allowed, the tap toggles
 * the item in the group and then reports the new state back to the listener. Label text and image
 * URLs for both group row kinds come from one shared LabelTextProviderImpl.
 */
package com.bralatec.module_login.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.widget.LabelsView;
import com.bralatec.module_login.R;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any code
     * other than TYPE_GROUP yields a title row.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_GROUP = 2;

    private Context mContext;
    /**
     * Backing list read by position; it may be null, in which case getItemCount reports 0. The
     * caller's list itself is stored, so later edits to it need a notify call to show.
     */
    private List<LabelItemInterface> mDataList;
    private OnLabelClickListener mOnLabelClickListener;
    private LabelTextProviderImpl mProvider = new LabelTextProviderImpl();
    private ListCheckedHolder<LabelItemInterface> mCheckedHolder;

    public LabelAdapter(Context context, List<LabelItemInterface> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.mOnLabelClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        LabelItemInterface labelItemInterface = mDataList.get(position);

        // Anything that is not a LabelTitle, including items outside BaseContentLabelGroup, is
        // treated as a group row.
        if (labelItemInterface instanceof LabelTitle) {
            return TYPE_TITLE;
        } else if(labelItemInterface instanceof BaseContentLabelGroup) {
            return TYPE_GROUP;
        } else {
            return TYPE_GROUP;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Group rows use the V2 holder, whose LabelsViewExt supports two tile styles; every other
        // view type inflates a title row.
        if (viewType == TYPE_GROUP) {
            return new GroupViewHolderV2(parent);
        } else {
            return new TitleViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LabelItemInterface labelItemInterface = mDataList.get(position);
        // Each non-title item is cast to ContentLabelGroup, so a list entry that is neither a
        // LabelTitle nor a ContentLabelGroup throws ClassCastException here.
        if (holder instanceof GroupViewHolderV2) {
            ((GroupViewHolderV2) holder).bind((ContentLabelGroup) labelItemInterface, mProvider, mOnLabelClickListener);
        } else if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).bind((ContentLabelGroup) labelItemInterface, mProvider, mOnLabelClickListener);
        } else {
            ((TitleViewHolder) holder).bind((LabelTitle) labelItemInterface);
        }
    }

    @Override
    public int getItemCount() {
        if(mDataList == null) {
            return 0;
        }
        return mDataList.size();
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TitleViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_label_title, parent, false));
            textView = itemView.findViewById(R.id.tv_label_title);
        }

        void bind(LabelTitle labelTitle) {
            textView.setText(labelTitle.getTitle());
        }
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        LabelsView labelsView;

        public GroupViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_label_group, parent, false));
            labelsView = itemView.findViewById(R.id.layout_labels);
        }

        void bind(final ContentLabelGroup labelGroup, LabelsView.LabelTextProvider<LabelItemInterface> provider, final OnLabelClickListener labelClickListener) {
            labelsView.setMinSelect(-1);
            labelsView.setLabels(labelGroup.getLabels(), provider);
            if(labelGroup.isSingleChoice()) {
                labelsView.setSelectType(LabelsView.SelectType.SINGLE);
            } else {
                labelsView.setSelectType(LabelsView.SelectType.MULTI);
            }

            // The listener is re-created on every bind so that it captures the group shown by this
            // recycled row now, not the one it showed before.
            labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public boolean onLabelClick(View label, Object data, int position) {
                    if(data instanceof LabelContent) {
                        boolean currentCheckedStatus = labelGroup.isItemChecked((LabelContent) data);
                        // With no listener, every tap is allowed.
                        boolean allowedCheckedDecided = true;
                        if(labelClickListener != null) {
                            // The listener sees the state before the toggle and may veto it by
                            // returning false; the group is then left unchanged and no
                            // onLabelClick follows.
                            allowedCheckedDecided = labelClickListener.checkLabelClick((LabelContent) data, currentCheckedStatus);
                        }
                        if (allowedCheckedDecided) {
                            // Toggle: an unchecked label is added to the group's checked items and
                            // reported with added = true, while a checked one is removed and
                            // reported with false.
                            boolean added = false;
                            if (labelGroup.isItemChecked((LabelContent) data)) {
                                labelGroup.removeCheckedItem((LabelContent) data);
                            } else {
                                labelGroup.addCheckedItem((LabelContent) data);
                                added = true;
                            }
                            if(labelClickListener != null) {
                                labelClickListener.onLabelClick((LabelContent) data, added);
                            }
                        }

                        // The veto result is handed back to LabelsView; taps on data that is not a
                        // LabelContent return false without touching the group.
                        return allowedCheckedDecided;
                    }
                    return false;
                }
            });
            // Applied after setLabels so that the group's checked indices refer to the label views
            // just built.
            labelsView.setSelects(labelGroup.getCheckedIndex());
        }
    }

    static class GroupViewHolderV2 extends RecyclerView.ViewHolder {
        LabelsViewExt labelsView;

        public GroupViewHolderV2(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_label_group_v2, parent, false));
            labelsView = itemView.findViewById(R.id.layout_labels);
        }

        /**
         * Same selection flow as GroupViewHolder.bind, with the tile style picked first.
         */
        void bind(final ContentLabelGroup labelGroup, LabelsView.LabelTextProvider<LabelItemInterface> provider, final OnLabelClickListener labelClickListener) {
            // The TAG_DISPOSITION group uses style 2 and all others use style 1. The style must be
            // set before setLabels because LabelsViewExt picks each tile's layout when the tile is
            // added.
            if (LabelItemInterface.TAG_DISPOSITION.equals(labelGroup.getId())) {
                labelsView.setItemStyle(LabelsViewExt.ITEM_STYLE_2);
            } else {
                labelsView.setItemStyle(LabelsViewExt.ITEM_STYLE_1);
            }

            labelsView.setMinSelect(-1);
            labelsView.setLabels(labelGroup.getLabels(), provider);
            if(labelGroup.isSingleChoice()) {
                labelsView.setSelectType(LabelsView.SelectType.SINGLE);
            } else {
                labelsView.setSelectType(LabelsView.SelectType.MULTI);
            }

            labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public boolean onLabelClick(View label, Object data, int position) {
                    if(data instanceof LabelContent) {
                        boolean currentCheckedStatus = labelGroup.isItemChecked((LabelContent) data);
                        boolean allowedCheckedDecided = true;
                        if(labelClickListener != null) {
                            allowedCheckedDecided = labelClickListener.checkLabelClick((LabelContent) data, currentCheckedStatus);
                        }
                        if (allowedCheckedDecided) {
                            boolean added = false;
                            if (labelGroup.isItemChecked((LabelContent) data)) {
                                labelGroup.removeCheckedItem((LabelContent) data);
                            } else {
                                labelGroup.addCheckedItem((LabelContent) data);
                                added = true;
                            }
                            if(labelClickListener != null) {
                                labelClickListener.onLabelClick((LabelContent) data, added);
                            }
                        }

                        return allowedCheckedDecided;
                    }
                    return false;
                }
            });
            labelsView.setSelects(labelGroup.getCheckedIndex());
        }
    }

    /**
     * Callback pair for label taps. checkLabelClick runs first with the current checked state and
     * decides whether the toggle happens. onLabelClick runs only after an allowed toggle, with
     * true when the label became checked.
     */
    public interface OnLabelClickListener {
        boolean checkLabelClick(LabelContent labelItem, boolean currentSelected);
        void onLabelClick(LabelContent labelItem, boolean isSelected);
    }

    /**
     * Supplies the text and image for each label: a LabelContent gives its name and image URL, a
     * LabelTitle gives its title, and anything else gives its toString.
     */
    static class LabelTextProviderImpl implements LabelsView.LabelTextProvider<LabelItemInterface> {
        @Override
        public CharSequence getLabelText(View label, int position, LabelItemInterface data) {
            if(data instanceof LabelContent) {
                return ((LabelContent) data).getName();
            } else if(data instanceof LabelTitle) {
                return ((LabelTitle) data).getTitle();
            } else {
                return data.toString();
            }
        }

        @Override
        public String getLabelUrl(View label, int position, LabelItemInterface data) {
            if(data instanceof LabelContent) {
                return ((LabelContent) data).getImageUrl();
            } else {
                // A null URL makes LabelsViewExt show the default avatar instead of loading an
                // image.
                return null;
            }
        }
    }
}
