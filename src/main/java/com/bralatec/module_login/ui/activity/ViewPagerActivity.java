/*
 * Shows a full-screen, swipeable gallery of images whose addresses, start index and save
 * permission arrive as intent extras. initView calls initDatas, which reads the extras, sets the
 * "current/total" title and installs SamplePagerAdapter; the adapter asks the activity for the
 * page count and for each page's PhotoView. Each page is loaded with Glide and closes the screen
 * on tap. When saving is allowed, a long press offers a save item. Saving, from that item or from
 * the save button, loads the image again as a Bitmap, writes it as a JPEG to the public Pictures
 * folder and asks the media scanner to index it.
 */
package com.bralatec.module_login.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.photoview.PhotoView;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.listener.GlideRequestListener;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.LoginViewPagerBinding;
import com.bralatec.module_login.dialog.BottomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ViewPagerActivity extends BaseActivity<LoginViewPagerBinding, BaseViewModel> {

    /**
     * Intent extra keys: a String ArrayList of image addresses, the int index to open first
     * (default 0), and a boolean that enables the long-press save dialog (default false).
     */
    public static final String IMAGE_URLS = "image_urls";
    public static final String IMAGE_POSITION = "image_position";
    public static final String IMAGE_IS_SAVE = "image_isSave";
    private ArrayList<String> mImgUrls;
    int position;

    boolean canSave;
    private BottomDialog bottomDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run before the pager is used, since the title and getPhotoView read mImgUrls. A missing
     * address list finishes the activity and returns before any listener or adapter is set.
     */
    void initDatas(){
        Intent data = getIntent();
        mImgUrls = data.getStringArrayListExtra(IMAGE_URLS);
        if(mImgUrls == null){
            finish();
            return;
        }
        position = data.getIntExtra(IMAGE_POSITION, 0);
        canSave = data.getBooleanExtra(IMAGE_IS_SAVE, false);

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The shown index is one-based: opening at position 2 of a 5-item list shows "3/5".
        binding.txtTitle.setText((position+1) + "/" + mImgUrls.size());

        binding.viewPager.setAdapter(new SamplePagerAdapter(this));

        // Called after setAdapter because ViewPager ignores setCurrentItem while it has no
        // adapter, so the starting page would be lost.
        binding.viewPager.setCurrentItem(position);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pagePosition) {
                // Keeps the title in step with swipes, using the same one-based format.
                binding.txtTitle.setText((pagePosition+1) + "/" + mImgUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Static, holding the activity only through a weak reference, so the adapter does not keep the
     * activity reachable by itself. Once the activity is collected, it reports zero pages and
     * returns null from instantiateItem.
     */
    static class SamplePagerAdapter extends PagerAdapter {

        private WeakReference<ViewPagerActivity> weakReference1;

        public SamplePagerAdapter(ViewPagerActivity instance) {
            weakReference1 = new WeakReference<>(instance);
        }

        @Override
        public int getCount() {
            ViewPagerActivity instance = weakReference1 == null ? null : weakReference1.get();
            return instance == null ? 0 : instance.getImageSize();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            ViewPagerActivity instance = weakReference1 == null ? null : weakReference1.get();
            return instance == null ? null : instance.getPhotoView(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the PhotoView itself, so the page object is the view to
            // remove here. For the same reason, isViewFromObject can compare by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    private int getImageSize() {
        return mImgUrls == null ? 0 : mImgUrls.size();
    }

    /**
     * Builds the page for one index: it resolves the address, starts an asynchronous Glide load
     * into a new PhotoView, and adds the view to the container, as PagerAdapter requires of
     * instantiateItem.
     */
    private View getPhotoView(ViewGroup container, final int position) {
        String imgUrls = mImgUrls.get(position);
        // A string containing none of "http", "file:", "storage" or "sdcard" anywhere in it, not
        // only at the start, is passed through UrlUtils.fixUrl before loading.
        if (!imgUrls.contains("http") && !imgUrls.contains("file:") && !imgUrls.contains("storage") && !imgUrls.contains("sdcard")) {
            imgUrls = UrlUtils.fixUrl(imgUrls, false);
        }
        PhotoView photoView = new PhotoView(container.getContext());

        RequestOptions requestOptions = new RequestOptions();
        // The listener receives the view, the drawable R.mipmap.ic_photo_403_b, the page index and
        // the resolved address; the cross-fade plays when the drawable arrives.
        Glide.with(ViewPagerActivity.this)
                .asDrawable()
                .listener(new GlideRequestListener<>(photoView, R.mipmap.ic_photo_403_b, position, imgUrls))
                .load(imgUrls)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An effectively final copy for the long-press callback, so a save reloads the same
        // resolved address that the page displays.
        final String finalImgUrls = imgUrls;
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without the save extra, a long press does nothing. Each press builds a new
                // dialog and replaces bottomDialog.
                if (canSave) {
                    bottomDialog = new BottomDialog(ViewPagerActivity.this,
                            "保存", "");
                    bottomDialog.setOnItemClick((view) -> {
                        // Only the view with id tvBtn1 starts a save. The dialog is dismissed
                        // right after the load starts, so saveImage runs after the dialog is gone.
                        if (view.getId() == R.id.tvBtn1) {
                            Glide.with(ViewPagerActivity.this)
                                    .asBitmap()
                                    .load(finalImgUrls)
                                    .into(new CustomTarget<Bitmap>() {

                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            saveImage(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                            bottomDialog.dismiss();
                        }
                    });
                    bottomDialog.show();
                }
                return false;
            }
        });
        return photoView;
    }

    /**
     * The name is "JPEG_down" plus 14 digits from yyyyMMddHHmmss plus ".jpg". Saves within the
     * same second share a name, and the later one replaces the earlier file.
     */
    private void saveImage(Bitmap bitmap) {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = "JPEG_down" + timeStampFormat.format(new Date()) + ".jpg";
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/");
        boolean isSuccess = true;
        // The folder is created only when it is missing. If mkdirs fails, isSuccess stays false
        // and the method ends with no file, scan or message.
        if (!dir.exists()) {
            isSuccess = dir.mkdirs();
        }
        if (isSuccess) {
            File file = new File(dir, fileName);
            String mFilePath = file.getAbsolutePath();
            try {
                FileOutputStream fos = new FileOutputStream(file);

                // Quality 100 is the highest JPEG setting. The stream is closed only when compress
                // returns without throwing.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e) {
                // Any write failure prints the trace and returns, so the scan and toast below run
                // only after a completed write.
                e.printStackTrace();
                return;
            }
            // Requests a media scan so the new file shows up in gallery apps.
            galleryAddPic(mFilePath);

            ToastUtil.showCenter("图片保存成功");
        }
    }

    @Override
    public void initViewObservable() {

        // Saves the page currently shown, which may differ from the page opened first.
        binding.loginIvSave.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                String imgUrl = mImgUrls.get(binding.viewPager.getCurrentItem());
                // Applies the same relative-address test as getPhotoView, but passes these
                // addresses through UrlUtils.fixPhotoUrl instead of fixUrl.
                if (!imgUrl.contains("http") && !imgUrl.contains("file:") && !imgUrl.contains("storage") && !imgUrl.contains("sdcard")) {
                    imgUrl = UrlUtils.fixPhotoUrl(imgUrl);
                }
                Glide.with(ViewPagerActivity.this)
                        .asBitmap()
                        .load(imgUrl)
                        .into(new CustomTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                saveImage(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        });
    }

    private void galleryAddPic(String filePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(filePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }


    @Override
    public int layoutId() {
        return R.layout.login_view_pager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets the transparent status bar with white text before initDatas builds the pager.
        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);

        initDatas();
    }
}
