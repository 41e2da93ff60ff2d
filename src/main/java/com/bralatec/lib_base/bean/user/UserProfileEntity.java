/*
 * Extends the user bean with the full profile shown for a user: location, label lists, albums,
 * account channels, VIP cards, statistics, visibility flags and voice intro, most mapped from JSON
 * by Gson. Nearly every member is a plain getter or setter over its own field, and several, such
 * as signature, constellation, age and backgroundImage, read fields declared in a superclass. Only
 * isVip and isContextVip derive a value, each from whether a card is present. The static factory
 * builds a placeholder profile from a single id.
 */
package com.bralatec.lib_base.bean.user;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.address.SimpleLocationEntity;
import com.bralatec.lib_base.bean.common.SimpleLabelOrCategoryEntity;
import com.bralatec.lib_base.bean.member.ContextVipCardEntity;
import com.bralatec.lib_base.bean.member.VipCardEntity;
import com.bralatec.lib_base.bean.statistic.UserStatisticEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;

import java.util.List;

public class UserProfileEntity extends UserEntity {

    /**
     * Package-private compile-time constant, so other classes in this package can read it.
     */
    final static boolean PREFER_CHINESE = true;

    private boolean online;

    /**
     * On deserialization Gson accepts either the "location" or the "userLocation" key, and on
     * serialization it always writes "location".
     */
    @SerializedName(value = "location", alternate = {"userLocation"})
    protected SimpleLocationEntity location;

    protected List<SimpleLabelOrCategoryEntity> momentLabels;
    protected List<SimpleLabelOrCategoryEntity> snippetLabels;

    protected List<SimpleLabelOrCategoryEntity> dispositions;
    protected List<SimpleLabelOrCategoryEntity> favoriteFilmGenres;
    protected List<SimpleLabelOrCategoryEntity> favoriteMusicGenres;
    protected List<SimpleLabelOrCategoryEntity> favoriteFoodGenres;
    protected List<SimpleLabelOrCategoryEntity> favoriteGameGenres;

    /**
     * Lists and nested objects stay null when not set; the getters return the stored reference as
     * it is, with no empty default and no copy.
     */
    protected List<UserAlbumEntity> albums;
    protected UserAccountEntity account;
    protected VipCardEntity vipCard;

    /**
     * Filled from the JSON key "powerVipCard"; isContextVip depends only on whether this is
     * non-null.
     */
    @SerializedName("powerVipCard")
    protected ContextVipCardEntity contextVipCard;

    protected UserStatisticEntity userStatistic;
    protected UserSocialInfoEntity userSocialInfo;

    /**
     * These four visibility flags are independent fields with their own setters, and no method
     * derives one from another.
     */
    protected boolean blacklist;
    protected boolean invisible;
    protected boolean invisibleToViewer;
    protected boolean blacklistToViewer;

    /**
     * Stored as a long, while createTime is kept as a String and updateTime as a long, so each
     * time value must be handled in its own form.
     */
    protected long logoffExpiredDate;
    protected String createTime;
    protected long updateTime;

    /**
     * Read from the JSON key "passwordFill".
     */
    @SerializedName("passwordFill")
    private boolean isPasswordSet;

    /**
     * Paired with the voice field, but nothing checks that the two agree, so either can be set
     * without the other.
     */
    protected long voiceDuration;
    protected String voice;

    protected String signatureEn;
    private CourseEntity studyingCourse;

    /**
     * Sets the inherited unregistered flag directly and puts the same id in both userId and id,
     * while leaving imId unset. Because it takes one argument, it hides rather than overrides the
     * two-argument UserEntity factory, and a two-argument call on this class still returns a plain
     * UserEntity.
     */
    public static UserProfileEntity createUnregisterUser(String unregisterUserId) {
        UserProfileEntity unregisterUserEntity = new UserProfileEntity();
        unregisterUserEntity.isUnregisterUser = true;
        unregisterUserEntity.userId = unregisterUserId;
        unregisterUserEntity.id = unregisterUserId;
        return unregisterUserEntity;
    }

    /**
     * Reads and writes the signature field declared in a superclass; the English variant below
     * lives in this class.
     */
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignatureEn() {
        return signatureEn;
    }

    public void setSignatureEn(String signatureEn) {
        this.signatureEn = signatureEn;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getConstellationEn() {
        return constellationEn;
    }

    public void setConstellationEn(String constellationEn) {
        this.constellationEn = constellationEn;
    }

    public long getLogoffExpiredDate() {
        return logoffExpiredDate;
    }

    public void setLogoffExpiredDate(long logoffExpiredDate) {
        this.logoffExpiredDate = logoffExpiredDate;
    }

    public boolean isPasswordSet() {
        return isPasswordSet;
    }

    public void setPasswordSet(boolean passwordSet) {
        isPasswordSet = passwordSet;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isBlacklist() {
        return blacklist;
    }

    public void setBlacklist(boolean blacklist) {
        this.blacklist = blacklist;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public long getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(long voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public List<SimpleLabelOrCategoryEntity> getDispositions() {
        return dispositions;
    }

    public void setDispositions(List<SimpleLabelOrCategoryEntity> dispositions) {
        this.dispositions = dispositions;
    }

    public List<SimpleLabelOrCategoryEntity> getFavoriteFilmGenres() {
        return favoriteFilmGenres;
    }

    public void setFavoriteFilmGenres(List<SimpleLabelOrCategoryEntity> favoriteFilmGenres) {
        this.favoriteFilmGenres = favoriteFilmGenres;
    }

    public List<SimpleLabelOrCategoryEntity> getFavoriteMusicGenres() {
        return favoriteMusicGenres;
    }

    public void setFavoriteMusicGenres(List<SimpleLabelOrCategoryEntity> favoriteMusicGenres) {
        this.favoriteMusicGenres = favoriteMusicGenres;
    }

    public List<SimpleLabelOrCategoryEntity> getFavoriteFoodGenres() {
        return favoriteFoodGenres;
    }

    public void setFavoriteFoodGenres(List<SimpleLabelOrCategoryEntity> favoriteFoodGenres) {
        this.favoriteFoodGenres = favoriteFoodGenres;
    }

    public List<SimpleLabelOrCategoryEntity> getFavoriteGameGenres() {
        return favoriteGameGenres;
    }

    public void setFavoriteGameGenres(List<SimpleLabelOrCategoryEntity> favoriteGameGenres) {
        this.favoriteGameGenres = favoriteGameGenres;
    }

    public List<UserAlbumEntity> getAlbums() {
        return albums;
    }

    public void setAlbums(List<UserAlbumEntity> albums) {
        this.albums = albums;
    }

    public UserStatisticEntity getUserStatistic() {
        return userStatistic;
    }

    public void setUserStatistic(UserStatisticEntity userStatistic) {
        this.userStatistic = userStatistic;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public UserSocialInfoEntity getUserSocialInfo() {
        return userSocialInfo;
    }

    public void setUserSocialInfo(UserSocialInfoEntity userSocialInfo) {
        this.userSocialInfo = userSocialInfo;
    }

    public SimpleLocationEntity getLocation() {
        return location;
    }

    public void setLocation(SimpleLocationEntity location) {
        this.location = location;
    }

    public UserAccountEntity getAccount() {
        return account;
    }

    public void setAccount(UserAccountEntity account) {
        this.account = account;
    }

    public boolean isBlacklistToViewer() {
        return blacklistToViewer;
    }

    public void setBlacklistToViewer(boolean blacklistToViewer) {
        this.blacklistToViewer = blacklistToViewer;
    }

    public boolean isInvisibleToViewer() {
        return invisibleToViewer;
    }

    public void setInvisibleToViewer(boolean invisibleToViewer) {
        this.invisibleToViewer = invisibleToViewer;
    }

    public List<SimpleLabelOrCategoryEntity> getMomentLabels() {
        return momentLabels;
    }

    public void setMomentLabels(List<SimpleLabelOrCategoryEntity> momentLabels) {
        this.momentLabels = momentLabels;
    }

    public List<SimpleLabelOrCategoryEntity> getSnippetLabels() {
        return snippetLabels;
    }

    public void setSnippetLabels(List<SimpleLabelOrCategoryEntity> snippetLabels) {
        this.snippetLabels = snippetLabels;
    }

    public VipCardEntity getVipCard() {
        return vipCard;
    }

    public void setVipCard(VipCardEntity vipCard) {
        this.vipCard = vipCard;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * True only when a card is present and its type is non-zero: a null card or a card of type 0
     * both give false.
     */
    public boolean isVip() {
        return vipCard != null && vipCard.getType() != 0;
    }

    public ContextVipCardEntity getContextVipCard() {
        return contextVipCard;
    }

    /**
     * Stores the card as given; passing null makes isContextVip return false.
     */
    public void setContextVipCard(ContextVipCardEntity scoreVipCard) {
        this.contextVipCard = scoreVipCard;
    }

    /**
     * Tests presence alone, with no type check, unlike isVip.
     */
    public boolean isContextVip() {
        return contextVipCard != null;
    }

    public CourseEntity getStudyingCourse() {
        return studyingCourse;
    }

    public void setStudyingCourse(CourseEntity studyingCourse) {
        this.studyingCourse = studyingCourse;
    }
}
