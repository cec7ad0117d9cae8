/*
 * Serializable holder for temporary settings shared by the class and school community screens. It
 * keeps a page number for each screen, starting at 1, and a refresh marker string for each,
 * starting empty. It has no logic; callers read and overwrite the values through plain getters and
 * setters.
 */
package com.velneto.model.common;

import java.io.Serializable;

/**
 * Desc ：缓存一些设置信息  临时的
 * 1：写入家园的comminuty刷新标识
 * 2：写入校园的comminuty刷新标识
 */
public class CacheInfoModel implements Serializable {
    private int communityClassPage = 1;//家园第一次切换页码
    private int communitySchoolPage = 1;//校园第一次切换页码
    private String communityClassRefsh = "";//家园刷新

    public String getCommunityClassRefsh() {
        return communityClassRefsh;
    }

    public void setCommunityClassRefsh(String communityClassRefsh) {
        this.communityClassRefsh = communityClassRefsh;
    }

    public String getCommunitySchoolRefsh() {
        return communitySchoolRefsh;
    }

    public void setCommunitySchoolRefsh(String communitySchoolRefsh) {
        this.communitySchoolRefsh = communitySchoolRefsh;
    }

    /**
     * It is declared after its accessors, but like the class marker it starts as an empty string
     * rather than null.
     */
    private String communitySchoolRefsh = "";//校园刷新

    public int getCommunityClassPage() {
        return communityClassPage;
    }

    public void setCommunityClassPage(int communityClassPage) {
        this.communityClassPage = communityClassPage;
    }

    public int getCommunitySchoolPage() {
        return communitySchoolPage;
    }

    public void setCommunitySchoolPage(int communitySchoolPage) {
        this.communitySchoolPage = communitySchoolPage;
    }


}
