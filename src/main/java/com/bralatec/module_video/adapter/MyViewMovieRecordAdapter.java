/*
 * Shows one list that mixes four kinds of rows: watched films, recommended films, an empty
 * placeholder and section dividers. getDefItemViewType maps each item's runtime class to a type
 * constant, onCreateDefViewHolder picks a layout for that type, and onItemViewHolderCreated adds
 * side margins to recommended rows. convert then dispatches on the holder's view type. A watched
 * row shows a cover, name, star rating, a strip of up to three users who finished the film,
 * progress capped at 50 and a clock-in marker. Recommended rows are filled by FilmUiHelper.
 */
package com.bralatec.module_video.adapter;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.media.CommonVideoEntity;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.lib_common.widget.HealthProgressBarView;
import com.bralatec.lib_common.widget.StarBar;
import com.bralatec.module_video.R;
import com.bralatec.module_video.ui.film.MyViewMovieRecordActivity;
import com.bralatec.module_video.ui.helper.FilmUiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyViewMovieRecordAdapter extends BaseQuickAdapter<MyViewMovieRecordActivity.UserWatchedOrRecommendedFilm, BaseViewHolder> {

    /**
     * Row type ids; they only need to differ from each other, since convert and
     * onCreateDefViewHolder compare against them.
     */
    int ITEM_WATCHED = 1;
    int ITEM_RECOMMENDED = 2;
    int ITEM_DIVIDER = 3;
    int ITEM_EMPTY = 4;


    public MyViewMovieRecordAdapter(List<MyViewMovieRecordActivity.UserWatchedOrRecommendedFilm> data) {
        super(R.layout.layout_item_my_movie_record, data);
        // Taps on this child id are sent to the adapter's child click listener.
        addChildClickViewIds(R.id.tv_video_watch_film_item_watch);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        MyViewMovieRecordActivity.UserWatchedOrRecommendedFilm item = getItem(position);
        // Checks run in this order and the first matching class wins; an item that matches none
        // falls back to the base type and the default layout.
        if(item instanceof MyViewMovieRecordActivity.UserWatchedFilm) {
            return ITEM_WATCHED;
        }

        if(item instanceof MyViewMovieRecordActivity.RecommendedFilm) {
            return ITEM_RECOMMENDED;
        }

        if(item instanceof MyViewMovieRecordActivity.EmptyFilm) {
            return ITEM_EMPTY;
        }

        if(item instanceof MyViewMovieRecordActivity.FilmSectionDivider) {
            return ITEM_DIVIDER;
        }

        return super.getDefItemViewType(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if(viewType == ITEM_WATCHED) {
            return createBaseViewHolder(parent, R.layout.layout_item_my_movie_record);
        }

        if(viewType == ITEM_RECOMMENDED) {
            return createBaseViewHolder(parent, R.layout.video_layout_watch_film_item);
        }

        if(viewType == ITEM_EMPTY) {
            return createBaseViewHolder(parent, R.layout.layout_item_my_movie_record_empty);
        }

        if(viewType == ITEM_DIVIDER) {
            return createBaseViewHolder(parent, R.layout.layout_item_my_movie_record_divider);
        }

        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);

        if(viewType == ITEM_RECOMMENDED) {
            // Recommended rows get 16dp margins on both sides, converted with the display density,
            // e.g. 48px at density 3. They are set once per holder, and a holder is only reused
            // for the same view type.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    16, viewHolder.itemView.getContext().getResources().getDisplayMetrics());
            layoutParams.rightMargin = layoutParams.leftMargin;
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyViewMovieRecordActivity.UserWatchedOrRecommendedFilm entity) {
        // The casts depend on getDefItemViewType having matched the item's class to this type.
        if(baseViewHolder.getItemViewType() == ITEM_WATCHED) {
            populateWatchedFilm(baseViewHolder, (MyViewMovieRecordActivity.UserWatchedFilm) entity);
        } else if(baseViewHolder.getItemViewType() == ITEM_RECOMMENDED) {
            MyViewMovieRecordActivity.RecommendedFilm recommendedFilm = (MyViewMovieRecordActivity.RecommendedFilm) entity;

            FilmUiHelper.populateFilmItem(baseViewHolder, recommendedFilm.film.film);
        } else if(baseViewHolder.getItemViewType() == ITEM_EMPTY) {
            // empty item has nothing to bind
        } else if(baseViewHolder.getItemViewType() == ITEM_DIVIDER) {
            // divider item has nothing to bind
        }
    }

    protected void populateWatchedFilm(BaseViewHolder baseViewHolder, MyViewMovieRecordActivity.UserWatchedFilm entity) {
        UserRelatedFilmDetailEntity filmDetailEntity = entity.film.getFilm();
        CommonVideoEntity video = filmDetailEntity.video();

        ImageView imageView = baseViewHolder.getView(R.id.ivBg);
        // Null is passed to Glide when there is no video, so a load still runs and replaces a
        // recycled row's image.
        RequestBuilder<Drawable> load = Glide.with(getContext()).load(video != null ? video.coverUrl : null).placeholder(R.drawable.shape_image_default);
        load.into(imageView);

        baseViewHolder.setText(R.id.name, filmDetailEntity.name());

        StarBar startBar = baseViewHolder.getView(R.id.startBar);
        startBar.setIntegerMark(false);
        // The score is halved for the star bar and fractional marks are allowed, e.g. 8.6 shows as
        // 4.3 stars.
        startBar.setStarMark(filmDetailEntity.score / 2.0f);

        populateWatchedFilmAvatarList(baseViewHolder.getView(R.id.recyclerView), filmDetailEntity.playFinishUsers);

        HealthProgressBarView progressBarView = baseViewHolder.getView(R.id.progressBarView);

        // Watch duration is clamped to 0..50 against a fixed maximum of 50, e.g. 72 shows full and
        // -3 shows empty.
        long watchDuration = Math.max(0, Math.min(filmDetailEntity.watchDuration, 50));
        progressBarView.setHealthProgressBar(watchDuration, 50);

        // The marker shows when the clamped duration reaches a positive video duration or hits the
        // cap, e.g. duration 30 and watched 35 shows it, while duration 120 and watched 40 does
        // not. INVISIBLE keeps the row's layout stable.
        if((filmDetailEntity.video() != null
            && filmDetailEntity.video().duration > 0
            && watchDuration >= filmDetailEntity.video().duration) || watchDuration >= 50) {
            baseViewHolder.getView(R.id.ivClockIn).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.tvClockIn).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.ivClockIn).setVisibility(View.INVISIBLE);
            baseViewHolder.getView(R.id.tvClockIn).setVisibility(View.INVISIBLE);
        }
    }

    private void populateWatchedFilmAvatarList(RecyclerView result, List<UserEntity> users) {
        // With no users, the strip is hidden and no adapter is attached.
        if (users == null || users.size() == 0) {
            result.setVisibility(View.INVISIBLE);
            return;
        }

        result.setVisibility(View.VISIBLE);
        List<String> avatars = new ArrayList<>();
        // Takes at most the first three users and reverses them, e.g. users A, B, C, D give
        // avatars C, B, A. The label still carries the full total, here 4.
        int min = Math.min(3, users.size());

        for (int i = 0; i < min; i++) {
            UserEntity simpleUserEntity = users.get(i);
            avatars.add(simpleUserEntity.avatar);
        }

        Collections.reverse(avatars);

        String strTotal = String.format("等%d人看过", users.size());

        // A new adapter is built on every bind, so a recycled row never keeps an earlier film's
        // avatars.
        HorizontalAvatarAdapter avatarAdapter = new HorizontalAvatarAdapter(avatars, strTotal, users.size());
        result.setAdapter(avatarAdapter);

        // Horizontal, reversed, stacked from the end, with scrolling turned off so the strip stays
        // fixed inside the row.
        FixedLinearLayoutManager layoutManager = new FixedLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setStackFromEnd(true);
        result.setLayoutManager(layoutManager);

        if (avatars.size() == 0) {
            result.setVisibility(View.INVISIBLE);
        } else {
            result.setVisibility(View.VISIBLE);
        }
    }
}
