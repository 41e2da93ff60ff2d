/*
 * Static helpers bind chat-mate and user entity data to Android views. Each call takes the target
 * view and an entity or raw value, and then sets that view's visibility, text, image or banner
 * pages. The methods share no state and may be called in any order. Most of them treat a null
 * entity or a missing field as a fallback case rather than failing.
 */
package com.bralatec.module_im.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bralatec.lib_base.bean.media.RichMediaEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.third.tencentos.tools.StringUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class UpdateView {
    /**
     * The bean is not read, so the view is hidden whatever data is passed.
     */
    public static void ivChatMateLevel(ImageView iv, ChatmateUserEntity bean) {
        //等级图始终隐藏
        iv.setVisibility(View.GONE);
    }

    public static void tvChatMateTeachYear(TextView tv, ChatmateUserEntity bean) {
        // A null bean or a teaching age of 0 gives the fixed newcomer label; a teaching age of 3
        // gives "3年以上教龄".
        if (bean == null || bean.getTeachAge() == 0) {
            tv.setText("新手");
        } else {
            tv.setText(bean.getTeachAge() + "年以上教龄");
        }
    }

    public static void tvChatMateStudentCount(TextView tv, ChatmateUserEntity bean ) {
        // A missing bean or statistic shows a count of 0; an apply count of 12 shows "伴读12人".
        if (bean == null || bean.getChatmateStatistic() == null){
            tv.setText("伴读" + 0 + "人");
        } else {
            tv.setText("伴读" + bean.getChatmateStatistic().getApplyCount()+ "人");
        }
    }

    /**
     * The bean must be non-null because getAlbums is called on it directly. Album images fill the
     * banner, but a null or empty album list falls back to a one-item list holding the avatar, so
     * the banner still gets exactly one page.
     */
    public static void bannerChatMateAlbum(Banner banner, ChatmateUserEntity bean ) {
        List<RichMediaEntity> albumList = bean.getAlbums();
        if (albumList != null && !albumList.isEmpty()){
            banner.setAdapter(new BannerImageAdapter<RichMediaEntity>(albumList) {
                @Override
                public void onBindView(BannerImageHolder holder, RichMediaEntity data, int position, int size) {
                    // Each page runs its URI through UrlUtils.fixImageUrl, then loads it with a
                    // 30-pixel rounded-corner transform into the holder's image view.
                    Glide.with(holder.itemView)
                            .load(UrlUtils.fixImageUrl(data.getUri()))
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30))) //设置圆角
                            .into(holder.imageView);
                }
            });
        } else {
            List<String> avatarList = new ArrayList<>();
            avatarList.add(bean.getAvatar());
            banner.setAdapter(new BannerImageAdapter<String>(avatarList) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    Glide.with(holder.itemView)
                            .load(UrlUtils.fixImageUrl(data))
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30))) //设置圆角
                            .into(holder.imageView);
                }
            });
        }
        // The indicator is styled after the adapter is set in either branch, with dp values
        // converted to pixels: 4dp dots, a 16dp-wide selected dot, and 50dp of bottom margin.
        banner.setIndicator(new RectangleIndicator(banner.getContext()))
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, SizeUtils.dp2px(50)))
                .setIndicatorNormalWidth(SizeUtils.dp2px(4))
                .setIndicatorSelectedWidth(SizeUtils.dp2px(16))
                .setIndicatorRadius(SizeUtils.dp2px(2))
                .setIndicatorHeight(SizeUtils.dp2px(4))
                .setIndicatorNormalColorRes(R.color.color_f2f2f2)
                .setIndicatorSelectedColorRes(R.color.color_ffff7385);
    }

    public static void IvSex(ImageView iv, ImUserEntity user) {
        // A null user or an empty sex string hides the icon and returns early.
        if (user == null ||StringUtil.isEmpty(user.getSex())) {
            iv.setVisibility(View.GONE);
            return;
        }
        iv.setVisibility(View.VISIBLE);
        String sex = user.getSex();
        if(sex != null)
            if ("MAN".equals(sex))
                iv.setImageResource(R.drawable.common_gender_male_with_bg);
            else
                iv.setImageResource(R.drawable.common_gender_female_with_bg);
    }

    public static void TvCity(TextView tv, ImUserEntity user) {
        String city = null;
        // A null user or a null location throws inside the try, and the catch hides the view, so
        // callers need not check for null first.
        try {
            city = user.getLocation().getCity();
            if (StringUtils.isEmpty(city)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(city);
            }
        } catch (Exception e) {
            tv.setVisibility(View.GONE);
        }
    }


    /**
     * This overload applies the same show-or-hide rule to a plain city string, without any entity
     * lookup.
     */
    public static void TvCity(TextView tv, String city) {
        if (StringUtil.isEmpty(city)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(city);
        }
    }

    public static void tvLevel(TextView tv, ImUserEntity user) {
        // A non-null level object and name are both required; for example, level 2 with name "A"
        // shows "Lv2A".
        if (user == null || user.getLanguageLevel() == null
                || user.getLanguageLevel().getName() == null) {
            tv.setVisibility(View.GONE);
            return;
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText("Lv" + user.getLanguageLevel().getLevel() + user.getLanguageLevel().getName());
        }
    }

    public static void tvLevel(TextView tv, int lvl) {
        tv.setVisibility(View.VISIBLE);
        // The displayed number is one above the argument, so 0 shows "Lv1", and the view is made
        // visible first.
        tv.setText("Lv" + (lvl + 1));
    }
}
