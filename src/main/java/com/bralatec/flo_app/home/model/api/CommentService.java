/*
 * Declares the comment calls: translating text, posting a comment, listing a video's comments, and
 * liking or unliking one comment. Only baiduTranslation and videoCommentList give BaseResponse a
 * typed payload; the other three return a raw BaseResponse, so callers see only its envelope.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.CommentBean;
import com.bralatec.flo_app.home.model.entity.TranslationBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommentService {
    @FormUrlEncoded
    @POST("/floapi/user/baiduStandardTranslation")
    Observable<BaseResponse<TranslationBean>> baiduTranslation(@Field("query") String query);

    /**
     * Posts one comment on videoId. fatherNote, type and commentType are passed through as plain
     * strings, and this interface gives them no meaning of its own.
     */
    @FormUrlEncoded
    @POST("/flolog/userCommentLog")
    Observable<BaseResponse> commentLog(@Field("uuid")String uuid,@Field("accountid")String accountId,
                                        @Field("videoid")String videoId,@Field("content")String
                                                content,@Field("fathernote")String fatherNote,@Field("type")String type,@Field("commenttype")String commentType);

    @FormUrlEncoded
    @POST("/flolog/readeruserCommentLog")
    Observable<BaseResponse<List<CommentBean>>> videoCommentList(@Field("uuid") String
                                                                         uuid, @Field("accountid") String accountId, @Field("videoid") String videoId);

    /**
     * commentLike and commentUnLike send the same three keys and differ only in path, so the
     * caller chooses which of the two to send.
     */
    @FormUrlEncoded
    @POST("/flolog/userCommentLike")
    Observable<BaseResponse> commentLike(@Field("uuid")String uuid,@Field("accountid")String accountId
            ,@Field("commentid")String commentId);

    @FormUrlEncoded
    @POST("/flolog/unuserCommentLike")
    Observable<BaseResponse> commentUnLike(@Field("uuid")String uuid,@Field("accountid")String accountId
            ,@Field("commentid")String commentId);

}
