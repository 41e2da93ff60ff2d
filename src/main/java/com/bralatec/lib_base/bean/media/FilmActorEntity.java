/*
 * Names, English names and photo link of a film actor or director, plus the role played, as parsed
 * from server data. BaseFilmEntity keeps a list of these.
 */
package com.bralatec.lib_base.bean.media;

import com.bralatec.lib_base.bean.base.BaseEntity;

import java.io.Serializable;

public class FilmActorEntity extends BaseEntity implements Serializable {

    /**
     * 演员/导演 姓名
     */
    public String starName;

    /**
     * 演员/导演 姓名（英）
     */
    public String starNameEn;

    /**
     * 演员头像 链接
     */
    public String starPhoto;

    /**
     * 角色名字
     */
    public String roleName;

    /**
     * 角色名字（英）
     */
    public String roleNameEn;
}
