/*
 * Extends LabelEntity with a background image string, which Gson fills from the JSON key bg rather
 * than from the field name.
 */
package com.bralatec.lib_base.bean.oral;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.label.LabelEntity;

public class OralCampLabelEntity extends LabelEntity {
    @SerializedName("bg")
    protected String backgroundImage;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
}
