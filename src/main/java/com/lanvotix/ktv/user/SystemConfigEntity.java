/*
 * Plain data holder for app-wide settings, with unchecked getters and setters, so int fields read
 * 0 and strings and lists read null until set.
 */
package com.lanvotix.ktv.user;

import java.util.List;

public class SystemConfigEntity {
    private String propoImg;//右上角宣传
    private String preSale;//预售，点歌页左上角展示
    private String contact_qr;//我的页面《联系我们》二维码
    /**
     * Nothing here limits the value to 0, 1 or 2; any other number is stored as given.
     */
    private int personality_setup;//停留多长时间切换歌词，开关和式样 0不显示 1 带歌词 2 不带歌词

    /**
     * When unset, this int and the next two read 0, the first case in each note.
     */
    private int has_wlds;//有无万朗动赛活动 0无	 1有
    private int isChannelProxy;//1代理渠道  0企业犯建
    private int editmethod;//0无歌词编辑权限   1歌词下载编辑权限

    /**
     * Stored as a single string, with no splitting or parsing done here.
     */
    private String topPropo;//最上方充值滚动信息

    /**
     * Kept as a raw string; no sort format is parsed or checked in this class.
     */
    private String connect_sort;//连接排序
    /**
     * These three lists stay null when never set, so callers need a null check before iterating.
     */
    private List<SplashConfigEntity> startup_screen_configs;//开机视频
    private List<CommonPlayEntity> common_plays;//弹幕
    private List<HomeAreaConfigEntity> home_area_list;//主页元素配置

    public String getConnect_sort() {
        return connect_sort;
    }

    public void setConnect_sort(String connect_sort) {
        this.connect_sort = connect_sort;
    }

    public String getPropoImg() {
        return propoImg;
    }

    public void setPropoImg(String propoImg) {
        this.propoImg = propoImg;
    }

    public int getIsChannelProxy() {
        return isChannelProxy;
    }

    public void setIsChannelProxy(int isChannelProxy) {
        this.isChannelProxy = isChannelProxy;
    }

    public String getTopPropo() {
        return topPropo;
    }

    public void setTopPropo(String topPropo) {
        this.topPropo = topPropo;
    }

    public String getPreSale() {
        return preSale;
    }

    public void setPreSale(String preSale) {
        this.preSale = preSale;
    }

    public String getContact_qr() {
        return contact_qr;
    }

    public void setContact_qr(String contact_qr) {
        this.contact_qr = contact_qr;
    }

    public int getHas_wlds() {
        return has_wlds;
    }

    public void setHas_wlds(int has_wlds) {
        this.has_wlds = has_wlds;
    }

    public int getPersonality_setup() {
        return personality_setup;
    }

    public void setPersonality_setup(int personality_setup) {
        this.personality_setup = personality_setup;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this entity
     * too.
     */
    public List<SplashConfigEntity> getStartup_screen_configs() {
        return startup_screen_configs;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setStartup_screen_configs(List<SplashConfigEntity> startup_screen_configs) {
        this.startup_screen_configs = startup_screen_configs;
    }

    public List<CommonPlayEntity> getCommon_plays() {
        return common_plays;
    }

    public void setCommon_plays(List<CommonPlayEntity> common_plays) {
        this.common_plays = common_plays;
    }

    public int getEditmethod() {
        return editmethod;
    }

    public void setEditmethod(int editmethod) {
        this.editmethod = editmethod;
    }

    public List<HomeAreaConfigEntity> getHome_area_list() {
        return home_area_list;
    }

    public void setHome_area_list(List<HomeAreaConfigEntity> home_area_list) {
        this.home_area_list = home_area_list;
    }
}
