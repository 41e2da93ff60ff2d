/*
 * Shows a dialog, anchored to the top and without dimming, that lists gallery folders and lets the
 * user pick one. setData may run before or after the dialog is created: update() does nothing
 * until onCreate has found the list view, and onCreate then calls update() again so the data shows
 * once the layout exists. Each row gets both its folder and this picker through data binding, so
 * the row layout can call clickItem. clickItem leaves only the chosen folder selected and passes
 * the whole list to the callback.
 */
package com.bralatec.lib_gallery.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_base.bean.gallery.GalleryFolder;
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder;
import com.bralatec.module_publish.R;
import com.bralatec.module_publish.databinding.GalleryItemFolderBinding;

import java.util.List;

public class GalleryFolderPicker extends Dialog {
    private RecyclerView vList;
    private Callback mCallback;
    private List<GalleryFolder> mData;

    public GalleryFolderPicker setData(List<GalleryFolder> data) {
        mData = data;
        update();
        return this;
    }

    public GalleryFolderPicker setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public GalleryFolderPicker(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_folder_dialog);
        // Tapping the margin view around the list closes the dialog and leaves the selection
        // unchanged.
        findViewById(R.id.gallery_folder_margin).setOnClickListener(it -> {
            dismiss();
        });
        vList = this.findViewById(R.id.gallery_folder_list);
        update();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These attributes are applied on each start, so the dialog spans the full width, sits at
        // the top, dims nothing behind it and draws on a transparent background.
        getWindow().getAttributes().horizontalMargin = 0;
        getWindow().getAttributes().gravity = Gravity.TOP;
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().dimAmount = 0;
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    void update() {
        // Before onCreate the list view has not been looked up, so the update waits; onCreate
        // repeats this call once the view exists.
        if (vList == null) return;

        RecyclerView.Adapter adapter = vList.getAdapter();
        // The adapter is built once and reused; setting it again makes the list rebind against
        // whatever mData holds now.
        if (adapter == null) {
            adapter = new RecyclerView.Adapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = getLayoutInflater().inflate(R.layout.gallery_item_folder, parent, false);
                    return new BindingViewHolder(view);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    BindingViewHolder<GalleryItemFolderBinding> viewHolder = (BindingViewHolder<GalleryItemFolderBinding>) holder;
                    GalleryItemFolderBinding binding = viewHolder.getDataBinding();
                    if (binding == null) return;

                    // position is always below getItemCount, so mData is non-null whenever a row
                    // is bound.
                    binding.setIt(mData.get(position));
                    binding.setVm(GalleryFolderPicker.this);
                }

                @Override
                public int getItemCount() {
                    // With null data the list is simply empty instead of failing.
                    return mData == null ? 0 : mData.size();
                }
            };
        }
        vList.setAdapter(adapter);
    }

    public void clickItem(GalleryFolder it) {
        // Picking the folder that is already selected only closes the dialog, and the callback is
        // not called.
        if (!it.selected) {
            // Every flag is cleared first so that the picked folder is the only one left selected.
            for (GalleryFolder folder : mData) folder.selected = false;
            it.selected = true;
            if (mCallback != null) {
                mCallback.onResult(mData);
            }
        }
        dismiss();
    }

    /**
     * Receives the full folder list after the selection changed; the picked folder is the one
     * whose selected flag is true.
     */
    public interface Callback {
        void onResult(List<GalleryFolder> data);
    }
}
