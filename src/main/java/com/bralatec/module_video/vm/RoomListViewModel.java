/*
 * Loads living rooms page by page, the recommended living rooms, and single room details, each
 * under its own tag for observers. The recommended list drops full rooms before it is published
 * and, when the refresh came from the user, records the time so checkUserMayRefreshRooms can limit
 * such refreshes to one per 10 seconds.
 */
package com.bralatec.module_video.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapper;

import java.util.List;
import java.util.ListIterator;

public class RoomListViewModel extends BaseFilmViewModel {

    /**
     * With a base of 300 the tags are the Integer values 311 and 312 and the paged category is
     * 3001.
     */
    private int mTagBase = 300;
    private int mCategoryBase = mTagBase * 10;

    private int mTagRecommendedLivingRoom = mTagBase + 11;
    private int mTagLivingRoom = mTagBase + 12;

    private int mCategoryLivingRooms = mCategoryBase + 1;

    /**
     * Zero until the first user refresh completes, so the first check always allows a refresh.
     */
    private long mUserRefreshRoomUpdatedAt;

    @Override
    public int pageSize(Object tag, int category) {
        return getDefaultPageSize();
    }

    @Override
    protected int firstPageNo(Object tag, int category) {
        return getDefaultFirstPageNo();
    }

    public int getLivingRoomPageSize() {
        return pageSize(mTagLivingRoom, mCategoryLivingRooms);
    }

    private Object retrieveRoomDetailTag(String roomId){
        return String.format("room_inf_%s", roomId);
    }

    public void loadRoomInfo(String roomId, boolean showLoading, boolean showError){
        Object tag = retrieveRoomDetailTag(roomId);
        requestOrLoadData(() -> getModel().getRoomInfo(roomId), showLoading, tag, new ArgsWrapper<>(roomId, true), false, false, showError, null);
    }

    public void observeLoadRoomInfo(String roomId, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, BaseRoomEntity, BusinessErrorException>> observer){
        observe(retrieveRoomDetailTag(roomId), owner, observer);
    }

    public boolean checkUserMayRefreshRooms() {
        // The window is 10,000 ms: after a user refresh at time t, a check at t+9,000 returns
        // false and one at t+10,001 returns true.
        return System.currentTimeMillis() - mUserRefreshRoomUpdatedAt > 1000 * 10;
    }

    public void loadRecommendedLivingRooms(boolean refresh){
        loadRecommendedLivingRooms(refresh,false);
    }
    public void loadRecommendedLivingRooms(boolean refresh, boolean fromUser) {
        Object tag = mTagRecommendedLivingRoom;
        // Always requests index 0 and uses category 0, so this list is reloaded whole, not paged.
        loadPagedData(() -> getModel().getRecommendedLivingRoom(0).map(livingRooms -> {
            ListIterator<RoomWrapperEntity> livingRoomsIterator = livingRooms.listIterator();

            // drop rooms that are already full
            while (livingRoomsIterator.hasNext()){
                RoomWrapperEntity roomWrapperEntity = livingRoomsIterator.next();
                // A room with 8 of 8 members is removed, while one with 7 of 8 stays.
                if (roomWrapperEntity.room.memberCount >= roomWrapperEntity.room.maxMemberCount) {
                    livingRoomsIterator.remove();
                }
            }

            if (fromUser) {
                // Set when the response is mapped, not when the request starts, so a failed
                // request leaves the earlier time.
                mUserRefreshRoomUpdatedAt = System.currentTimeMillis();
            }
            return livingRooms;
        }), false, tag, 0, null, refresh, true, null);
    }

    public List<RoomWrapperEntity> getRecommendedLivingRooms(){
        return getCurrentPageData(mTagRecommendedLivingRoom);
    }

    public void observeRecommendedLivingRooms(LifecycleOwner owner, Observer<Tuple5<Object, Boolean, PagedArgsWrapper<Object>, List<RoomWrapperEntity>, BusinessErrorException>> observer) {
        observe(mTagRecommendedLivingRoom, owner, observer);
    }

    public int getLivingRoomPage(){
        return currentPage(mTagLivingRoom);
    }

    public List<RoomWrapperEntity> getLivingRooms(){
        // The raw cast lets the base-class result return as a RoomWrapperEntity list without a
        // checked conversion.
        return (List) getCurrentData(mTagLivingRoom);
    }

    public void loadLivingRooms(boolean showLoading, boolean refresh){
        Object tag = mTagLivingRoom;
        int currentPage = nextPage(tag, mCategoryLivingRooms, refresh);
        int pageSize = pageSize(tag, mCategoryLivingRooms);
        loadPagedData(() -> getModel().getLivingRooms(currentPage, pageSize), showLoading, tag, mCategoryLivingRooms, currentPage, pageSize, null, refresh, null, true, null);
    }

    public void observeLivingRooms(LifecycleOwner owner, Observer<Tuple5<Object, Boolean, PagedArgsWrapper<Object>, List<RoomWrapperEntity>, BusinessErrorException>> observer){
        observe(mTagLivingRoom, owner, observer);
    }

    public boolean checkPageDataLivingRoomsEnd() {
        return checkPageDataEnd(mTagLivingRoom);
    }
}
