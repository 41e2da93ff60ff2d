/*
 * Pages through the user's points-flow records, keeping gained and consumed records apart by
 * giving each type its own tag. Callers register with observeLoadPointsFlow and then call
 * loadUserPointsFlow, passing isRefresh true to restart paging and false to fetch the next page.
 * Page number and size come from the base class's per-tag paging state. Every fetched page has its
 * date fields filled in through DateUtil before observers see it. getLoadedPointsRecords reads
 * back the page data stored under a type's tag.
 */
package com.bralatec.module_my.activity.points.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.points.PointsFlowRecordEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.DateUtil;
import com.bralatec.lib_base.vm.BasePagedViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import kotlin.jvm.functions.Function0;

public class PointsFlowViewModel extends BasePagedViewModel {

    public static final int POINTS_FLOW_TYPE_GAINED = 0;
    public static final int POINTS_FLOW_TYPE_CONSUMED = 1;

    private Object retrievePointsFlowTag(int type){
        // Example: type 1 gives "tag_points_flow_1". Any other int also gets a tag of its own, but
        // the request side treats every type other than 0 as consumed.
        return String.format("tag_points_flow_%s", type);
    }

    public List<PointsFlowRecordEntity> getLoadedPointsRecords(int type) {
        return getCurrentPageData(retrievePointsFlowTag(type));
    }

    public void observeLoadPointsFlow(LifecycleOwner lifecycleOwner, int type, Observer<Tuple5<Object, Boolean, PagedArgsWrapper, List<PointsFlowRecordEntity>, BusinessErrorException>> observer){
        Object tag = retrievePointsFlowTag(type);
        observe(tag, lifecycleOwner, observer);
    }

    public void loadUserPointsFlow(boolean isRefresh, int type){

        Object tag = retrievePointsFlowTag(type);

        // Page and size are read once, outside the Function0. The request built inside it
        // therefore uses the same values that are passed to loadPagedData alongside it.
        int page = nextPage(tag, 0, isRefresh);
        int pageSize = pageSize(tag, 0);

        loadPagedData(new Function0<Observable<List<PointsFlowRecordEntity>>>() {
            @Override
            public Observable<List<PointsFlowRecordEntity>> invoke() {

                // Only POINTS_FLOW_TYPE_GAINED asks for gained records. Every other type value
                // requests consumed records.
                boolean forGained = type == POINTS_FLOW_TYPE_GAINED;

                Observable<List<PointsFlowRecordEntity>> createdObservable;

                createdObservable = (Observable<List<PointsFlowRecordEntity>>) getModel().getPointsFlowRecords(forGained, page, pageSize);

                // doOnNext fills in the dates on each emitted list, in place, before the list
                // travels downstream. Observers therefore always receive records whose date
                // strings are already set.
                return createdObservable.doOnNext(extractFlowDate());
            }
        }, false, tag, 0,  page, pageSize, null, isRefresh, true, null, true,null);
    }

    private Consumer<List<PointsFlowRecordEntity>> extractFlowDate() {
        return new Consumer<List<PointsFlowRecordEntity>>() {
            @Override
            public void accept(List<PointsFlowRecordEntity> pointsFlowRecordEntities) throws Throwable {
                // DateUtil reads each record's createdAt through getEntryDateLong and writes the
                // formatted results back through onEntryDateFormatted. Both the display string and
                // the year, month and day fields are updated on the same entity.
                DateUtil.formatDate(pointsFlowRecordEntities, new DateUtil.EntryExtractor<PointsFlowRecordEntity>() {
                    @Override
                    public long getEntryDateLong(int index, PointsFlowRecordEntity entry) {
                        return entry.getCreatedAt();
                    }

                    @Override
                    public void onEntryDateFormatted(int index, PointsFlowRecordEntity entry, String date, int year, int month, int day) {
                        entry.updateDateString(date);
                        entry.updateDateString(year, month, day);
                    }
                });
            }
        };
    }

    /**
     * Builds pageSize synthetic records whose dates and ids continue across pages. Example: page 2
     * with pageSize 10 gives offset 20 and ids "20" to "29", each record one day later than the
     * previous.
     */
    private List<PointsFlowRecordEntity> createFakePointsFlow(int page, int pageSize) {
        List<PointsFlowRecordEntity> pointsFlowRecords = new ArrayList<>();

        Random random = new Random();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2021);
        calendar.set(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int offset = page * pageSize;
        calendar.add(Calendar.DAY_OF_MONTH, offset);

        for (int i = 0; i < pageSize; i++) {
            PointsFlowRecordEntity pointsFlowRecord = new PointsFlowRecordEntity();
            // nextInt(100) + 1 gives a value from 1 to 100. A random sign is then applied, so the
            // amount lies between -100 and -1 or between 1 and 100 and is never zero.
            pointsFlowRecord.setChangeAmount((random.nextInt(100) + 1) * ((random.nextBoolean()? 1 : -1)));
            // The day advances before the timestamp is read. The first record on a page is
            // therefore dated offset + 1 days after the base date, not offset.
            calendar.add(Calendar.DATE, 1);
            pointsFlowRecord.setEventName("购买课程 " + (offset + i));
            pointsFlowRecord.setCreatedAt(calendar.getTimeInMillis());
            pointsFlowRecord.setPointEventType("SIGN_IN");
            pointsFlowRecord.setEventId(String.valueOf(offset + i));
            pointsFlowRecords.add(pointsFlowRecord);
        }

        return pointsFlowRecords;
    }

    @Override
    protected Observable onCreateRequestObservable(Object requestTag, Object requestArgs) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object source, int pageIndex, boolean refresh) {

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
