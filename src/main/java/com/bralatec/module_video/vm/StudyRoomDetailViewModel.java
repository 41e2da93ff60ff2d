/*
 * Adds study-room operations to RoomDetailViewModel. Each request method calls getModel(), and its
 * NetCallback posts the outcome to a dedicated LiveData field that the UI observes: either a
 * Tuple3 of success flag, payload and error, or a pair of success and fail fields carrying the
 * payload or the error message. The member list from loadOrRefreshRoomMembers stays in
 * roomMembersHint and is later scanned by findRoomUser, so that lookup only finds users after a
 * successful load. gagUser goes on to the chat SDK to unmute the target when a gag is lifted. The
 * notify methods send admin actions through the inherited commandSyncer and make no network call.
 */
package com.bralatec.module_video.vm;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.ShopCartCourseDetailsEntity;
import com.bralatec.lib_base.bean.user.ImGroupUserWrapperEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyRoomDetailViewModel extends RoomDetailViewModel {

    /**
     * The first slot is the success flag. The second holds the server's result string on success
     * and null on failure. The third holds the error on failure and null on success.
     */
    public UnPeekLiveData<Tuple3<Boolean, String, BusinessErrorException>> kickOutUserHint = new UnPeekLiveData<>();
    public UnPeekLiveData<Tuple3<Boolean, List<RelationUserEntity>, BusinessErrorException>> roomMembersHint = new UnPeekLiveData<>();
    public UnPeekLiveData<Tuple3<Boolean, String, BusinessErrorException>> gagUserHint = new UnPeekLiveData<>();
    public UnPeekLiveData<Tuple3<Boolean, Tuple2<String, ImUserEntity>, BusinessErrorException>> imUserHint = new UnPeekLiveData<>();
    private Map<String, ImUserEntity> userCache = new HashMap<>();

    public MutableLiveData<String> studyRoomNoticeSuccess = new MutableLiveData<>();
    public MutableLiveData<String> studyRoomNoticeFail = new MutableLiveData<>();

    public StudyRoomDetailViewModel() {
        super();
    }

    public StudyRoomDetailViewModel(SharedRoomViewModel sharedRoomViewModel) {
        super(sharedRoomViewModel);
    }

    /**
     * Returns null when no entry is cached under the given id.
     */
    public ImUserEntity getImUser(String from){
        ImUserEntity imUserEntity = userCache.get(from);
        return imUserEntity;
    }

    /**
     * Does a linear scan of the last list posted to roomMembersHint. It returns null when no load
     * has succeeded yet (value null, or second null after a failure) or when no member matches.
     * baseImId must be non-null because equals is called on it. postValue delivers later on the
     * main thread, so a lookup right after a load can still see the previous list.
     */
    public RelationUserEntity findRoomUser(String baseImId){
        Tuple3<Boolean, List<RelationUserEntity>, BusinessErrorException> value = roomMembersHint.getValue();
        if (value != null && value.second != null) {
            for (RelationUserEntity relationUserEntity : value.second) {
                if (baseImId.equals(relationUserEntity.getBaseImId())) {
                    return relationUserEntity;
                }
            }
        }
        return null;
    }

    public void loadOrRefreshRoomMembers(String filmRoomId) {
        // A null id only logs and returns, so observers of roomMembersHint receive neither a
        // success nor a failure.
        if (filmRoomId == null) {
            Log.e("ChatRoomViewModel", "loadOrRefreshRoomMembers filmRoomId is NULL");
            return;
        }

        // The request is bound to a unique RxLife scope and delivered on the main thread. The
        // success and failure tuples both replace the previous value of roomMembersHint.
        getModel().getFilmRoomsMembers(filmRoomId).to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<List<ImGroupUserWrapperEntity>>() {
            @Override
            public void onSuccess(List<ImGroupUserWrapperEntity> data) {
                roomMembersHint.postValue(new Tuple3(true, data, null));
            }

            @Override
            public void onErr(BusinessErrorException e) {
                roomMembersHint.postValue(new Tuple3<>(false, null, e));
            }
        });
    }

    /**
     * The current user's id from UserProfileUtils is sent as the acting user, together with the
     * action type, the room and the target. The loading indicator is shown before the request, and
     * each callback dismisses it before posting, so it is cleared on both outcomes.
     */
    public void kickOutUser(String type, String filmRoomId, long targetUserId) {
        showLoading(null);
        getModel().KickOutFilmRoomMember(UserProfileUtils.getUserIdLong(), type, filmRoomId, targetUserId)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoading();
                        kickOutUserHint.postValue(new Tuple3<>(true, result, null));
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        dismissLoading();
                        // On failure the error is shown to the user through ErrorHandler and also
                        // posted, so observers should not show it a second time.
                        ErrorHandler.showErrorMessage(error);
                        kickOutUserHint.postValue(new Tuple3<>(false, null, error));
                    }
                });
    }

    /**
     * cancelGag true lifts the gag. The server call receives only cancelGag, type and
     * targetUserId. roomImId and targetUserImId are used only after a successful lift, to unmute
     * the target in the chat room. gagUserHint reports only the server's result, not the SDK call.
     */
    public void gagUser(boolean cancelGag, String type, String roomImId, long targetUserId, String targetUserImId) {
        showLoading(null);
        getModel().gagFilmRoomMember(cancelGag, type, targetUserId)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoading();
                        gagUserHint.postValue(new Tuple3<>(true, result, null));
                        // The result is posted first, and the SDK unmute follows only when a gag
                        // was lifted, never when one was applied or when the server call failed.
                        if (cancelGag) {
                            unmuteUser(roomImId, targetUserImId);
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        dismissLoading();
                        ErrorHandler.showErrorMessage(error);
                        gagUserHint.postValue(new Tuple3<>(false, null, error));
                    }
                });
    }

    /**
     * The single target id is wrapped in a list because the SDK call takes a list of member ids.
     */
    private void unmuteUser(String roomIMId, String targetUserImId){
        EMClient.getInstance().chatroomManager().asyncUnMuteChatRoomMembers(roomIMId,
                new ArrayList<>(Arrays.asList(targetUserImId)),
                new EMValueCallBack<EMChatRoom>() {
                    @Override
                    public void onError(int error, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(EMChatRoom value) {
                    }
                });
    }

    /**
     * This request has no RxLife binding. super.onErr runs NetCallback's default error handling
     * before the failure message is posted to studyRoomNoticeFail.
     */
    public void getStudyRoomNotice(String roomId){
        getModel().getStudyRoomNotice(roomId)
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String notice) {
                        studyRoomNoticeSuccess.postValue(notice);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        studyRoomNoticeFail.postValue(error.getMsg());
                    }
                });
    }

    /**
     * Kept separate from roomMembersHint, so paged loads never replace the list that findRoomUser
     * scans.
     */
    public UnPeekLiveData<Tuple3<Boolean, List<RelationUserEntity>, BusinessErrorException>> roomMembersHintPage = new UnPeekLiveData<>();
    /**
     * Works like loadOrRefreshRoomMembers, but asks for one page. pageIndex and pageSize are
     * passed through unchanged, and a null id likewise returns without posting.
     */
    public void getRoomMembersPage(String filmRoomId,  int pageIndex, int pageSize) {
        if (filmRoomId == null) {
            Log.e("ChatRoomViewModel", "loadOrRefreshRoomMembers filmRoomId is NULL");
            return;
        }
        getModel().getFilmRoomsMembersByPage(filmRoomId, pageIndex, pageSize).to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<List<ImGroupUserWrapperEntity>>() {
            @Override
            public void onSuccess(List<ImGroupUserWrapperEntity> data) {
                roomMembersHintPage.postValue(new Tuple3(true, data, null));
            }

            @Override
            public void onErr(BusinessErrorException e) {
                roomMembersHintPage.postValue(new Tuple3<>(false, null, e));
            }
        });
    }


    public MutableLiveData<List<ShopCartCourseDetailsEntity>> studyRoomCartListSuccess = new MutableLiveData<>();
    public MutableLiveData<String> studyRoomCartListFail = new MutableLiveData<>();
    /**
     * Fetches the room's cart items. On success it posts the list, and on failure it posts the
     * error message after NetCallback's default handling.
     */
    public void getStudyRoomCartList(String roomId){
        getModel().getStudyRoomCartList(roomId)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<ShopCartCourseDetailsEntity>>() {
                    @Override
                    public void onSuccess(List<ShopCartCourseDetailsEntity> notice) {
                        studyRoomCartListSuccess.postValue(notice);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        studyRoomCartListFail.postValue(error.getMsg());
                    }
                });
    }

    public MutableLiveData<String> studyRoomCartTopGoodSuccess = new MutableLiveData<>();
    public MutableLiveData<String> studyRoomCartTopGoodFail = new MutableLiveData<>();
    /**
     * Marks the given cart item as top for the room. Success posts the server's string, and
     * failure posts the error message.
     */
    public void markStudyRoomCartItemTop(String roomId, String itemID){
        getModel().markStudyRoomCartItemTop(roomId, itemID)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String notice) {
                        studyRoomCartTopGoodSuccess.postValue(notice);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        studyRoomCartTopGoodFail.postValue(error.getMsg());
                    }
                });
    }


    public MutableLiveData<String> studyRoomCartRemovedGoodSuccess = new MutableLiveData<>();
    public MutableLiveData<String> studyRoomCartRemoveGoodFail = new MutableLiveData<>();
    /**
     * Unlike the list and top calls, this request and the send and explain requests below
     * subscribe without an RxLife scope. Each posts the server string on success and the error
     * message on failure.
     */
    public void markStudyRoomCartRemoved(String roomId,  String itemID){
        getModel().markStudyRoomCartRemoved(roomId, itemID)
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String notice) {
                        studyRoomCartRemovedGoodSuccess.postValue(notice);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        studyRoomCartRemoveGoodFail.postValue(error.getMsg());
                    }
                });
    }


    public MutableLiveData<String> studyRoomCartSendGoodSuccess = new MutableLiveData<>();
    public MutableLiveData<String> studyRoomCartSendGoodFail = new MutableLiveData<>();
    /**
     * Sends the given cart item in the room. The outcome goes to the studyRoomCartSendGood pair.
     */
    public void sendStudyRoomCartItem(String roomId, String itemID){
        getModel().sendStudyRoomCartItem(roomId, itemID)
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String notice) {
                        studyRoomCartSendGoodSuccess.postValue(notice);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        studyRoomCartSendGoodFail.postValue(error.getMsg());
                    }
                });
    }

    public MutableLiveData<String> studyRoomCartExplainsGoodSuccess = new MutableLiveData<>();
    public MutableLiveData<String> studyRoomCartExplainsGoodFail = new MutableLiveData<>();
    /**
     * Requests the explanation for a cart item. The outcome goes to the studyRoomCartExplainsGood
     * pair.
     */
    public void sendStudyRoomCartItemExplain(String roomId,String itemID){
        getModel().sendStudyRoomCartItemExplain(roomId, itemID)
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String notice) {
                        studyRoomCartExplainsGoodSuccess.postValue(notice);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        studyRoomCartExplainsGoodFail.postValue(error.getMsg());
                    }
                });
    }

    /**
     * Makes no network call. The action built from the cart id goes straight to commandSyncer, as
     * do those of the other notify methods.
     */
    public void notifyStudyRoomTalk(String ShopCartId) {
        commandSyncer.setValue(FilmRoomDetailAction.createStudyRoomAdminTalkGoodAction(ShopCartId));
    }


    public MutableLiveData<CourseEntity> coursesSuccess = new MutableLiveData<>();
    public MutableLiveData<String> coursesFail = new MutableLiveData<>();
    public void getMyCoursesDetail(String courseId){
        // A null or empty id returns at once, and neither coursesSuccess nor coursesFail is
        // posted.
        if (StringUtils.isEmpty(courseId)) return;
        getModel().getCourseDetail(courseId,null)
                .subscribe(new NetCallback<CourseEntity>() {

                    @Override
                    public void onSuccess(CourseEntity courseBean) {
                        coursesSuccess.postValue(courseBean);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        // The code and message are joined with no separator. For example, code 404
                        // with message "not found" gives "404not found".
                        coursesFail.postValue(error.getCode() + error.getMsg());
                    }
                });
    }

    public void notifyStudyRoomChangeGood() {
        commandSyncer.setValue(FilmRoomDetailAction.createStudyRoomAdminChangeGoodAction());
    }

    public void notifyStudyRoomChangeNotice() {
        commandSyncer.setValue(FilmRoomDetailAction.createStudyRoomAdminChangeNoticeAction());
    }

    /**
     * Wraps the progress value with the film and room ids in one action, so receivers get all
     * three together.
     */
    public void notifyStudyRoomSyncProcess(long progress, String filmId, String roomId) {
        commandSyncer.setValue(FilmRoomDetailAction.createStudyRoomAdminSyncProgressAction(progress, filmId, roomId));
    }
}
