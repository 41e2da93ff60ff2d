/*
 * Describes one avatar pendant: its cover and wear images, theme colour, price, sort position,
 * owned and wearing state, title and category. Gson fills it from JSON and maps the keys sort,
 * status, used and type onto serialNo, ownedStatus, wearing and pendantCategory. It is also
 * Parcelable. writeToParcel, readFromParcel and the Parcel constructor all handle the same eleven
 * values in the same order, starting with the inherited id. Any field added to the parcel must
 * therefore be written and read at the same position in all three.
 */
package com.bralatec.lib_base.bean.points;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;

public class AvatarPendantEntity extends BaseEntity implements Parcelable {

    /**
     * Values compared against ownedStatus; only PENDANT_STATUS_OWNED makes isOwning return true.
     */
    public static final int PENDANT_STATUS_DEFAULT = 0;

    public static final int PENDANT_STATUS_OWNED = 1;

    /**
     * Values for pendantCategory; they decide the results of canExchangeDirectly and
     * getPendantCategoryName.
     */
    public static final int PENDANT_CATEGORY_CONSTELLATION = 1;

    public static final int PENDANT_CATEGORY_SPECIAL = 2;

    String coverImage;
    String wearImage;
    String themeColor;
    /**
     * Kept alongside the themeColor string but never derived from it here; it changes only through
     * its setter, JSON or a parcel.
     */
    int themeColorInt;
    int price;
    @SerializedName("sort")
    int serialNo;
    @SerializedName("status")
    int ownedStatus;

    /** 是否佩戴中 */
    @SerializedName("used")
    boolean wearing;

    String title;

    /** 1 : 星座头饰 / 2: 成就头饰  */
    @SerializedName("type")
    int pendantCategory;

    /**
     * Returns true for every category except PENDANT_CATEGORY_SPECIAL, including unknown values
     * such as 0. For example, type 1 gives true and type 2 gives false.
     */
    public boolean canExchangeDirectly() {
        return pendantCategory != PENDANT_CATEGORY_SPECIAL;
    }

    /**
     * Maps category 1 and category 2 to their fixed labels and any other value to an empty string,
     * so the result is never null.
     */
    public String getPendantCategoryName() {
        if (pendantCategory == PENDANT_CATEGORY_CONSTELLATION) {
            return "星座头饰";
        } else if (pendantCategory == PENDANT_CATEGORY_SPECIAL) {
            return "成就头饰";
        } else {
            return "";
        }
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getWearImage() {
        return wearImage;
    }

    public void setWearImage(String wearImage) {
        this.wearImage = wearImage;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public int getThemeColorInt() {
        return themeColorInt;
    }

    public void setThemeColorInt(int themeColorInt) {
        this.themeColorInt = themeColorInt;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }
    /**
     * True only when ownedStatus equals 1; the default 0 and any other value count as not owned.
     */
    public boolean isOwning() {
        return ownedStatus == PENDANT_STATUS_OWNED;
    }

    public int getOwnedStatus() {
        return ownedStatus;
    }

    public void setOwnedStatus(int owned) {
        this.ownedStatus = owned;
    }

    public boolean isWearing() {
        return wearing;
    }

    public void setWearing(boolean wearing) {
        this.wearing = wearing;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPendantCategory() {
        return pendantCategory;
    }

    public void setPendantCategory(int pendantCategory) {
        this.pendantCategory = pendantCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.coverImage);
        dest.writeString(this.wearImage);
        dest.writeString(this.themeColor);
        dest.writeInt(this.themeColorInt);
        dest.writeInt(this.price);
        dest.writeInt(this.serialNo);
        dest.writeInt(this.ownedStatus);
        // The flag is stored as byte 1 or 0, and both readers treat any non-zero byte as true.
        dest.writeByte(this.wearing ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeInt(this.pendantCategory);
    }

    /**
     * Overwrites this instance with values read in writeToParcel order, so it must be kept in step
     * with that method and with the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.coverImage = source.readString();
        this.wearImage = source.readString();
        this.themeColor = source.readString();
        this.themeColorInt = source.readInt();
        this.price = source.readInt();
        this.serialNo = source.readInt();
        this.ownedStatus = source.readInt();
        this.wearing = source.readByte() != 0;
        this.title = source.readString();
        this.pendantCategory = source.readInt();
    }

    public AvatarPendantEntity() {
    }

    /**
     * Called by CREATOR to rebuild an instance. It reads the same sequence as readFromParcel, so a
     * parcel written by writeToParcel brings back all eleven values.
     */
    protected AvatarPendantEntity(Parcel in) {
        this.id = in.readString();
        this.coverImage = in.readString();
        this.wearImage = in.readString();
        this.themeColor = in.readString();
        this.themeColorInt = in.readInt();
        this.price = in.readInt();
        this.serialNo = in.readInt();
        this.ownedStatus = in.readInt();
        this.wearing = in.readByte() != 0;
        this.title = in.readString();
        this.pendantCategory = in.readInt();
    }

    /**
     * The Parcelable contract requires this creator for rebuilding instances from a Parcel;
     * newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<AvatarPendantEntity> CREATOR = new Parcelable.Creator<AvatarPendantEntity>() {
        @Override
        public AvatarPendantEntity createFromParcel(Parcel source) {
            return new AvatarPendantEntity(source);
        }

        @Override
        public AvatarPendantEntity[] newArray(int size) {
            return new AvatarPendantEntity[size];
        }
    };
}
