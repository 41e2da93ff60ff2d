/*
 * Declares the user service: fetching a user's profile by id, notifying observers of profile
 * updates and clears, and answering identity questions such as login state, VIP flags and whether
 * an id belongs to the current user. The static getInstance picks a fake implementation when a
 * config flag is set and otherwise a loaded service, and destroyService removes that service and
 * clears it. Profile data sits in a three-level chain: BaseUserProfile holds ids and login flags,
 * SimpleUserProfile holds display fields, and UserProfile holds IM credentials, raw server data
 * and status flags. At each level, updateTo and isUserProfileSame first defer to the parent and
 * then handle that level's own fields. DefaultUserProfileObserver turns a (profile, isNewUser)
 * pair into an onUserProfileUpdated call.
 */
package com.bralatec.lib_base.base;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.store.LoginHistoryRecord;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.Executor;

public interface UserManager {

    /**
     * true 本次加载进行粘性保存，后续所有学习/直播间/社区等加载的用户记忆都是这个用户。除非修改和清空用户信息
     * false 本次加载只作用于本次加载，后续数据加载会使用最新用户信息。
     */
    boolean LOAD_USER_GLOBAL = true;

    /**
     * 从本地缓存加载的用户信息会先进行学习存档。
     */
    boolean CHECK_STUDY_ARCHIVE_FIRST = true;

    /**
     * 空用户
     */
    int USER_TYPE_EMPTY = 0;

    /**
     * 游客
     */
    int USER_TYPE_VISITOR = 1;

    /**
     * 普通已经登陆用户
     */
    int USER_TYPE_NORMAL = 2;

    /**
     * When AppConfigLocal.TEST_FAKE_USER is true, every caller gets FakeUserManagerImpl's instance
     * and ServiceLoaders is not consulted; otherwise the implementation comes from ServiceLoaders.
     */
    static UserManager getInstance() {
        if (AppConfigLocal.TEST_FAKE_USER) {
            return FakeUserManagerImpl.getInstance();
        }

        return ServiceLoaders.getInstance(UserManager.class, true);
    }

    /**
     * Takes the instance out of ServiceLoaders first and only then calls clearAll on it, so
     * nothing is cleared when clearService returns null. Any exception from either step, including
     * the cast, is logged under the tag UserManager and swallowed, so callers of this teardown
     * never see it.
     */
    static void destroyService() {
        try {
            UserManager service = (UserManager) ServiceLoaders.clearService(UserManager.class);
            if (service != null) {
                service.clearAll();
            }
        } catch (Exception e) {
            Log.e("UserManager", "destroyService error", e);
        }
    }

    /**
     * 获取远程账号，默认不显示加载提示，不全局缓存
     *
     * @param userId 用户ID
     */
    void fetchUser(long userId);

    /**
     * 获取远程账号，不显示加载提示，不全局缓存
     *
     * @param listener 监听器
     * @param userId   用户ID
     */
    void fetchUser(UserProfileLoaderListener listener, long userId);

    /**
     * 根据参数获取远程账号
     *
     * @param loadGlobal                是否全局修改
     * @param loadingFragmentManager    显示加载提示框，传入 null 不显示
     * @param userProfileLoaderListener 监听器
     * @param userId                    用户Id，为 -1 不进行加载并立即返回或者数据库用户，并不进行修改用户数据（旧用户 Id 不为 -1 会调用网络并修改用户缓存）
     */
    void fetchUser(boolean loadGlobal,
                   FragmentManager loadingFragmentManager,
                   @Nullable UserProfileLoaderListener userProfileLoaderListener,
                   long userId);

    /**
     * 根据参数获取远程账号，加载状态通过监听器回调
     *
     * @param loadGlobal 是否全局修改
     * @param listener   监听器
     * @param userId     用户ID
     */
    void fetchUser(boolean loadGlobal,
                   LoadingUserProfileLoaderListener listener,
                   long userId);

    void removeFetchUserObserver(UserProfileLoaderListener listener);

    /**
     * 消息监听。实现者一定要触发一次
     */
    void addUserUserObserver(@NonNull final Context context,
                             @NonNull DefaultUserProfileObserver observer,
                             @Nullable LifecycleOwner owner);

    void addUserObserver(UserProfileObserver observer);

    void addUserObserver(@NonNull DefaultUserProfileObserver observer,
                         @Nullable LifecycleOwner owner);

    void addUserObserver(@NonNull final Executor srcExecutor,
                         @NonNull final DefaultUserProfileObserver observer,
                         @Nullable LifecycleOwner owner);

    void removeUserObserver(UserProfileObserver observer);

    void removeUserObserver(DefaultUserProfileObserver observer);

    void addUserClearObserver(LifecycleOwner owner, Observer<Boolean> observer);

    void addUserClearObserver(Observer<Boolean> observer);

    void removeUserClearObserver(Observer<Boolean> observer);

    /**
     * 仅仅清除动态更新的用户信息。启动不需要清空所有的
     */
    void cancelAndClearFetchingUser();

    /**
     * 清除加载相关的回调。
     */
    void clearFetchUserObservers();

    /**
     * 清除连接的监听者。
     */
    void clearAll();

    boolean isUserLogged();

    boolean isMe(long userId);

    boolean isMe(String userId);

    Boolean isMeForImId(String imId);

    /**
     * @return 用户信息
     */
    UserProfile getUserProfile();

    @Nullable
    io.reactivex.rxjava3.core.Observable<UserProfile> getUserProfileAsync();

    io.reactivex.rxjava3.core.Observable<LoginHistoryRecord> getLoginHistoryRecordAsync();

    /**
     * 备注,用于默认使用数据。
     */
    long getUserId();

    String getUserIdString();

    Boolean isVip();

    Boolean isContextVip();

    /**
     * 退出登录。除 {@link #getUserId() } 和 {@link #getUserIdString() } 外都会出现问题
     * <p>
     * 用户清理部分，不调用loading的回调会执行
     */
    void clearUser();

    /**
     * 清空远程账号内容（并不清空本地数据库数据）
     */
    void clearFetchedUserEntity();

    boolean isVisitor();

    /**
     * 告知用户信息已经被刷新。用户信息刷新时会为 true
     *
     *
     * 备注:客户端只接管登录部分，当有 token 过期，被挤下线时，用户信息已经刷新，并重新发起请求并得到正确的信息，此时为 true
     */
    @Deprecated
    boolean isRequireRefreshUserOnMainScreen();

    /**
     * 退出登录后，设置不用刷新
     */
    @Deprecated
    void markRefreshUserOnMainScreen(boolean refresh);

    @Deprecated
    boolean isUserEnterRoomOnMainScreen();

    @Deprecated
    void markUserEnterRoomOnMainScreen(boolean enteringRoom);

    /**
     * 远程账号加载类
     */
    interface UserProfileLoaderListener {

        /**
         * 是否一次性监听器。请求成功后。在请求结束对该请求监听最后一次调用。每次请求均生效
         *
         * @param success 加载结果是否成功
         */
        boolean isOneShot(boolean success);


        /**
         * 是否一次性监听器。请求取消后。在请求结束对该请求监听最后一次调用。每次请求均生效
         */
        boolean isOneShotOnDisposed();

        /**
         * 用户信息加载完/更新时调用。
         */
        void onUserProfileLoadedOrUpdated(UserProfileWrapperEntity rawData, boolean fromCache, Long requestId);

        /**
         * 用户信息加载完/更新时调用。
         */
        void onUserProfileLoadedOrUpdatedError(BusinessErrorException exception, UserProfileWrapperEntity rawData, Long requestId);

    }

    interface LoadingUserProfileLoaderListener extends UserProfileLoaderListener {

        /**
         * 请求开始时调用
         */
        void onRequestStart();


        /**
         * 请求完成时调用
         */
        void onRequestFinished(boolean success);


        /**
         * 用户取消时调用
         */
        void onRequestDisposed();
    }

    /**
     * Adds IM credentials, the raw server entity and status flags to SimpleUserProfile. All fields
     * are public and mutable, and updateTo assigns imProfile and rawData by reference, so after a
     * copy two profiles share the same ImProfile and rawData objects.
     */
    class UserProfile extends SimpleUserProfile {

        /**
         * IM 用户信息
         */
        public ImProfile imProfile;

        /**
         * 最后更新用户数据的时间.-1表示未更新。需要进行更新
         */
        public long updateProfileUpdatedAt = -1;

        @Nullable
        public UserProfileWrapperEntity rawData;
        @Nullable
        public Boolean rawDataChanged;

        /**
         * updateTo copies all six boolean flags below, but isUserProfileSame compares only
         * ifUserInviteCodeExist, ifUserProfilePosted and ifStudyArchivePosted.
         */
        public boolean ifUserInviteCodeExist;
        public boolean ifUserProfilePosted;
        public boolean ifStudyArchivePosted;

        public boolean ifTokenRefresh;
        public boolean ifUserRefresh;

        public boolean isTokenExpired;

        /**
         * An empty user and a visitor differ only in isVisitorLogged (false versus true). Both
         * keep idLong 0, id null and isNormalLogged false.
         */
        public static UserProfile createEmptyUser() {
            return new UserProfile(false);
        }

        public static UserProfile createVisitorLoggedUser() {
            return new UserProfile(true);
        }

        public UserProfile(boolean isVisitorLogged) {
            super(isVisitorLogged);
        }

        public UserProfile(boolean isNormalLogged,
                           String id,
                           String mobile,
                           String name,
                           String avatar,
                           long birthday,
                           String gender,
                           boolean isVip,
                           boolean isContextVip) {
            super(isNormalLogged, id, mobile, name, avatar, birthday, gender, isVip, isContextVip);
        }

        public UserProfile() {
        }

        /**
         * When no ImProfile is set, this lazily stores a new one with an empty id and token, so
         * the call mutates the profile and later calls return that same object. Because
         * isUserProfileSame compares imProfile, calling this on only one of two otherwise matching
         * profiles whose imProfile was null makes them compare as different.
         */
        @NonNull
        public ImProfile getImProfileCompat() {
            if (imProfile == null) {
                imProfile = new ImProfile("", "");
            }

            return imProfile;
        }

        /**
         * Copies from this profile into other, not the reverse. super writes the base and simple
         * fields first, and the UserProfile-only fields are written only when other is itself a
         * UserProfile, so a plain SimpleUserProfile target receives just the inherited fields. A
         * null other is a no-op.
         */
        @Override
        public void updateTo(BaseUserProfile other) {
            super.updateTo(other);
            if (other instanceof UserProfile) {
                ((UserProfile) other).ifUserProfilePosted = ifUserProfilePosted;
                ((UserProfile) other).ifStudyArchivePosted = ifStudyArchivePosted;
                ((UserProfile) other).ifUserInviteCodeExist = ifUserInviteCodeExist;

                ((UserProfile) other).isTokenExpired = isTokenExpired;

                ((UserProfile) other).ifTokenRefresh = ifTokenRefresh;
                ((UserProfile) other).ifUserRefresh = ifUserRefresh;

                ((UserProfile) other).imProfile = imProfile;
                ((UserProfile) other).rawData = rawData;
                ((UserProfile) other).rawDataChanged = rawDataChanged;
                ((UserProfile) other).updateProfileUpdatedAt = updateProfileUpdatedAt;
            }
        }

        /**
         * Returns false as soon as the inherited comparison fails or other is not a UserProfile.
         * rawData, rawDataChanged, updateProfileUpdatedAt and the token and refresh flags are not
         * compared, so two profiles differing only in isTokenExpired count as the same.
         */
        @Override
        public boolean isUserProfileSame(BaseUserProfile other) {
            if (!super.isUserProfileSame(other)) return false;

            if (!(other instanceof UserProfile)) return false;

            UserProfile that = (UserProfile) other;
            return ifUserInviteCodeExist == that.ifUserInviteCodeExist &&
                    ifUserProfilePosted == that.ifUserProfilePosted &&
                    ifStudyArchivePosted == that.ifStudyArchivePosted &&
                    Objects.equals(imProfile, that.imProfile);
        }
    }


    /**
     * Holds identity and login state, with two ids side by side: a numeric idLong and a nullable
     * string id. Nothing in this class keeps the two ids in step. equals and hashCode use only the
     * six fields declared here.
     */
    class BaseUserProfile implements Serializable, UserProfileInterface {

        /**
         * 服务器用户信息是否已经从服务器获取到本地
         */
        public boolean isNormalLogged;

        /**
         * 游客用户信息(userId 有效)
         */
        public boolean isVisitorLogged;

        /**
         * 用户 ID
         */
        public long idLong;

        /**
         * 用户 ID，新用户
         */
        @Nullable
        public String id;

        /**
         * 用户手机号
         */
        public String mobile;

        /**
         * 国家码。用于发起登录
         */
        public String countryCode;

        /**
         * The fourth argument is stored as isNormalLogged, and isVisitorLogged stays false.
         */
        public BaseUserProfile(long idLong, String id, String mobile, boolean isNewUserId) {
            this.idLong = idLong;
            this.id = id;
            this.mobile = mobile;
            this.isNormalLogged = isNewUserId;
        }

        public BaseUserProfile(boolean isVisitorLogged) {
            this.isVisitorLogged = isVisitorLogged;
        }

        public BaseUserProfile() {
        }

        /**
         * Overwrites other's countryCode, idLong, id, mobile and both login flags with this
         * object's values; does nothing when other is null.
         */
        public void updateTo(BaseUserProfile other) {
            if (other != null) {
                other.countryCode = countryCode;

                other.idLong = idLong;
                other.id = id;
                other.mobile = mobile;
                other.isNormalLogged = isNormalLogged;
                other.isVisitorLogged = isVisitorLogged;
            }
        }

        /**
         * Compares the same six fields as equals but without the class check, so subclasses can
         * call it and then add their own fields. other must be non-null unless it is this object,
         * because its fields are read directly.
         */
        public boolean isUserProfileSame(BaseUserProfile other) {
            if (this == other) return true;
            return idLong == other.idLong &&
                    isNormalLogged == other.isNormalLogged &&
                    isVisitorLogged == other.isVisitorLogged &&
                    Objects.equals(id, other.id) &&
                    Objects.equals(mobile, other.mobile) &&
                    Objects.equals(countryCode, other.countryCode);
        }

        /**
         * The getClass test means a SimpleUserProfile and a UserProfile with identical ids are
         * never equal. Since no subclass overrides equals, two UserProfiles differing only in name
         * or imProfile are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BaseUserProfile that = (BaseUserProfile) o;
            return idLong == that.idLong &&
                    isNormalLogged == that.isNormalLogged &&
                    isVisitorLogged == that.isVisitorLogged &&
                    Objects.equals(id, that.id) &&
                    Objects.equals(mobile, that.mobile) &&
                    Objects.equals(countryCode, that.countryCode);
        }

        @Override
        public int hashCode() {
            return Objects.hash(idLong, id, mobile, countryCode, isNormalLogged, isVisitorLogged);
        }
    }

    /**
     * Adds display data (name, avatar, birthday, gender) and the two VIP flags to the base
     * identity.
     */
    class SimpleUserProfile extends BaseUserProfile implements Serializable {

        /**
         * 用户昵称
         */
        public String name;

        /**
         * 用户头像
         */
        public String avatar;

        /**
         * 出生日期
         */
        public long birthday;

        /**
         * 性别
         */
        public String gender;

        /**
         * 是否 vip
         */
        public boolean isVip;

        /**
         * 是否 Context vip
         */
        public boolean isContextVip;

        public static SimpleUserProfile createEmptyUser() {
            return new SimpleUserProfile(false);
        }

        public static SimpleUserProfile createVisitorLoggedUser() {
            return new SimpleUserProfile(true);
        }

        public SimpleUserProfile(boolean isVisitorLogged) {
            super(isVisitorLogged);
        }

        /**
         * Only the string id is stored here; idLong stays 0, isVisitorLogged stays false and
         * countryCode stays null.
         */
        public SimpleUserProfile(boolean isNormalLogged,
                                 String id,
                                 String mobile,
                                 String name,
                                 String avatar,
                                 long birthday,
                                 String gender,
                                 boolean isVip,
                                 boolean isContextVip) {
            super();
            this.isNormalLogged = isNormalLogged;
            this.id = id;
            this.mobile = mobile;
            this.name = name;
            this.avatar = avatar;
            this.birthday = birthday;
            this.gender = gender;
            this.isVip = isVip;
            this.isContextVip = isContextVip;
        }

        public SimpleUserProfile() {
        }

        /**
         * Runs after the base fields are copied, then adds name, avatar, birthday, gender, isVip
         * and isContextVip.
         */
        @Override
        public void updateTo(BaseUserProfile other) {
            super.updateTo(other);
            if (other instanceof SimpleUserProfile) {
                ((SimpleUserProfile) other).name = name;
                ((SimpleUserProfile) other).avatar = avatar;
                ((SimpleUserProfile) other).birthday = birthday;
                ((SimpleUserProfile) other).gender = gender;
                ((SimpleUserProfile) other).isVip = isVip;
                ((SimpleUserProfile) other).isContextVip = isContextVip;
            }
        }

        /**
         * Runs the base comparison first, then requires other to be a SimpleUserProfile and
         * matches birthday, name, avatar, isVip and gender.
         */
        @Override
        public boolean isUserProfileSame(BaseUserProfile other) {
            if (!super.isUserProfileSame(other)) return false;

            if (!(other instanceof SimpleUserProfile)) return false;

            SimpleUserProfile that = (SimpleUserProfile) other;
            return birthday == that.birthday &&
                    Objects.equals(name, that.name) &&
                    Objects.equals(avatar, that.avatar) &&
                    Objects.equals(isVip, that.isVip) &&
                    Objects.equals(gender, that.gender);
        }

        /**
         * Uses the base hash only, since equals compares the base fields alone.
         */
        @Override
        public int hashCode() {
            return super.hashCode();
        }

    }

    /**
     * Immutable pair of IM id and token. The constructor accepts nulls, and equals and hashCode
     * use both fields.
     */
    class ImProfile {
        /**
         * IM id
         */
        public final String id;

        /**
         * IM token
         */
        public final String token;

        public ImProfile(String id, String token) {
            this.id = id;
            this.token = token;
        }

        /**
         * Both accessors map a null field to an empty string, so callers never receive null from
         * them.
         */
        @NonNull
        public String getImTokenCompat() {
            return token == null ? "" : token;
        }

        @NonNull
        public String getImIdCompat() {
            return id == null ? "" : id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ImProfile imProfile = (ImProfile) o;
            return Objects.equals(id, imProfile.id) &&
                    Objects.equals(token, imProfile.token);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, token);
        }

        @NonNull
        @Override
        public String toString() {
            return "ImProfile{" +
                    "id='" + id + '\'' +
                    ", token='" + token + '\'' +
                    '}';
        }
    }

    interface UserProfileObserver {

        void onUserProfileUpdated(UserProfile userProfile, boolean isNewUser);
    }


    interface UserProfileInterface extends Serializable {
    }

    /**
     * Bridges the pair-based Observable.Observer callback to onUserProfileUpdated: onNewData
     * passes first as the profile and second as the isNewUser flag. onError is empty, so errors
     * are dropped unless a subclass overrides it.
     */
    abstract class DefaultUserProfileObserver implements UserProfileObserver, Observable.Observer<Tuple2<UserProfile, Boolean>> {

        @Override
        public void onError(Throwable error) {

        }

        @Override
        public void onNewData(Tuple2<UserProfile, Boolean> data) {
            // data.second is unboxed into the boolean parameter, so the pair must carry a non-null
            // Boolean.
            onUserProfileUpdated(data.first, data.second);
        }
    }
}
