/*
 * Shows the music list for one category. The category id and title come from the launching
 * Intent's cat_id and title extras, and the title fills the header. A TCMusicListFragment built
 * for that id is placed in frame_layout under the tag musicList.
 */
package com.tencent.qcloud.ugckit.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.databinding.ActivityTcmusicTypeBinding;
import com.tencent.qcloud.ugckit.fragment.TCMusicListFragment;

public class TCMusicTypeActivity extends AppCompatActivity {

    ActivityTcmusicTypeBinding binding;

    String catId;
    String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_tcmusic_type);
        init();

    }

    public void init() {
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        catId = getIntent().getStringExtra("cat_id");
        title = getIntent().getStringExtra("title");
        binding.title.setText(title);

        // The position argument is fixed at 0 here, unlike the tabbed picker, where the list page
        // sits at position 1.
        TCMusicListFragment fragment = TCMusicListFragment.newInstance(0, catId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, fragment, "musicList").commit();
    }


}
