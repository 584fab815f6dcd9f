/*
 * Carries five lists of different item types, slideShow, icon, plant, rec_topic and rec_classify,
 * each with a plain getter and setter. No field has an initialiser, so any list stays null until
 * it is set, and callers should check for null before reading one.
 */
package com.ralbevio.www.bean;

import java.util.List;

public class HomeBean {
    /**
     * The fields are package-private, so code in this package can also read them without the
     * getters.
     */
    List<BannerBean> slideShow;
    List<HomeIconBean> icon;
    List<PlantBean> plant;
    List<RecTopicBean> rec_topic;
    List<RecClassifyBean> rec_classify;

    public List<BannerBean> getSlideShow() {
        return slideShow;
    }

    public void setSlideShow(List<BannerBean> slideShow) {
        this.slideShow = slideShow;
    }

    public List<HomeIconBean> getIcon() {
        return icon;
    }

    public void setIcon(List<HomeIconBean> icon) {
        this.icon = icon;
    }

    public List<PlantBean> getPlant() {
        return plant;
    }

    public void setPlant(List<PlantBean> plant) {
        this.plant = plant;
    }

    public List<RecTopicBean> getRec_topic() {
        return rec_topic;
    }

    public void setRec_topic(List<RecTopicBean> rec_topic) {
        this.rec_topic = rec_topic;
    }

    public List<RecClassifyBean> getRec_classify() {
        return rec_classify;
    }

    public void setRec_classify(List<RecClassifyBean> rec_classify) {
        this.rec_classify = rec_classify;
    }
}
