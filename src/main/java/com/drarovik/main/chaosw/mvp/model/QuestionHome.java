package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * The question-bank tab: banner images and the products of the chosen exam.
 */
public class QuestionHome implements Serializable {
    /**
     * The banners here are plain image strings, not BannerBean objects as in the course store.
     */
    private List<String> banner;
    private List<ProductInfoBean> list;

    public List<String> getBanner() {
        return banner;
    }

    public List<ProductInfoBean> getList() {
        return list;
    }
}
