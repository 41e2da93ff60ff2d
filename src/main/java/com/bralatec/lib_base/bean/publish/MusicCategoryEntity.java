/*
 * Describes one music category with its own id, a name, an English name and an image string. It
 * does not extend BaseEntity, so id is declared here. Every field is a plain string that stays
 * null until it is set.
 */
package com.bralatec.lib_base.bean.publish;

public class MusicCategoryEntity implements java.io.Serializable {

    private String id;
    private String name;
    private String nameEn;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
