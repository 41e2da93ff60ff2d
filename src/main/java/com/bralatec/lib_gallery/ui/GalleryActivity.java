/*
 * Lets the user pick images or videos from the device media store, grouped by folder, and hands
 * the chosen items back to the caller. It can also route them first to recording, cutting, joining
 * or single-picture editing screens. On start it checks storage permission, then runs a one-shot
 * CursorLoader whose rows become GalleryItem objects grouped into folders, with an all-items
 * folder put first. update() shows the chosen folder in the grid and re-links the shared
 * checkedItems list to the loaded objects, while clickItem and clickCancel keep each item's order
 * label equal to its position in that list. Results from the sub-screens pass through
 * CallbackHandle, which usually replaces the selection before the activity finishes.
 */
package com.bralatec.lib_gallery.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ObservableField;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.module.singlepic.TCSinglePicEditorActivityV2;
import com.tencent.qcloud.ugckit.ui.TCPictureJoinActivity;
import com.tencent.qcloud.ugckit.ui.TCVideoCutActivity;
import com.tencent.qcloud.ugckit.ui.TCVideoJoinerActivity;
import com.tencent.qcloud.ugckit.ui.TCVideoRecordActivity;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.gallery.GalleryFolder;
import com.bralatec.lib_base.bean.gallery.GalleryItem;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_common.common.PermissionsExplainHelper;
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.lib_common.utils.permisson.SimplePermissionChecker;
import com.bralatec.lib_gallery.util.CallbackHandle;
import com.bralatec.module_publish.R;
import com.bralatec.module_publish.databinding.GalleryActivityBinding;
import com.bralatec.module_publish.databinding.GalleryItemBinding;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own loader callback and as the click handler for the four bottom action buttons, so
 * onClick dispatches by view id.
 */
public class GalleryActivity extends BaseActivity<GalleryActivityBinding, BaseViewModel> implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    /**
     * Request codes shared by requestPermissions and startActivityForResult;
     * onRequestPermissionsResult and onActivityResult branch on them, so each value must stay
     * distinct.
     */
    public static final int REQ_LOAD = 0xff00;
    public static final int REQ_CAMERA = 0xff01;
    public final static int REQ_VIDOE_CUT_EDIT = 0xff02;
    public final static int REQ_PIC_JOIN_VIDEO = 0xff03;
    public final static int REQ_VIDEO_JOIN_VIDEO = 0xff04;
    /**
     * Five minutes in milliseconds. clickItem refuses a video at or above this, so a clip of
     * exactly 300000 ms is rejected.
     */
    public final static long MAX_TIME_MILLISECOND = 5 * 60 * 1000L;
    String TAG = "GalleryActivity";
    /**
     * Intent extra read in initView for preselected items; only an ArrayList value is taken.
     */
    public static String PARAM_ITEMS_KEY = "items";
    /**
     * Extra under which the selection goes back to the caller in every result intent built here.
     */
    public static String RESULT_KEY = "checkedItems";
    /**
     * Holds one placeholder folder until the loader finishes, then the loaded folders; this is the
     * list the folder picker is given.
     */
    List<GalleryFolder> folders;
    // 0 单图   1 视频模式
    int videoMode = 0;
    //编辑模式  0 不编辑 1可以编辑
    int editMode = 1;
    /**
     * Set once storage permission is found granted and load() has run; it guards onStart and the
     * permission callback so the query is started only once.
     */
    boolean hasLoad;

    /**
     * Turns the data of each sub-screen result into a GalleryItem, or null, inside
     * onActivityResult.
     */
    private final CallbackHandle callBackHandle = new CallbackHandle();

    /**
     * Selection in tap order; an item's order string is its 1-based position here, so the third
     * item tapped gets "3".
     */
    public final ArrayList<GalleryItem> checkedItems = new ArrayList<>();
    /**
     * Title bound in the layout; update sets it to the folder name, or to the gallery_all string
     * when the name is null.
     */
    public final ObservableField<String> folderTitle = new ObservableField<>();

    @Override
    public int layoutId() {
        return R.layout.gallery_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);

        Intent intent = getIntent();
        if (intent != null) {
            // Both modes default to 1 when the extra is absent, so a plain intent opens video mode
            // with editing on; the field's initial 0 holds only without an intent.
            videoMode = intent.getIntExtra("videoMode", 1);
            editMode = intent.getIntExtra("editMode", 1);
            // Preselected items are copied into checkedItems before the first update, so update
            // can later swap them for the matching loaded objects and renumber them.
            Object items = intent.getSerializableExtra(PARAM_ITEMS_KEY);
            if (items instanceof ArrayList) {
                final List<GalleryItem> srcItems = (List<GalleryItem>) items;
                ArrayList<GalleryItem> tempItems = new ArrayList<>();
                for (GalleryItem item : srcItems) {
                    boolean add = tempItems.add(item);
                    System.out.println(add);
                }
                checkedItems.addAll(tempItems);
            }
        }

        // The layout binds this activity as its vm, which gives it access to folderTitle and the
        // click methods.
        binding.setVm(this);
        // The adapter keeps this activity so each cell can bind it as its vm too.
        binding.galleryList.setAdapter(new GalleryAdapter(R.layout.gallery_item, this));

        // Until the loader delivers, the grid shows a one-folder list built by
        // GalleryFolder.temp(1).
        if (this.folders == null) {
            this.folders = Collections.singletonList(GalleryFolder.temp(1));
        }
        this.update(folders);

        // Each action button reaches onClick through an OnSingleClickListener built with 2000.
        findViewById(R.id.gallery_action_join_video).setOnClickListener(new OnSingleClickListener(this, 2000));
        findViewById(R.id.gallery_action_join_image).setOnClickListener(new OnSingleClickListener(this, 2000));
        findViewById(R.id.gallery_action_edit_video).setOnClickListener(new OnSingleClickListener(this, 2000));
        findViewById(R.id.gallery_action_ok).setOnClickListener(new OnSingleClickListener(this, 2000));
    }

    @Override
    protected void onResume() {
        // Each return to the foreground makes the edit and join buttons clickable again; the null
        // checks keep this harmless if a button is absent from the layout.
        super.onResume();
        final View joinVideoButton = findViewById(R.id.gallery_action_join_video);
        if (joinVideoButton != null) {
            joinVideoButton.setClickable(true);
        }
        final View editVideoButton = findViewById(R.id.gallery_action_edit_video);
        if (editVideoButton != null) {
            editVideoButton.setClickable(true);
        }

        final View joinImageButton = findViewById(R.id.gallery_action_join_image);
        if (joinImageButton != null) {
            joinImageButton.setClickable(true);
        }
    }

    private void showConfirmDialog() {
        // Bottom sheet offering publish, edit and cancel. Publish returns the selection through
        // confirm, edit goes to goVideoCut, and each choice dismisses the dialog after acting.
        final Dialog dialog = new Dialog(GalleryActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(GalleryActivity.this).inflate(R.layout.pop_show_confim, null);
        TextView tvPublish = (TextView) contentView.findViewById(R.id.tv_publish);
        TextView tvEdit = (TextView) contentView.findViewById(R.id.tv_edit);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
                dialog.dismiss();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goVideoCut();
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //将布局设置给Dialog
        dialog.setContentView(contentView);
        // Bottom gravity, zero decor padding and MATCH_PARENT width make the sheet span the full
        // screen width at the bottom; the padding reset removes the window inset so the width
        // reaches both edges.
        dialog.getWindow().setGravity(Gravity.BOTTOM);//可设置dialog的位置
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.show();
    }


    /**
     * 新版本弹窗
     */
    private void showConfirmDialogV2() {
        // Same bottom sheet as showConfirmDialog, but the edit entry gets a photo or video icon
        // and label from videoMode. onClick opens this one for OK whenever videoMode is not 0.
        final Dialog dialog = new Dialog(GalleryActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(GalleryActivity.this).inflate(R.layout.pop_show_confim_v2, null);


        ImageView ivIcon = (ImageView) contentView.findViewById(R.id.ivIconEdit);
        TextView tvPublishTitle = (TextView) contentView.findViewById(R.id.tvEdit);
        // videoMode 0 means photo editing; any other value is treated as video.
        if (videoMode == 0) {
            ivIcon.setImageResource(R.drawable.gallery_icon_edit_image);
            tvPublishTitle.setText("编辑照片");
        } else {
            ivIcon.setImageResource(R.drawable.gallery_icon_edit_video);
            tvPublishTitle.setText("编辑视频");
        }

        LinearLayout llPublish = (LinearLayout) contentView.findViewById(R.id.llPublish);

        LinearLayout llEdit = (LinearLayout) contentView.findViewById(R.id.llEdit);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        llPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
                dialog.dismiss();
            }
        });

        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit goes through goVideoCut, which picks the cutter, the joiner or the picture
                // editor from the selection.
                goVideoCut();
                dialog.dismiss();
            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(contentView);
        // Same full-width bottom placement as in showConfirmDialog.
        dialog.getWindow().setGravity(Gravity.BOTTOM);//可设置dialog的位置
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.show();
    }

    /**
     * Returns the whole selection with RESULT_OK and closes. This is the only place that uses
     * RESULT_OK; the sub-screen paths in onActivityResult pass their request code as the result
     * code.
     */
    private void confirm() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY, checkedItems);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // OK in photo mode (videoMode 0) returns the selection at once; in any other mode it first
        // asks through the bottom sheet.
        if (v.getId() == R.id.gallery_action_edit_video) {
            clickVideoCutEdit(v);
        } else if (v.getId() == R.id.gallery_action_join_image) {
            clickPicJoinEdit(v);
        } else if (v.getId() == R.id.gallery_action_ok) {
            if (videoMode == 0) {
                confirm();
            } else {
                showConfirmDialogV2();
            }
        } else if (v.getId() == R.id.gallery_action_join_video) {
            clickVideoJoinEdit(v);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hides the rationale that was shown just before the request was made.
        PermissionsExplainHelper.hideExplain();
        // For REQ_LOAD it starts the query only if it has not started yet and every permission was
        // granted. The early return means super only sees REQ_CAMERA and other codes.
        if (requestCode == REQ_LOAD) {
            if (!hasLoad) {
                // The local shadows the field. On denial the field stays false, so the next
                // onStart asks again.
                boolean hasLoad = checkPermissions(grantResults);
                if (hasLoad) {
                    this.load();
                }
                this.hasLoad = hasLoad;
            }
            return;
        } else if (requestCode == REQ_CAMERA) {
            // Camera and audio granted opens the recorder; any denial shows the dialog that points
            // to system settings.
            boolean havePermission = checkPermissions(grantResults);
            if (havePermission) {
                startCamera();
            } else {
                showRefusePermissionDialog();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showRefusePermissionDialog() {
        // Offers the system permission settings page or leaving; cancel dismisses the dialog and
        // finishes the activity.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View contentView = LayoutInflater.from(this).inflate(R.layout.gallery_refuse_permission_dialog, null);
        contentView.findViewById(R.id.llConfirm).setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimplePermissionChecker.openPermissionSetting(GalleryActivity.this);
                dialog.dismiss();
            }
        }, 1000));
        View llCancel = contentView.findViewById(R.id.llCancel);
        llCancel.setVisibility(View.VISIBLE);
        llCancel.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // The dialog takes 85% of the screen width; for example, a 1080 px wide screen gives 918
        // px.
        params.width = (int) (DisplayUtils.getScreenWidthPixels(getContext()) * .85);
        dialog.getWindow().setAttributes(params);
        dialog.show();
        //将布局设置给Dialog
        dialog.setContentView(contentView);
    }

    @Override
    public void onStart() {
        // Runs on every start until hasLoad is set. With both storage permissions it loads at
        // once; otherwise, on API 23 and up, it shows a rationale and requests them with REQ_LOAD.
        super.onStart();

        if (!hasLoad) {
            boolean hasLoad = this.checkPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            if (hasLoad) {
                this.load();
            } else if (Build.VERSION.SDK_INT >= 23) {
                PermissionsExplainHelper.showExplainDelayed(getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_storage));

                this.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, REQ_LOAD);
            }
            // Stays false while the request is pending; onRequestPermissionsResult sets it when
            // the grant arrives.
            this.hasLoad = hasLoad;
        }
    }

    /**
     * An empty grantResults array counts as not granted.
     */
    boolean checkPermissions(int[] grantResults) {
        // Null is treated like empty. Any single denial fails the whole request, so {GRANTED,
        // DENIED} gives false.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the current grant state of each named permission; an empty argument list yields true
     * because the loop never runs.
     */
    boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            return false;
        }
        return true;
    }

    void load() {
        // Loader id 0 with no args. initLoader reuses a live loader with that id, and
        // onLoadFinished destroys it, so a later call here runs a fresh query.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries the image table by default and the video table when videoMode is 1, newest first
        // by DATE_ADDED.
        String[] columns;
        GalleryItem it = new GalleryItem();
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        columns = it.getColumns();
        if (videoMode == 1) {
            baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            // For images, the duration column is dropped from GalleryItem's column list;
            // onLoadFinished reads duration only in video mode.
            List<String> list = new ArrayList<>();
            for (String column : columns) {
                if (!column.equals("duration")) {
                    list.add(column);
                }
            }
            columns = new String[list.size()];
            list.toArray(columns);
        }
        // The sort column name is the same string in the video table, so the Images constant
        // serves both queries.
        return new CursorLoader(this, baseUri, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }


    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // A closed cursor is ignored entirely, and the current folders stay on screen.
        if (cursor != null && !cursor.isClosed()) {
            int count = cursor.getCount();
        }

        if (cursor != null && cursor.isClosed()) {
            return;
        }

        // Each row becomes a GalleryItem, and rows whose file is missing or empty are dropped. The
        // rest are grouped by parent directory, and because of the sort, the first item seen in a
        // folder is its newest and becomes the cover.
        List<GalleryFolder> folders = new ArrayList<>();
        List<GalleryItem> items = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                GalleryItem item = new GalleryItem();
                // Columns are read with the Images constants; the video table uses the same column
                // names, so one block reads both.
                item.imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                item.name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                item.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                item.type = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                item.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                item.date = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                item.width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                item.height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                // Duration is read only for videos, because the image query does not select that
                // column.
                if (videoMode == 1) {
                    item.duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DURATION));
                }
                // The size check uses the real file length, so an entry whose file is gone or has
                // zero bytes never reaches the grid.
                File file = new File(item.path);
                if (!file.exists()) {
                    continue;
                }
                if (file.length() <= 0) {
                    continue;
                }
                items.add(item);

                // The folder lookup is a linear scan by absolute path, so the work grows with rows
                // times folders.
                int folderIndex = -1;
                File parent = file.getParentFile();
                // A file with no parent is grouped under "/", and that folder keeps a null name.
                String folderFile = parent == null ? "/" : parent.getAbsolutePath();
                for (int i = 0; i < folders.size(); i++) {
                    GalleryFolder folder = folders.get(i);
                    if (folderFile.equals(folder.path)) {
                        folderIndex = i;
                        break;
                    }
                }

                if (folderIndex < 0) {
                    List<GalleryItem> folderItems = new ArrayList<>();
                    folderItems.add(item);

                    GalleryFolder folder = new GalleryFolder();
                    if (parent != null) {
                        folder.name = parent.getName();
                    }
                    folder.path = folderFile;
                    folder.cover = item;
                    folder.items = folderItems;

                    folders.add(folder);
                } else {
                    // Items keep cursor order inside each folder, so every folder list is also
                    // newest first.
                    folders.get(folderIndex).items.add(item);
                }
            }
            // The cursor is closed here because the loader is destroyed just below.
            cursor.close();
        }

        // The all-items folder has a null name, which update shows as the gallery_all string, and
        // it is inserted at index 0 ahead of the directory folders.
        GalleryFolder folder = new GalleryFolder();
        folder.name = null;
        folder.path = "";
        // Its cover is the newest surviving item, or null when no row survived.
        folder.cover = !items.isEmpty() ? items.get(0) : null;
        folder.items = items;

        folders.add(0, folder);

        // Destroying the loader after one delivery keeps it from delivering again, so the list
        // stays as loaded until load() runs once more.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());

        this.folders = folders;
        this.update(folders);
    }


    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    void update(List<GalleryFolder> folders) {
        // Shows the folder that GalleryFolder.select returns from the given list.
        GalleryFolder folder = GalleryFolder.select(folders);

        folderTitle.set(folder.name == null ? getString(R.string.gallery_all) : folder.name);

        List<GalleryItem> items = folder.items;
        if (items == null) {
            items = new ArrayList<>();
        } else {
            // Each selected item found in the shown folder by indexOf, and therefore by the item's
            // equals, is replaced by that folder's instance and its order is set from its
            // position. For example, a preselected item at index 1 that matches gets order "2", so
            // the cell bound to that instance shows the label. Items not found keep their old
            // object and order.
            for (int i = 0; i < checkedItems.size(); i++) {
                int index = items.indexOf(checkedItems.get(i));
                if (index >= 0) {
                    checkedItems.set(i, items.get(index));
                    if (checkedItems.get(i) != null){
                        checkedItems.get(i).order = String.valueOf(i + 1);
                    }
                }
            }
        }
        // A null list is replaced by an empty one and written back, so the adapter and later taps
        // work on the same list object.
        folder.items = items;

        // setList hands the grid the folder's own list; no copy is made here.
        if (binding.galleryList.getAdapter() != null) {
            ((BaseQuickAdapter<GalleryItem, BindingViewHolder<GalleryItemBinding>>) binding.galleryList.getAdapter()).setList(items);
        }

        this.onCheckedItemsChange();
    }

    void onCheckedItemsChange() {
        // No selection hides the whole bar. Otherwise OK shows alone unless editing is on. In
        // photo mode, 2 or more items add join-image. In video mode, 1 item adds edit-video, and 2
        // or more replace OK with join-video.
        int count = checkedItems.size();
        if (count <= 0) {
            binding.galleryActions.setVisibility(View.GONE);
        } else {
            this.binding.galleryActions.setVisibility(View.VISIBLE);
            binding.galleryActionOk.setVisibility(View.VISIBLE);
            binding.galleryActionJoinVideo.setVisibility(View.GONE);
            binding.galleryActionJoinImage.setVisibility(View.GONE);
            binding.galleryActionEditVideo.setVisibility(View.GONE);
            if (editMode != 0) {
                //可以编辑
                if (videoMode == 0) {
                    if (count > 1) {
                        //可以编辑图片
                        binding.galleryActionJoinImage.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (count <= 1) {
                        binding.galleryActionEditVideo.setVisibility(View.VISIBLE);

                    } else {
                        binding.galleryActionOk.setVisibility(View.GONE);
                        binding.galleryActionJoinVideo.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void clickCancel(View sender) {
        // Each item's label is cleared and its cell refreshed through the index the adapter stored
        // on bind, using the "order" payload so only the label rebinds.
        for (GalleryItem item : checkedItems) {
            item.order = null;
            if (binding.galleryList.getAdapter() != null) {
                binding.galleryList.getAdapter().notifyItemChanged(item.index, "order");
            }
        }
        // The list is cleared only after the loop, because the loop walks it to find the cells to
        // refresh.
        checkedItems.clear();

        this.onCheckedItemsChange();
    }

    public void clickItem(View sender, GalleryItem item) {
        // Items for which isTemp() is true ignore taps.
        if (item.isTemp()) {
            return;
        }

        // A null order means the item is not selected. Selecting appends and numbers it, and with
        // 9 already selected a tenth is refused with a toast.
        if (item.order == null) {
            if (checkedItems.size() >= 9) {
                ToastUtil.getInstance().showSuccessToastNoIcon("最多可以选择9个内容");
                return;
            }
            if (item.isVideo()) {
                // A video with a null duration is let through; only a known duration of five
                // minutes or more is refused.
                if (item.duration != null && item.duration >= MAX_TIME_MILLISECOND) {
                    ToastUtil.getInstance().showSuccessToastNoIcon("视频时间过长，只能选择5分钟以内的视频");
                    return;
                }
            }
            checkedItems.add(item);
            item.order = String.valueOf(checkedItems.size());
        } else {
            item.order = null;

            // The item has an order, so it is in checkedItems and index is valid. Every later item
            // moves up one and is renumbered; for example, with A=1, B=2, C=3, removing B gives C
            // order 2.
            int index = checkedItems.indexOf(item);
            checkedItems.remove(index);

            for (int i = index; i < checkedItems.size(); i++) {
                GalleryItem it = checkedItems.get(i);
                it.order = String.valueOf(i + 1);
                if (binding.galleryList.getAdapter() != null) {
                    binding.galleryList.getAdapter().notifyItemChanged(it.index, "order");
                }
            }
        }

        // The tapped cell is refreshed last, in both branches, so its label is shown or cleared.
        if (binding.galleryList.getAdapter() != null) {
            binding.galleryList.getAdapter().notifyItemChanged(item.index, "order");
        }
        this.onCheckedItemsChange();
    }

    public void clickFolder(View sender) {
        // The picker gets the current folders and calls back with a list for update to show.
        new GalleryFolderPicker(this).setData(this.folders).setCallback(new MyGalleryFolderPicker(this)).show();
    }

    /**
     * Holds the activity weakly, so a picker that outlives the activity does not keep it alive,
     * and a late result does nothing once the activity is gone.
     */
    static class MyGalleryFolderPicker implements GalleryFolderPicker.Callback {

        WeakReference<GalleryActivity> wrf;

        MyGalleryFolderPicker(GalleryActivity activity) {
            wrf = new WeakReference<>(activity);
        }

        @Override
        public void onResult(List<GalleryFolder> data) {
            GalleryActivity activity = wrf == null ? null : wrf.get();
            if (activity != null) {
                activity.update(data);
            }
        }

    }

    public void clickCamera(View sender) {
        // Recording needs both camera and microphone. Below API 23 the recorder starts directly,
        // since runtime permission requests do not exist there.
        boolean hasPermissions = checkPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        if (hasPermissions) {
            startCamera();
        } else if (Build.VERSION.SDK_INT >= 23) {
            PermissionsExplainHelper.showExplainDelayed(getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_audio_camera));

            requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, REQ_CAMERA);
        } else {
            startCamera();
        }
    }

    public void clickVideoCutEdit(View v) {
        //视频剪切模式
        Log.e(TAG, "clickVideoCutEdit   ");
        // This path has no confirmation step; goVideoCut decides the target screen from the
        // selection.
        goVideoCut();
    }

    public void goVideoCut() {
        // The loop stops at the first video, so isVideo ends true if any selected item is a video.
        boolean isVideo = false;
        List<GalleryItem> items = checkedItems;
        for (GalleryItem item : items) {
            isVideo = item.isVideo();
            if (isVideo) {
                break;
            }
        }

        Intent intent = null;
        // With a video present, one item opens the cutter and several open the joiner, both under
        // REQ_VIDOE_CUT_EDIT. With no video, only a single picture opens the picture editor, under
        // REQ_PIC_JOIN_VIDEO, and several pictures start nothing.
        if (isVideo) {
            int size = items.size();
            if (size == 1) {
                intent = new Intent(this, TCVideoCutActivity.class);
                intent.putExtra("key_video_editer_path", items.get(0).path);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                List<TCVideoFileInfo> fileInfoList = new ArrayList<>();
                for (GalleryItem item : items) {
                    TCVideoFileInfo fileInfo = new TCVideoFileInfo();
                    fileInfo.setFilePath(item.path);
                    fileInfo.setFileName(item.name);
                    fileInfo.setDuration(item.duration);
                    fileInfoList.add(fileInfo);
                }
                intent = new Intent(this, TCVideoJoinerActivity.class);
                intent.putExtra("multi_video", (Serializable) fileInfoList);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            startActivityForResult(intent, REQ_VIDOE_CUT_EDIT);
        } else {
            //没有视频 提示其他
            LogUtils.e(TAG, "没有视频");
            if (items.size() == 1){
                intent = new Intent(this, TCSinglePicEditorActivityV2.class);
                intent.putExtra("fragment_single_pic", items.get(0).path);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, REQ_PIC_JOIN_VIDEO);
            }
        }

    }

    public void clickPicJoinEdit(View v) {
        // Sends the paths of all selected items, in tap order, to the picture join screen; its
        // result comes back through the REQ_PIC_JOIN_VIDEO branch.
        ArrayList<String> fileInfoList = new ArrayList<>();
        List<GalleryItem> items = checkedItems;
        for (GalleryItem item : items) {
            fileInfoList.add(item.path);
        }
        Intent intent = new Intent(v.getContext(), TCPictureJoinActivity.class);
        intent.putExtra("pic_list", fileInfoList);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, REQ_PIC_JOIN_VIDEO);
    }


    public void clickVideoJoinEdit(View v) {
        //视频合成
        boolean isVideo = false;
        List<GalleryItem> items = checkedItems;
        for (GalleryItem item : items) {
            isVideo = item.isVideo();
            if (isVideo) {
                break;
            }
        }

        for (GalleryItem item : items) {
            isVideo = item.isVideo();
            if (isVideo) {
                break;
            }
        }

        Intent intent = null;
        {
            // One item goes to the cutter, while several go to the joiner after a total-duration
            // check, both under REQ_VIDEO_JOIN_VIDEO.
            int size = items.size();
            if (size == 1) {
                intent = new Intent(this, TCVideoCutActivity.class);
                intent.putExtra("key_video_editer_path", items.get(0).path);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, REQ_VIDEO_JOIN_VIDEO);
            } else {
                List<TCVideoFileInfo> fileInfoList = new ArrayList<>();
                long totalTime = 0;
                for (GalleryItem item : items) {
                    TCVideoFileInfo fileInfo = new TCVideoFileInfo();
                    // A null duration counts as 0 in the total.
                    totalTime = totalTime + (item.duration != null ? item.duration : 0);
                    fileInfo.setFilePath(item.path);
                    fileInfo.setFileName(item.name);
                    fileInfo.setDuration(item.duration);
                    fileInfoList.add(fileInfo);
                }
                LogUtils.e(TAG, "totalTime=" + totalTime);
                // The limit is strict greater-than, so exactly 300000 ms passes. For example,
                // 200000 + 150000 = 350000 ms is refused with a toast and nothing starts.
                if (totalTime > 5 * 60 * 1000) {
                    ToastUtil.getInstance().showFailureToast("视频总时长不能超过5分钟", Toast.LENGTH_SHORT);
                } else {
                    LogUtils.e(TAG, "启动适配合成界面----start");
                    intent = new Intent(this, TCVideoJoinerActivity.class);
                    intent.putExtra("multi_video", (Serializable) fileInfoList);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, REQ_VIDEO_JOIN_VIDEO);
                    LogUtils.e(TAG, "启动适配合成界面----end");
                }
            }

        }
    }

    void startCamera() {
        // Both branches open the same recorder and differ only in record_config_video_mode: 2 in
        // video mode, 1 otherwise.
        Intent intent;
        if (videoMode == 1) {

            intent = new Intent(this, TCVideoRecordActivity.class);
            intent.putExtra("record_config_video_mode", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivityForResult(intent, REQ_CAMERA);

        } else {
            intent = new Intent(this, TCVideoRecordActivity.class);
            intent.putExtra("record_config_video_mode", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivityForResult(intent, REQ_CAMERA);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored and leaves the selection untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // The camera branch always reaches the finish below, even when no item came back; with an
        // item, a result has already been set.
        if (requestCode == REQ_CAMERA) {
            GalleryItem item = this.callBackHandle.onHandleResult(data, requestCode);
            if (item != null) {


                if (item.isVideo()) {
                    // videoMode follows the type of the captured item.
                    videoMode = 1;
                } else {
                    videoMode = 0;
                }
                if (checkedItems.size() > 0) {
                    //不为空
                    if (checkedItems.get(0) != null) {
                        Log.e(TAG, "checkedItems.inject(0) 不是null");
                        GalleryItem firstItem = checkedItems.get(0);
                        if (firstItem != null) {
                            Log.e(TAG, "firstItem==>"+firstItem.path + "  " + firstItem.type + " " + firstItem.order + "  "+firstItem.isVideo());
                            // Only an image added to an image selection keeps the earlier items;
                            // it is appended with the next order number while fewer than 9 are
                            // selected. Every other pairing
                            // replaces the selection with the captured item.
                            if (!firstItem.isVideo() && item.isVideo()) {
                                // A video captured onto a photo selection replaces the selection
                                // with that video alone.
                                checkedItems.clear();
                                checkedItems.add(item);
                                Intent intent = new Intent();
                                intent.putExtra(RESULT_KEY, checkedItems);
                                setResult(requestCode, intent);
                                finish();
                            } else if (!firstItem.isVideo() && !item.isVideo()) {
                                // At 9 selected items, the new photo is not added, but the
                                // unchanged selection is still returned.
                                if (checkedItems.size() >= 9) {
                                    ToastUtil.getInstance().showSuccessToastNoIcon("最多可以选择9个内容");
                                } else {
                                    checkedItems.add(item);
                                    item.order = String.valueOf(checkedItems.size());
                                }
                                Intent intent = new Intent();
                                intent.putExtra(RESULT_KEY, checkedItems);
                                setResult(requestCode, intent);
                                finish();
                            } else if (firstItem.isVideo() && item.isVideo()) {
                                checkedItems.clear();
                                checkedItems.add(item);
                                Intent intent = new Intent();
                                intent.putExtra(RESULT_KEY, checkedItems);
                                setResult(requestCode, intent);
                                finish();
                            } else {
                                checkedItems.clear();
                                checkedItems.add(item);
                                Intent intent = new Intent();
                                intent.putExtra(RESULT_KEY, checkedItems);
                                setResult(requestCode, intent);
                                finish();
                            }
                        }


                    }else {
                        // When the first slot holds null, the captured item is appended and given
                        // order "1".
                        checkedItems.add(item);
                        item.order = "1";
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_KEY, checkedItems);
                        setResult(requestCode, intent);
                        finish();
                    }
                } else {
                    // With an empty selection, the captured item becomes the only one, with order
                    // "1".
                    checkedItems.add(item);
                    item.order = "1";
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_KEY, checkedItems);
                    setResult(requestCode, intent);
                    finish();
                }
            }
            finish();
        } else if (requestCode == REQ_PIC_JOIN_VIDEO) {
            // A result from the picture editor or the picture join screen replaces the selection
            // and marks video mode.
            GalleryItem item = this.callBackHandle.onHandleResult(data, requestCode);
            if (item != null) {
                checkedItems.clear();
                checkedItems.add(item);
                videoMode = 1;
                Intent intent = new Intent();
                intent.putExtra(RESULT_KEY, checkedItems);
                setResult(requestCode, intent);
                finish();
            }
        } else if (requestCode == REQ_VIDOE_CUT_EDIT) {
            //视频编辑的回调
            final boolean videoCompress = data.getBooleanExtra("key_video_compress", false);
            // Only a video result is accepted here. A null or non-video item leaves both the
            // selection and the activity unchanged, and the call falls through to super.
            GalleryItem item = this.callBackHandle.onHandleResult(data, requestCode);
            if (item != null && item.isVideo()) {
                checkedItems.clear();
                checkedItems.add(item);
                Intent intent = new Intent();
                intent.putExtra(RESULT_KEY, checkedItems);
                setResult(requestCode, intent);
                finish();
            }
        } else if (requestCode == REQ_VIDEO_JOIN_VIDEO) {
            //视频连接视频的回调
            GalleryItem item = this.callBackHandle.onHandleResult(data, requestCode);
            // A video from the cutter or joiner replaces the selection, which is then returned
            // under REQ_VIDEO_JOIN_VIDEO.
            if (item != null && item.isVideo()) {
                checkedItems.clear();
                checkedItems.add(item);
                videoMode = 1;
                Intent intent = new Intent();
                intent.putExtra(RESULT_KEY, checkedItems);
                setResult(requestCode, intent);
                finish();
            }
        } else {
            // Any other request code appends the returned item rather than replacing the
            // selection, and returns before reaching super.
            GalleryItem item = this.callBackHandle.onHandleResult(data, requestCode);
            if (item != null) {
                checkedItems.add(item);
                Intent intent = new Intent();
                intent.putExtra(RESULT_KEY, checkedItems);
                setResult(requestCode, intent);
                finish();
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds grid cells and records each item's adapter position in item.index, so the activity can
     * refresh that one cell with notifyItemChanged.
     */
    static class GalleryAdapter extends BaseQuickAdapter<GalleryItem, BindingViewHolder<GalleryItemBinding>> {

        GalleryActivity activity;

        public GalleryAdapter(int layoutResId, GalleryActivity activity) {
            super(layoutResId);
            this.activity = activity;
        }

        @Override
        protected void convert(BindingViewHolder<GalleryItemBinding> baseViewHolder, GalleryItem galleryItem) {
            // Delegates with null payloads, which the three-argument form treats as a full bind.
            this.convert(baseViewHolder, galleryItem, null);
        }

        @Override
        protected void convert(BindingViewHolder<GalleryItemBinding> holder, GalleryItem item, List<?> payloads) {
            GalleryItemBinding binding = holder.getDataBinding();
            if (binding == null) {
                return;
            }

            if (item != null) {
                // The index is refreshed on every bind, so it follows the item if the list is
                // replaced with setList.
                item.index = holder.getBindingAdapterPosition();

                // An "order" payload rebinds only the label. Any other bind also sets the item and
                // the activity as vm.
                if (payloads != null && payloads.contains("order")) {
                    binding.setOrder(item.order);
                } else {
                    binding.setOrder(item.order);
                    binding.setIt(item);
                    binding.setVm(this.activity);
                }
            } else {
                Log.e("GalleryAdapter", "清空了之前的");
            }
        }

    }

}
