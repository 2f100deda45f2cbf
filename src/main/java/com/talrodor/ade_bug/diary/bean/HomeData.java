/*
 * Gson model of the home screen payload: data.banner lists img and link pairs, data.map is a
 * single string, and data.diary holds DiaryBean day rows.
 */
package com.talrodor.ade_bug.diary.bean;

import java.util.List;

/** Index/cha: banner, home picture and this month's day rows up to today. */
public class HomeData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BannerBean> banner;
        private String map;
        private List<DiaryBean> diary;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public String getMap() {
            return map;
        }

        public List<DiaryBean> getDiary() {
            return diary;
        }

        public static class BannerBean {

            private String img;
            /**
             * Paired with img inside the same BannerBean, so each image keeps its own link.
             */
            private String link;

            public String getImg() {
                return img;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
