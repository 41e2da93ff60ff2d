/*
 * Loads the points ranking list with a single unpaged request under a fixed tag. When an observer
 * is given, it replaces any earlier observer on that tag, wrapped in AutoRemoveObserver when
 * autoRemove is set. The model's list is then adjusted in place so that every entry carries a rank
 * before observers receive it. Results and errors arrive as a Tuple5 holding the list or a
 * BusinessErrorException.
 */
package com.bralatec.module_my.activity.points.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.points.PointsRankingUserEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BasePagedViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class PointsRankingViewModel extends BasePagedViewModel {

    public void getPointsRanking(boolean showLoading,  LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, List<PointsRankingUserEntity>, BusinessErrorException>> observer, boolean autoRemove){

        Object fetchPointsRankingTag = getPointsRankingTag();

        if (observer != null){
            // An observer that is already an AutoRemoveObserver is not wrapped a second time.
            Observer<Tuple5<Object, Boolean, Object, List<PointsRankingUserEntity>, BusinessErrorException>> finalObserver = autoRemove && !(observer instanceof AutoRemoveObserver) ? AutoRemoveObserver.wrap(this, observer) : observer;
            // Removing the existing observers first keeps repeated calls from stacking observers
            // on the ranking tag.
            removeObservers(fetchPointsRankingTag);
            observe(fetchPointsRankingTag, lifecycleOwner, finalObserver);
        }

        // The request is issued even when no observer is supplied. Its result then goes only to
        // observers already attached to the ranking tag.
        requestOrLoadData(new Function0<Observable<List<PointsRankingUserEntity>>>(){

            @Override
            public Observable<List<PointsRankingUserEntity>> invoke() {

                Observable<List<PointsRankingUserEntity>> createdObservable;

                createdObservable = (Observable<List<PointsRankingUserEntity>>) getModel().getPointsRanking();

                // doOnNext mutates the emitted list before it reaches observers, so they see the
                // filled-in ranks.
                return createdObservable.doOnNext(new Consumer<List<PointsRankingUserEntity>>() {
                    @Override
                    public void accept(List<PointsRankingUserEntity> pointsRankingUserEntities) throws Throwable {
                        final int size = pointsRankingUserEntities.size();

                        // Entries without a rank get their 1-based list position
                        for (int i = 0; i < size; i++) {
                            int rank = i + 1;

                            PointsRankingUserEntity rankingUserEntity = pointsRankingUserEntities.get(i);
                            // Only negative ranks count as missing, so a rank of 0 is left
                            // unchanged. Example: ranks [5, -1, -1] become [5, 2, 3], because each
                            // filled value comes from the entry's own position, not from its
                            // neighbours' ranks.
                            if (rankingUserEntity.getRank() < 0){
                                rankingUserEntity.setRank(rank);
                            }
                        }
                    }
                });
            }
        }, showLoading, fetchPointsRankingTag, null, false, false, true, null);
    }

    /**
     * Produces 15 entries with ranks 1 to 15 and user names "name0" to "name14".
     */
    private List<PointsRankingUserEntity> createFakeData() {

        List<PointsRankingUserEntity> result = new ArrayList<>();

        for (int index = 0; index < 15; index++) {
            PointsRankingUserEntity pointRankingUserEntity = new PointsRankingUserEntity();
            // (15 - index) * index + 12 gives 12 at index 0, rises to 68 at indices 7 and 8, and
            // falls back to 26 at index 14.
            pointRankingUserEntity.setPoints((15 - index) * index + 12);
            pointRankingUserEntity.setRank(index + 1);
            pointRankingUserEntity.setUserName(String.format("name%s", index));
            result.add(pointRankingUserEntity);
        }

        return result;
    }

    private Object getPointsRankingTag() {
        // Returns the same literal on every call, so observer registration and the request in
        // getPointsRanking share one tag.
        return "tag_points_ranking";
    }


    @Override
    protected Observable onCreateRequestObservable(Object requestTag, Object requestArgs) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object requestTag, Object requestArgs, int page, boolean refreshableWhenLoaded) {
        return null;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object requestTag, Object requestArgs) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }
}
