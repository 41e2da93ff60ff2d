/*
 * Merges an edited publish record into the stored row with the given id, then writes that row
 * back. updatePublishBean loads the stored record and copies over status, type, summary, privacy,
 * location and topic JSON. It then reconciles mentioned users, image addons and the video item
 * against the stored ones through the user and addon DAOs. Finally it updates the record with a
 * fresh insertDate. The helpers below it compare addons only by path. PublishDbUtil.init must run
 * before any DAO access, and updatePublishBean calls it itself.
 */
package com.bralatec.module_publish.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.module_publish.bean.PublishAddon;
import com.bralatec.module_publish.bean.PublishBean;
import com.bralatec.module_publish.bean.PublishUser;
import com.bralatec.module_publish.db.PublishDbUtil;

import java.util.List;

public class PublishBeanUtil {
    public static String TAG="PublishBeanUtil";
    /**
     * Returns false with nothing written when no stored record exists for id, otherwise true after
     * updating. pb.getType() must be non-null, because the log line calls getType() on it.
     */
    public static boolean updatePublishBean(Context context,PublishBean pb, long id){
        long userId = UserManager.getInstance().getUserProfile().idLong;
        // A zero or negative profile idLong falls back to UserManager's user id.
        if (userId<=0){
            userId = UserManager.getInstance().getUserId();
        }
        LogUtils.e(TAG,"更新数据库：类型：pb.getType()="+pb.getType() + " pb.getType().getType()="+pb.getType().getType());

        // Initialises the database helper with the application context before the lookup, so the
        // PublishDbUtil.get() calls below have a database.
        PublishDbUtil.init(context.getApplicationContext());
        PublishBean dbPb = PublishUtil.getPublishBeanFromDb(id);
        if (dbPb==null) {
            return false;
        }
        dbPb.userId=userId;
        LogUtils.e(TAG,"更新数据库：类型：dbPb.getType()="+dbPb.getType() + " dbPb.getType().getType()="+dbPb.getType().getType());
        dbPb.status=pb.status;
        dbPb.setType(pb.getType());
        // In every branch the summary ends up as pb's summary; the equals check only skips setting
        // a value that is already there.
        if (dbPb.getSummary()!=null){
            if (!dbPb.getSummary().equals(pb.getSummary())){
                dbPb.setSummary(pb.getSummary());
            }
        }else {
            dbPb.setSummary(pb.getSummary());
        }
        dbPb.setPrivateOpenStr(GsonUtils.toJson(pb.getOpen()));

        // Privacy is always stored as JSON, but location only when non-null, so a null location
        // keeps the previously stored string.
        if (pb.getLocation()!=null){
            dbPb.setLocationStr(GsonUtils.toJson(pb.getLocation()));
        }

        // A null or empty topic list clears the stored string to "" instead of keeping the old
        // topics.
        if (pb.getTopicList()!=null && pb.getTopicList().size()>0) {
            dbPb.setTopicListStr(GsonUtils.toJson(pb.getTopicList()));
        }else {
            dbPb.setTopicListStr("");
        }

        // The DAO delete is called with each stored user's userId, then every new user is inserted
        // with publishBeanId set to id so it links to this record.
        if (pb.getMentionList()!=null && pb.getMentionList().size()>0){
            if (dbPb.getMentionList()!=null && dbPb.getMentionList().size()>0){
                LogUtils.e(TAG,"更新数据库重新,替换旧的@用户");

                for (int i=0;i<dbPb.getMentionList().size();i++){
                    PublishDbUtil.get().getPublishUserDao().delete(( dbPb.getMentionList().get(i)).userId);
                }
                for (int i=0;i<pb.getMentionList().size();i++){
                    ( pb.getMentionList().get(i)).publishBeanId=id;
                    PublishDbUtil.get().getPublishUserDao().insert( pb.getMentionList().get(i));
                }
            }else {
                //将最新的PublishUser保存到数据库
                for (PublishUser user : pb.getMentionList()) {
                    user.publishBeanId=id;
                    PublishDbUtil.get().getPublishUserDao().insert(user);
                }
                LogUtils.e(TAG,"更新数据库重新,添加@用户");
            }
        }else {
            // With no new mentions, each non-null stored user is passed to the DAO delete by
            // userId.
            LogUtils.e(TAG,"更新数据库重新, 最新的没有用户列表，数据的需要删除");

            if (dbPb.getMentionList()!=null && dbPb.getMentionList().size()>0){
                for (PublishUser user : dbPb.getMentionList()) {
                    if (user!=null) {
                        PublishDbUtil.get().getPublishUserDao().delete(user.userId);
                    }
                }
            }
        }

        LogUtils.e(TAG,"看最新的pb的图片等信息内容");
        // A null or empty new addon list deletes every non-null stored addon by id.
        if ((pb.getAddonList()==null || pb.getAddonList().size()==0) && dbPb.getAddonList()!=null) {
            for (PublishAddon pa : dbPb.getAddonList()) {
                if (pa!=null) {
                    PublishDbUtil.get().getPublishAddonDao().delete(pa.id);
                }
            }
        }
        if (pb.getAddonList()!=null && pb.getAddonList().size()>0){
            if (dbPb.getAddonList()!=null && dbPb.getAddonList().size()>0){
                //先判断是否要更新，两个集合是否相同
                LogUtils.e(TAG,"先判断是否要更新，两个集合是否相同===》dbPb里数据库长度："+ dbPb.getAddonList().size()+"  最新pb长度："+pb.getAddonList().size());
                // Example: stored paths [a,b] and new paths [b,c] have equal sizes, but a is
                // missing from the new list, so this branch runs. It inserts c, updates b only if
                // the stored b has a cover, and deletes a.
                if (needUpdateAddonList(pb.getAddonList(), dbPb.getAddonList())) {//更新图片
                    //将最新的取出来，挨个和数据库里的对比
                    for (int i = 0; i < pb.getAddonList().size(); i++) {
                        PublishAddon pa = pb.getAddonList().get(i);
                        pa.publishBeanId=id;
                        LogUtils.e(TAG, "插入图片信息到数据库================》pbulishBean.id="+id);
                        PublishAddon addonFromDbList = getFromDbList(dbPb.getAddonList(), pa.path);

                        if (addonFromDbList==null){
                            LogUtils.e(TAG, "插入图片信息到数据库==集合不存在，直接插入数据到数据库"+pa.path);
                            PublishDbUtil.get().getPublishAddonDao().insert(pa);
                        }else if (!TextUtils.isEmpty(addonFromDbList.corverServer)){//数据库里有，沿用数据库里的封面地址
                            pa.corverServer=addonFromDbList.corverServer;
                            PublishDbUtil.get().getPublishAddonDao().update(pa);
                        }
                    }

                    //对比，去除旧的数据里不存在新的在数据库
                    for (int i = 0; i < dbPb.getAddonList().size(); i++) {
                        PublishAddon pa = dbPb.getAddonList().get(i);
                        boolean inDbList = isInDbList(pb.getAddonList(), pa.path);
                        if (!inDbList){
                            LogUtils.e(TAG, "删除旧数据库里不存在新的addonList的==》"+pa.path);
                            PublishDbUtil.get().getPublishAddonDao().delete(pa.id);
                        }
                    }

                    LogUtils.e(TAG, "数据库图片和本地最新图片不同，更新图片");
                }else {
                    LogUtils.e(TAG, "数据库图片和本地最新图片一样，不更新数据库");
                }
            }else {
                LogUtils.e(TAG, "插入信息的数据内容===>最新的pb.getAddonList().size="+pb.getAddonList().size());
                //将最新的插入数据库
                for (int i = 0; i < pb.getAddonList().size(); i++) {
                    PublishAddon pa=pb.getAddonList().get(i);
                    if (pa!= null) {
                        pa.publishBeanId=id;
                        LogUtils.e(TAG, "插入图片信息到数据库================》pbulishBean.id="+id);
                        PublishDbUtil.get().getPublishAddonDao().insert(pa);
                    }
                }
                LogUtils.e(TAG, "插入图片信息的数据内容----over");
            }
        }else if (pb.getVideoItem()!=null){
            //处理视频
            if (dbPb.getVideoItem()!=null) {
                // Updates only when the new path is non-null and either the path differs or a
                // non-null new cover differs. The fields are copied onto the stored item so that
                // the stored object is the one updated.
                if (pb.getVideoItem().path!=null && (!pb.getVideoItem().path.equals(dbPb.getVideoItem().path)
                        || pb.getVideoItem().coverPath!=null && !pb.getVideoItem().coverPath.equals(dbPb.getVideoItem().coverPath))) {
                    dbPb.getVideoItem().publishBeanId=id;
                    dbPb.getVideoItem().path=pb.getVideoItem().path;
                    dbPb.getVideoItem().type=pb.getVideoItem().type;
                    dbPb.getVideoItem().coverPath=pb.getVideoItem().getCoverPath();
                    dbPb.getVideoItem().duration=pb.getVideoItem().duration;
                    dbPb.getVideoItem().isJoinedVideo=pb.getVideoItem().isJoinedVideo;
                    dbPb.getVideoItem().sourceListStr=pb.getVideoItem().sourceListStr;
                    dbPb.getVideoItem().width=pb.getVideoItem().width;
                    dbPb.getVideoItem().height=pb.getVideoItem().height;
                    dbPb.getVideoItem().corverServer=pb.getVideoItem().corverServer;
                    dbPb.getVideoItem().videoServerId=pb.getVideoItem().videoServerId;

                    PublishDbUtil.get().getPublishAddonDao().update(dbPb.getVideoItem());
                    LogUtils.e(TAG, "更新数据库视频！！！");
                }else {
                    LogUtils.e(TAG, "数据库视频！和当前视频一样，不操作！！");
                }
            }else {
                // No stored video exists, so the new item is attached, linked to id and inserted.
                LogUtils.e(TAG, "数据库没有，重新加入");
                //之前置空了，或者没有视频项
                dbPb.setVideoItem(pb.getVideoItem());
                dbPb.getVideoItem().publishBeanId = id;
                PublishDbUtil.get().getPublishAddonDao().insert(dbPb.getVideoItem());
            }

            //视频的字幕
            if (pb.getLinesList()!=null && pb.getLinesList().size()>0) {
                dbPb.setLinesListStr(GsonUtils.toJson(pb.getLinesList()));
            }else {
                dbPb.setLinesListStr("");
            }
        }

        // insertDate is reset to now on every successful update.
        dbPb.insertDate = System.currentTimeMillis();
        PublishDbUtil.get().getPublishBeanDao().update(dbPb);
        return true;
    }

    /**
     * Returns the first addon whose non-null path equals path, else null. A null path argument
     * matches nothing, and addonList must be non-null.
     */
    public static PublishAddon getFromDbList(List<PublishAddon> addonList,final String path){
        for (PublishAddon addon : addonList) {
            if (addon.path!=null && addon.path.equals(path)){
                return addon;
            }
        }
        return null;
    }

    /**
     * Uses the same path matching as getFromDbList but only reports whether a match exists.
     */
    public static  boolean isInDbList(List<PublishAddon> addonList,final String path){
        for (PublishAddon addon : addonList) {
            if (addon.path!=null && addon.path.equals(path)){
                return true;
            }
        }
        return false;
    }
    /**
     * dbList为原本在数据库的sourceList
     *
     * @param sourceList
     * @param dbList
     * @return
     */
    public static boolean needUpdateAddonList(List<PublishAddon> sourceList, List<PublishAddon> dbList){
        if (sourceList==null && dbList==null){
            return false;
        }

        if (sourceList!=null && dbList!=null && sourceList.size()==0 && dbList.size()==0){
            return false;
        }

        if (dbList.size()!=sourceList.size()){
            return true;
        }

        for (int i = 0; i < dbList.size(); i++) {
            PublishAddon pa = dbList.get(i);
            //从旧的数据库找出老的集合数据，单个的在sourceList集合里能不能找到
            if (!hasSameAddon(pa, sourceList)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 最新的PublishAddon 在addonList集合中能不能找到
     * @param pa
     * @param addonList
     * @return
     */
    public static boolean hasSameAddon(PublishAddon pa,List<PublishAddon> addonList){
        for (int i = 0; i < addonList.size(); i++) {
            PublishAddon publishAddon = addonList.get(i);
            if (publishAddon!=null && pa!=null && publishAddon.getPath()!=null && publishAddon.getPath().equals(pa.getPath())){
                return true;
            }
        }
        return false;
    }
}
