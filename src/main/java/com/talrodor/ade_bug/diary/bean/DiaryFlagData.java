/*
 * Gson model of the tag list. data.all_num is the total entry count, and data.type holds one
 * TypeBean per tag with its id, name, count and img. Every level implements Serializable so the
 * whole object can be written to the cache. Counts arrive as strings, so any arithmetic on them
 * needs parsing first.
 */
package com.talrodor.ade_bug.diary.bean;

import java.io.Serializable;
import java.util.List;

/** Index/type: the diary tags with this user's entry counts; cached in ACache. */
public class DiaryFlagData implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String all_num;
        private List<TypeBean> type;

        public String getAll_num() {
            return all_num;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public static class TypeBean implements Serializable {

            private String id;
            private String name;
            private String type_num;
            private String img;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType_num() {
                return type_num;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
