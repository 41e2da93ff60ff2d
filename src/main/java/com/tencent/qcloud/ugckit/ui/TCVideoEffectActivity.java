/*
 * Lays out the shared effect view and wires its title bar: the back button finishes without
 * setting a result, so the caller gets RESULT_CANCELED, and the right button finishes with
 * RESULT_OK. The fragment type read from the intent decides which panel, if any, goes into the
 * fragment container.
 */
package com.tencent.qcloud.ugckit.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.UGCKitVideoEffect;
import com.tencent.qcloud.ugckit.module.effect.bubble.TCBubbleSubtitleV2Fragment;
import com.tencent.qcloud.ugckit.module.effect.recognize.TCRecognizeSubtitleFragment;

/**
 * One effect of the editor, chosen by the "fragment_type" extra: 1 music, 2 motion, 3 speed,
 * 4 filter, 5 paster, 6 subtitles, 7 recognised subtitles. Of these, the subtitle panels (6, 7)
 * exist; the others show the preview only. "完成" returns OK with KEY_HAS_ADD_EFFECT set.
 */
public class TCVideoEffectActivity extends FragmentActivity {

    public static final String KEY_HAS_ADD_EFFECT = "key_has_add_effect";

    private UGCKitVideoEffect mUGCKitVideoEffect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_effect);
        mUGCKitVideoEffect = findViewById(R.id.video_effect_layout);
        mUGCKitVideoEffect.getTitleBar().setOnBackClickListener(v -> finish());
        mUGCKitVideoEffect.getTitleBar().setOnRightClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra(KEY_HAS_ADD_EFFECT, true);
            setResult(RESULT_OK, intent);
            finish();
        });

        Fragment fragment = null;
        // A missing extra gives 0, which, like types 1 to 5, adds no fragment.
        int fragmentType = getIntent().getIntExtra("fragment_type", 0);
        if (fragmentType == 6) {
            fragment = new TCBubbleSubtitleV2Fragment();
        } else if (fragmentType == 7) {
            fragment = new TCRecognizeSubtitleFragment();
        }
        // Skipped when the activity is recreated from saved state, because the fragment manager
        // restores the earlier fragment itself and adding again would create a second one.
        if (fragment != null && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ugc_effect_fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the effect view each time the activity is destroyed, including on recreation
        // after a configuration change.
        mUGCKitVideoEffect.release();
    }
}
