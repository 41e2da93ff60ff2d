/*
 * Music picker with two tabs, the discover page and the collected list, held in a ViewPager under
 * a tab strip. Results that reach this activity with a bundle of bgm_position, bgm_path and
 * bgm_name are repacked and passed back to its own caller with result code 1, and then it
 * finishes.
 */
package com.tencent.qcloud.ugckit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.databinding.ActivityMusicSelectBinding;
import com.tencent.qcloud.ugckit.fragment.TCMusicDiscoverFragment;
import com.tencent.qcloud.ugckit.fragment.TCMusicListFragment;
import com.bralatec.lib_base.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TCMusicSelectActivity extends AppCompatActivity  {

    String TAG = "TCMusicSelectActivity";
    ActivityMusicSelectBinding binding;

    List<String> tabTitleData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_music_select);
        LogUtils.e(TAG, "TCMusicSelectActivity===》onCreate");
        init();
    }


    private void init() {
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back replies with result code 1 and an empty Intent, so the caller gets non-null
                // data with no bgm extras.
                setResult(1,new Intent());
                finish();
            }
        });


        tabTitleData = new ArrayList<>();
        tabTitleData.add(getString(R.string.find));
        tabTitleData.add(getString(R.string.collect));
        binding.viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        binding.tabTitle.setViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0);
        // The limit equals the tab count, so both pages stay alive when the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(tabTitleData.size());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without extras are ignored and the picker stays open.
        Bundle bundle = null;
        if (data != null) {
            bundle = data.getExtras();
        }
        if (bundle == null) {
            return;
        }
        Intent intent = new Intent();
        // getInt gives 0 when the key is missing, so the caller always receives a position from
        // this path and never its own default.
        intent.putExtra("bgm_position", bundle.getInt("bgm_position"));
        intent.putExtra("bgm_path", bundle.getString("bgm_path"));
        intent.putExtra("bgm_name", bundle.getString("bgm_name"));
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitleData.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitleData.get(position);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 is the discover page; any other position is the list page with a null
            // category, which the titles list labels as collect.
            return position == 0 ?  TCMusicDiscoverFragment.newInstance(position):TCMusicListFragment.newInstance(position, null);
        }


    }
}
