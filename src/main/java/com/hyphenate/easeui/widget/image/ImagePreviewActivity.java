/*
 * Reads the picture list and start index from the shared ImagePreview once in onCreate and builds
 * a ViewPager with one ImageView page per picture. Each page asks Glide for the original, with the
 * thumbnail as a faster interim request, and any tap on a page finishes the screen. activityStart
 * only launches the screen, so the list must be set on ImagePreview beforehand.
 */
package com.hyphenate.easeui.widget.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Full-screen pages of the pictures in ImagePreview, opened at its index: each shows its thumbnail until the original
 * has loaded; a tap closes the screen.
 */
public class ImagePreviewActivity extends Activity {

    public static void activityStart(Context context) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ImageInfo> images = ImagePreview.getInstance().getImageInfoList();
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageInfo info = images.get(position);
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(ImagePreviewActivity.this)
                        .load(info.getOriginUrl())
                        .thumbnail(Glide.with(ImagePreviewActivity.this).load(info.getThumbnailUrl()))
                        .into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key is the page's ImageView, so it can be removed directly; Glide's request
                // is tied to the activity, not to this view.
                container.removeView((View) object);
            }
        });
        // This must follow setAdapter, because without an adapter the pager has no pages to move
        // to.
        pager.setCurrentItem(ImagePreview.getInstance().getIndex());
        setContentView(pager);
    }
}
