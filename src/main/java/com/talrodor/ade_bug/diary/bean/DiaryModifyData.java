/*
 * Gson model of one entry as loaded for editing: its tag name and id, year, month and day, text,
 * and the video, voice, pic and file urls. Every attachment field is a string, so an empty one is
 * recognised by its length, not by null. An entry holds at most one url of each kind.
 */
package com.talrodor.ade_bug.diary.bean;

/** Index/diary_cha: one entry with its tag, date, text and attachment urls ("" when absent). */
public class DiaryModifyData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        /**
         * type is the tag's display name, while type_id is the id that identifies it.
         */
        private String type_id;
        private int year;
        private int month;
        private int date;
        private String cont;
        private String video;
        private String voice;
        private String pic;
        private String file;

        public String getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDate() {
            return date;
        }

        public String getCont() {
            return cont;
        }

        public String getVideo() {
            return video;
        }

        public String getVoice() {
            return voice;
        }

        public String getPic() {
            return pic;
        }

        public String getFile() {
            return file;
        }
    }
}
