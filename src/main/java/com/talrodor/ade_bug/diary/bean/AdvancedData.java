/*
 * Gson model of the membership plan list: data holds one DataBean per plan, with its id, price and
 * type all kept as strings.
 */
package com.talrodor.ade_bug.diary.bean;

import java.io.Serializable;
import java.util.List;

/** User/charge: the membership plans; a chosen plan is cached in ACache. */
public class AdvancedData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so a single plan can be stored whole in the cache.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String money;
        private String type;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }
    }
}
