/*
 * Supplies a sectioned RecyclerView list of avatar pendants, where header rows and pendant rows
 * share one item interface and a common section type value. PendantAdapter renders both kinds of
 * row, and configureStickyHeader and createItemDecoration attach a pinned header and per-column
 * spacing to a RecyclerView showing that adapter. The spacing decoration asks the adapter for each
 * row's section header so it can count positions from the start of the section. A caller-supplied
 * CheckDecider marks the entity that is being previewed, and
 * notifyItemChanged(PointsAvatarItemWrapper) rebinds a single row after that selection changes.
 */
package com.bralatec.module_my.activity.points;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.JSectionEntity;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.points.AvatarPendantEntity;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.lib_common.widget.recyclerview.OnStickyChangeListener;
import com.bralatec.lib_common.widget.recyclerview.StickyHeadContainer;
import com.bralatec.lib_common.widget.recyclerview.StickyItemDecoration;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.LayoutItemPendantContentBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class PointsAvatarAdapters {

    /**
     * Content row of the list; sectionType and sectionName are read from the wrapped entity, so
     * the row falls under the header that was built with the same category.
     */
    public static class PointsAvatarItemWrapper extends JSectionEntity implements SectionEntity, AvatarPendantItem {

        public AvatarPendantEntity avatarPendantEntity;

        public PointsAvatarItemWrapper(AvatarPendantEntity avatarPendantEntity) {
            this.avatarPendantEntity = avatarPendantEntity;
        }

        @Override
        public int sectionType() {
            return this.avatarPendantEntity.getPendantCategory();
        }

        @Override
        public CharSequence sectionName() {
            return this.avatarPendantEntity.getPendantCategoryName();
        }

        @Override
        public boolean isHeader() {
            return false;
        }

        public static PointsAvatarItemWrapper wrap(AvatarPendantEntity item) {
            return new PointsAvatarItemWrapper(item);
        }

        /**
         * Equality depends only on the wrapped entity, so a new wrapper around an equal entity
         * still matches an existing row in getItemPosition.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PointsAvatarItemWrapper that = (PointsAvatarItemWrapper) o;
            return avatarPendantEntity.equals(that.avatarPendantEntity);
        }

        @Override
        public int hashCode() {
            return Objects.hash(avatarPendantEntity);
        }
    }

    /**
     * Shared row type for the adapter; sectionType is the key that getCurrentSectionHeaderPosition
     * uses to match content rows to their header.
     */
    public interface AvatarPendantItem extends SectionEntity {

        @Override
        boolean isHeader();

        int sectionType();

        CharSequence sectionName();
    }

    /**
     * Header row for one category; it keeps its category number and name as given and does not
     * override equals, so two header instances are never equal.
     */
    public static class PointsAvatarHeaderWrapper extends JSectionEntity implements SectionEntity, AvatarPendantItem {

        int pendantCategory;
        String pendantCategoryName;

        public PointsAvatarHeaderWrapper(int pendantCategory, String pendantCategoryName) {
            this.pendantCategory = pendantCategory;
            this.pendantCategoryName = pendantCategoryName;
        }

        @Override
        public boolean isHeader() {
            return true;
        }

        @Override
        public int sectionType() {
            return pendantCategory;
        }

        @Override
        public CharSequence sectionName() {
            return pendantCategoryName;
        }
    }


    public static class PendantAdapter extends BaseSectionQuickAdapter<AvatarPendantItem, BaseViewHolder> {

        public PendantAdapter() {
            // Header rows inflate the first layout and content rows the second; the list starts
            // empty and is filled later through the adapter's data methods.
            super(R.layout.layout_item_pendant_header_v2, R.layout.layout_item_pendant_content, new ArrayList<>());
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        protected void convertHeader(BaseViewHolder helper, AvatarPendantItem item) {
            helper.setText(R.id.tv_type_name, item.sectionName());
        }

        /**
         * A bind that carries payloads passes through super and then runs the full convert below,
         * so a payload update, such as the one sent by notifyItemChanged(PointsAvatarItemWrapper),
         * rebinds the whole row.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, AvatarPendantItem avatarPendantItem, @NonNull List<?> payloads) {
            super.convert(holder, avatarPendantItem, payloads);

            convert(holder, avatarPendantItem);
        }

        // View tag key under which the item's binding is cached
        private int tag = 2146959361;

        /**
         * Walks backward from itemPosition to the nearest header with the same sectionType. It
         * returns itemPosition itself when that row is such a header, and -1 when no match is
         * found before index 0. For example, with a header at 4 and content at 5 to 9, a call with
         * 8 returns 4.
         */
        public int getCurrentSectionHeaderPosition(int itemPosition) {
            AvatarPendantItem avatarPendantItem = getItem(itemPosition);

            int sectionType = avatarPendantItem.sectionType();

            int position = itemPosition;

            while (position >= 0) {

                avatarPendantItem = getItem(position);

                if (avatarPendantItem.isHeader()) {
                    if (avatarPendantItem.sectionType() == sectionType) {
                        return position;
                    }
                }

                --position;
            }

            return -1;
        }

        /**
         * Colors for the price digits and for the owned and not-owned status badges.
         */
        int mPriceColor = Color.parseColor("#FFB23B");
        int mPendantOwnedColor = Color.parseColor("#BBFF7385");
        int mPendantNotOwnedColor = Color.parseColor("#C1C1C1");

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AvatarPendantItem item) {
            // The cast assumes every non-header row is a PointsAvatarItemWrapper; any other
            // AvatarPendantItem placed in a content position would throw here.
            PointsAvatarItemWrapper pointsAvatarItemWrapper = (PointsAvatarItemWrapper) item;

            // The binding is created once per item view and cached under the tag key, so recycled
            // views reuse it instead of binding again.
            LayoutItemPendantContentBinding binding = (LayoutItemPendantContentBinding) helper.itemView.getTag(tag);
            if (binding == null) {
                binding = DataBindingUtil.bind(helper.itemView);

                helper.itemView.setTag(tag, binding);
            }

            int colorInt = pointsAvatarItemWrapper.avatarPendantEntity.getThemeColorInt();

            // A theme color of 0 is treated as unset and replaced by the fixed fallback background
            // color.
            if (colorInt != 0) {
                binding.viewPendantImageBackground.setBackgroundColor(colorInt);
            } else {
                binding.viewPendantImageBackground.setBackgroundColor(0xFFFFE1BD);
            }

            binding.tvPendantName.setText(pointsAvatarItemWrapper.avatarPendantEntity.getTitle());

            if (pointsAvatarItemWrapper.avatarPendantEntity.canExchangeDirectly()) {
                // The highlight span runs from 0 to length minus 2, which covers only the price
                // and leaves out the two-character suffix. For example, a price of 120 gives a
                // 5-character text, so characters 0 to 3 ("120") are enlarged and colored.
                String priceText = String.format("%s积分", pointsAvatarItemWrapper.avatarPendantEntity.getPrice());

                binding.tvPendantPrice.setText(SpanUtil.createPriceText(priceText, 1.4f, 0,
                        priceText.length() - 2, mPriceColor));
            } else {
                binding.tvPendantPrice.setText("任务获得");
            }

            if (pointsAvatarItemWrapper.avatarPendantEntity.isOwning()) {
                binding.tvPendantGainStatus.setText("已获得");

                binding.tvPendantGainStatus.getHelper().setBackgroundColorNormal(mPendantOwnedColor);
            } else {
                binding.tvPendantGainStatus.setText("未获得");

                binding.tvPendantGainStatus.getHelper().setBackgroundColorNormal(mPendantNotOwnedColor);
            }

            boolean isWearing = pointsAvatarItemWrapper.avatarPendantEntity.isWearing();
            if (isWearing) {
                binding.tvPendantWearingStatus.setVisibility(View.VISIBLE);
            } else {
                binding.tvPendantWearingStatus.setVisibility(View.GONE);
            }

            // A worn or checked pendant is shown as a preview over the user's own avatar, and the
            // preview label appears only when the pendant is checked but not worn. Any other
            // pendant shows its cover image instead, with the default avatar used while loading
            // and on error.
            if (isWearing || isItemChecked(pointsAvatarItemWrapper.avatarPendantEntity)) {
                if (isWearing) {
                    binding.tvPreviewStatus.setVisibility(View.GONE);
                } else {
                    binding.tvPreviewStatus.setVisibility(View.VISIBLE);
                }

                binding.layoutPendantImage.setVisibility(View.VISIBLE);
                binding.ivPendantImage.setVisibility(View.GONE);

                // Reads the current profile's avatar on each bind, so a changed avatar appears the
                // next time the row is bound.
                String userAvatarUrl = UserManager.getInstance().getUserProfile().avatar;
                binding.layoutPendantImage.displayAvatar(userAvatarUrl, pointsAvatarItemWrapper.avatarPendantEntity.getWearImage());
            } else {
                binding.tvPreviewStatus.setVisibility(View.GONE);
                binding.layoutPendantImage.setVisibility(View.GONE);
                binding.ivPendantImage.setVisibility(View.VISIBLE);

                ImageViewExtKt.load(binding.ivPendantImage,
                        pointsAvatarItemWrapper.avatarPendantEntity.getCoverImage(),
                        R.mipmap.common_default_avatar_big, R.mipmap.common_default_avatar_big,
                        R.mipmap.common_default_avatar_big, false, true,
                        false, null);
            }
        }

        /**
         * Looks up the row through the wrapper's entity-based equals and does nothing when it is
         * absent (position -1). The non-empty payload routes the bind through the payload overload
         * above.
         */
        public void notifyItemChanged(PointsAvatarItemWrapper item) {
            int position = getItemPosition(item);
            if (position >= 0) {
                notifyItemChanged(position, "");
            }
        }

        /**
         * Optional hook that decides which entity counts as checked; with none set, no row is
         * checked and only worn pendants show the avatar preview.
         */
        private CheckDecider<AvatarPendantEntity> mCheckDecider;

        private boolean isItemChecked(AvatarPendantEntity itemData) {
            if (mCheckDecider != null) {
                return mCheckDecider.isItemChecked(itemData);
            }

            return false;
        }

        public void setCheckDecider(CheckDecider<AvatarPendantEntity> checkDecider) {
            this.mCheckDecider = checkDecider;
        }

        public interface CheckDecider<T> {
            boolean isItemChecked(T itemData);
        }
    }

    /**
     * Pins the current section's name in the container while scrolling. The data callback fills
     * the label from the adapter item at the reported position and ignores negative positions.
     */
    public static void configureStickyHeader(RecyclerView recyclerView, StickyHeadContainer container,
                                              PendantAdapter adapter) {

        final TextView typeName = container.findViewById(R.id.tv_type_name);

        container.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                if (pos >= 0) {
                    AvatarPendantItem item = adapter.getItem(pos);

                    typeName.setText(item.sectionName());
                }
            }
        });

        // The list passed here is the set of item types the decoration treats as sticky.
        StickyItemDecoration itemDecoration = new StickyItemDecoration(container, Arrays.asList(-99));
        itemDecoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onScrollable(int offset) {
                // Shifts the pinned header by the given offset, for example as the next section's
                // header pushes it up, and keeps it visible.
                container.scrollChild(offset);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInVisible() {
                // Resets the container's scroll and hides it when there is no header to pin.
                container.reset();
                container.setVisibility(View.INVISIBLE);
            }
        });
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Builds a decoration that spaces content rows as a three-column grid counted from their
     * section header, and gives header rows no left, right, top or bottom offset.
     */
    public static RecyclerView.ItemDecoration createItemDecoration(PendantAdapter adapter) {
        return new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int adapterPosition = parent.getChildAdapterPosition(view);
                // Rows that are being removed or are not yet laid out report a negative position
                // and get no offsets.
                if (adapterPosition < 0) {
                    return;
                }

                AvatarPendantItem avatarPendantItem = adapter.getItem(adapterPosition);
                if (avatarPendantItem.isHeader()) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                } else {
                    int currentSectionHeaderPosition = adapter.getCurrentSectionHeaderPosition(adapterPosition);

                    int columnCount = 3;
                    // Position is counted from the header, so the first item of a section has
                    // inSectionPosition 1. With a header at 4, items 5, 6 and 7 get columnIndex 1,
                    // 2 and 0. If no header is found (-1), the count instead starts at
                    // adapterPosition + 1.
                    int inSectionPosition = adapterPosition - currentSectionHeaderPosition;

                    int columnIndex = inSectionPosition % columnCount;
                    int extraSidePadding = ConvertUtils.dp2px(3);

                    // Each of the three columns gets a combined left and right inset of 6dp, split
                    // differently by column: 3dp on both sides for index 2, 6dp on the right for
                    // index 1, and 6dp on the left for index 0.
                    if (columnIndex == columnCount - 1) {
                        outRect.left = extraSidePadding;
                        outRect.right = extraSidePadding;
                    } else if (columnIndex == 1) {
                        outRect.left = 0;
                        outRect.right = extraSidePadding * 2;
                    } else
                    if (columnIndex == 0) {
                        outRect.left = extraSidePadding * 2;
                        outRect.right = 0;
                    }

                    // Because counting starts at 1, inSectionPosition values 1 to 3 make up the
                    // first row and get no top gap, while 4 and later get a 10dp gap above.
                    boolean belongToTopRow = inSectionPosition <= columnCount;
                    if (!belongToTopRow) {
                        int extraTopPadding = ConvertUtils.dp2px(10);
                        outRect.top = extraTopPadding;
                    } else {
                        outRect.top = 0;
                    }
                }

                outRect.bottom = 0;
            }
        };
    }
}
