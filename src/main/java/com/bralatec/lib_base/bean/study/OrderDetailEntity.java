/*
 * Extends SimpleOrderEntity with the details of a full order: the courses in it, goods lines, a
 * wallet, a package price held as a string, a resource package, and three kinds of VIP card. Gson
 * fills the VIP card fields from the powerVipCardResponse, chatgptVipCardResponse and
 * vipCardResponse keys, and the other fields from their own names. All accessors return or store
 * the field unchanged and supply no defaults, so any list or nested object the JSON omits stays
 * null.
 */
package com.bralatec.lib_base.bean.study;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.gpt.GptVipCardEntity;
import com.bralatec.lib_base.bean.member.ContextVipCardEntity;
import com.bralatec.lib_base.bean.member.VipCardEntity;

import java.io.Serializable;
import java.util.List;

public class OrderDetailEntity extends SimpleOrderEntity implements Serializable {

    private List<CourseEntity> courses;

    /**
     * This field is protected, unlike the others, so subclasses can read it directly.
     */
    @SerializedName("powerVipCardResponse")
    protected ContextVipCardEntity contextVipCard;

    @SerializedName("chatgptVipCardResponse")
    private GptVipCardEntity gptVipCard;

    private List<CourseOrderGoodSubEntity> goodsList;
    private WalletSimpleEntity wallet;
    /**
     * Held as text, not a number, so callers must parse it before doing any arithmetic with it.
     */
    private String packagePrice;
    private ResourcePackageEntity resourcePackage;
    @SerializedName("vipCardResponse")
    private VipCardEntity vipCard;

    public List<CourseOrderGoodSubEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CourseOrderGoodSubEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public WalletSimpleEntity getWallet() {
        return wallet;
    }

    public void setWallet(WalletSimpleEntity wallet) {
        this.wallet = wallet;
    }

    public List<CourseEntity> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseEntity> courses) {
        this.courses = courses;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public ResourcePackageEntity getResourcePackage() {
        return resourcePackage;
    }

    public void setResourcePackage(ResourcePackageEntity resourcePackage) {
        this.resourcePackage = resourcePackage;
    }

    public VipCardEntity getVipCard() {
        return vipCard;
    }

    public void setVipCard(VipCardEntity vipCard) {
        this.vipCard = vipCard;
    }

    public GptVipCardEntity getGptVipCard() {
        return gptVipCard;
    }

    public void setGptVipCard(GptVipCardEntity gptVipCard) {
        this.gptVipCard = gptVipCard;
    }

    public ContextVipCardEntity getContextVipCard() {
        return contextVipCard;
    }

    public void setContextVipCard(ContextVipCardEntity contextVipCard) {
        this.contextVipCard = contextVipCard;
    }

    @Override
    public String toString() {
        // Uses id, coin, orderStatus and paymentWay from the parent class. It leaves out the VIP
        // cards, the resource package and the package price, and prints the goods and course lists
        // through the lists' own toString.
        return "CourseOrderDetailsEntity{" + "id='" + id + '\'' + ", coin=" + coin + ", orderStatus=" + orderStatus + ", paymentWay=" + paymentWay + ", goodsList=" + goodsList + ", wallet=" + wallet + ", courses=" + courses + '}';
    }
}
