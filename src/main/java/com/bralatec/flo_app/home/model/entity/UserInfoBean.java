/*
 * Holds a user profile record as fields, each with a getter and setter, and also carries a
 * rongYunToken on the same record. It extends BaseBean, so it is Serializable, and its int sex and
 * languageLevel codes can be turned into labels with the inherited getSexChange(int) and
 * getLanguageLevelChange(int). follow is a boolean read through isFollow, so it is false until
 * set. Fields typed Object hold whatever was set, int fields start at 0 and reference fields at
 * null. No setter validates or derives anything.
 */
package com.bralatec.flo_app.home.model.entity;

public class UserInfoBean extends BaseBean {

    private String account;
    private String accountId;
    /**
     * Kept as a plain String on the profile. RongTokenBean has a field with the same name, but
     * nothing here copies values between them.
     */
    private String rongYunToken;
    /**
     * Set to 0 explicitly, the same as the int default.
     */
    private int age=0;
    /**
     * Object type: any value fits, and readers must test its runtime type before casting, as for
     * every Object field in this class.
     */
    private Object appContactFollows;
    private Object appVideo;
    private Object appVideoList;
    private String area;
    private String birthday;
    /**
     * blacklistStatus, followstatus, messageStatus and registerStatus are Object, unlike the int
     * status, and none is derived from another.
     */
    private Object blacklistStatus;
    private int cancellationState;
    private String city;
    private int collectioncount;
    private String constellations;
    /**
     * Both this and lastLoginTime are long, so they hold values beyond the int range.
     */
    private long createTime;
    private int display;
    private int distance;
    private String email;
    private int fanscount;
    /**
     * A primitive boolean, so it cannot be null and reads false until setFollow(true) runs.
     */
    private boolean follow;
    private int followcount;
    private Object followstatus;
    /**
     * headUrl, headimage and hreadImage are separate image fields, and writing one leaves the
     * other two alone.
     */
    private String headUrl;
    private String headimage;
    /**
     * height and weight are Object rather than numeric, so no arithmetic applies to them without a
     * cast.
     */
    private Object height;
    private String hreadImage;
    private String id;
    private String imageTime;
    private String job;
    private String lables;
    /**
     * Looked up in BaseBean's table, where 0 to 7 have labels; any other value gives null from
     * getLanguageLevelChange(int).
     */
    private int languageLevel;
    private long lastLoginTime;
    /**
     * Whole-number coordinates: an int cannot keep a fraction, so callers must scale or round
     * before setting.
     */
    private int latitude;
    /**
     * likeNum is text while likecount is an int, and no code keeps them equal.
     */
    private String likeNum;
    private int likecount;
    private int longitude;
    private String messageAccountid;
    private String messageOrtherid;
    private Object messageStatus;
    private Object messageUpdateTime;
    private String name;
    private String phone;
    private String phoneName;
    private String province;
    private String pwd;
    private String qqOpenId;
    private Object registerStatus;
    private String school;
    /**
     * Matched against BaseBean's sex table, which has keys 0, 1 and 2. An unset record reads 0 and
     * so maps to the first label.
     */
    private int sex;
    private String sign;
    private int status;
    private int switchs;
    private String unionid;
    private Object updateTime;
    /**
     * Independent of the int sex; the inherited lookups never read it.
     */
    private Object userSex;
    private Object videoCommentList;
    private int videoCount;
    private String videoId;
    private String videoImge;
    private Object videoTime;
    private String videourl;
    private Object virtualiDentification;
    private Object weight;
    private String wxOpenId;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Returns null until setRongYunToken is called.
     */
    public String getRongYunToken() {
        return rongYunToken;
    }

    /**
     * Assigns the value as given, so an empty or null token is not rejected.
     */
    public void setRongYunToken(String rongYunToken) {
        this.rongYunToken = rongYunToken;
    }

    public int getAge() {
        return age;
    }

    /**
     * No lower bound: setAge(-1) stores -1.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public Object getAppContactFollows() {
        return appContactFollows;
    }

    public void setAppContactFollows(Object appContactFollows) {
        this.appContactFollows = appContactFollows;
    }

    public Object getAppVideo() {
        return appVideo;
    }

    public void setAppVideo(Object appVideo) {
        this.appVideo = appVideo;
    }

    public Object getAppVideoList() {
        return appVideoList;
    }

    public void setAppVideoList(Object appVideoList) {
        this.appVideoList = appVideoList;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Object getBlacklistStatus() {
        return blacklistStatus;
    }

    public void setBlacklistStatus(Object blacklistStatus) {
        this.blacklistStatus = blacklistStatus;
    }

    public int getCancellationState() {
        return cancellationState;
    }

    public void setCancellationState(int cancellationState) {
        this.cancellationState = cancellationState;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCollectioncount() {
        return collectioncount;
    }

    public void setCollectioncount(int collectioncount) {
        this.collectioncount = collectioncount;
    }

    public String getConstellations() {
        return constellations;
    }

    public void setConstellations(String constellations) {
        this.constellations = constellations;
    }

    /**
     * Returns 0 if createTime was never set.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    /**
     * Uses the "is" prefix that bean conventions give a boolean property, so the property name is
     * follow.
     */
    public boolean isFollow() {
        return follow;
    }

    /**
     * Overwrites the flag; followcount is not adjusted with it.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getFollowcount() {
        return followcount;
    }

    public void setFollowcount(int followcount) {
        this.followcount = followcount;
    }

    public Object getFollowstatus() {
        return followstatus;
    }

    public void setFollowstatus(Object followstatus) {
        this.followstatus = followstatus;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * Writes headUrl alone; headimage and hreadImage keep their values.
     */
    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public Object getHeight() {
        return height;
    }

    public void setHeight(Object height) {
        this.height = height;
    }

    public String getHreadImage() {
        return hreadImage;
    }

    public void setHreadImage(String hreadImage) {
        this.hreadImage = hreadImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageTime() {
        return imageTime;
    }

    public void setImageTime(String imageTime) {
        this.imageTime = imageTime;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getLables() {
        return lables;
    }

    public void setLables(String lables) {
        this.lables = lables;
    }

    public int getLanguageLevel() {
        return languageLevel;
    }

    /**
     * Unchecked: setLanguageLevel(10) is stored, and getLanguageLevelChange(getLanguageLevel())
     * then gives null because 10 is not a key.
     */
    public void setLanguageLevel(int languageLevel) {
        this.languageLevel = languageLevel;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public int getLatitude() {
        return latitude;
    }

    /**
     * Casting a double loses the fraction: (int) -12.7 stores -12, since the cast truncates toward
     * zero.
     */
    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public String getLikeNum() {
        return likeNum;
    }

    /**
     * Stores text only; likecount is a separate int and is not updated.
     */
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public String getMessageAccountid() {
        return messageAccountid;
    }

    public void setMessageAccountid(String messageAccountid) {
        this.messageAccountid = messageAccountid;
    }

    public String getMessageOrtherid() {
        return messageOrtherid;
    }

    public void setMessageOrtherid(String messageOrtherid) {
        this.messageOrtherid = messageOrtherid;
    }

    public Object getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(Object messageStatus) {
        this.messageStatus = messageStatus;
    }

    public Object getMessageUpdateTime() {
        return messageUpdateTime;
    }

    public void setMessageUpdateTime(Object messageUpdateTime) {
        this.messageUpdateTime = messageUpdateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public Object getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(Object registerStatus) {
        this.registerStatus = registerStatus;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Accepts any int: setSex(7) stores 7, and getSexChange(getSex()) then returns null because
     * the table has only keys 0 to 2.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSwitchs() {
        return switchs;
    }

    /**
     * switchs is a bare int with no decoding in this class.
     */
    public void setSwitchs(int switchs) {
        this.switchs = switchs;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getUserSex() {
        return userSex;
    }

    /**
     * Changes userSex only; sex and its label lookup are unaffected.
     */
    public void setUserSex(Object userSex) {
        this.userSex = userSex;
    }

    public Object getVideoCommentList() {
        return videoCommentList;
    }

    public void setVideoCommentList(Object videoCommentList) {
        this.videoCommentList = videoCommentList;
    }

    public int getVideoCount() {
        return videoCount;
    }

    /**
     * Set independently of appVideoList and videoId, and nothing recomputes it.
     */
    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoImge() {
        return videoImge;
    }

    public void setVideoImge(String videoImge) {
        this.videoImge = videoImge;
    }

    public Object getVideoTime() {
        return videoTime;
    }

    /**
     * videoTime is Object, so it is returned exactly as it was set, not parsed as a time.
     */
    public void setVideoTime(Object videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public Object getVirtualiDentification() {
        return virtualiDentification;
    }

    public void setVirtualiDentification(Object virtualiDentification) {
        this.virtualiDentification = virtualiDentification;
    }

    public Object getWeight() {
        return weight;
    }

    /**
     * The Object argument is stored as is, with no unit or type conversion.
     */
    public void setWeight(Object weight) {
        this.weight = weight;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    /**
     * A plain assignment like every setter here, so passing null clears the field.
     */
    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }
}
