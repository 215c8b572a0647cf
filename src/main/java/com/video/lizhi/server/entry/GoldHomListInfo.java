/*
 * Wraps the welfare task list. Each GoldHomInfo carries a task's text, logo and identifiers, plus
 * status and button_status, which describe the task's state as strings.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The welfare tasks.
 */
public class GoldHomListInfo implements Serializable {
    /**
     * Stays null unless filled, so check it before iterating.
     */
    private ArrayList<GoldHomInfo> list;

    public ArrayList<GoldHomInfo> getList() {
        return list;
    }

    /**
     * One welfare task.
     */
    public static class GoldHomInfo implements Serializable {
        /**
         * Both status values are strings, so compare them as strings, not as numbers.
         */
        private String button_status;
        private String code;
        private String content;
        private String id;
        private String logo;
        private String name;
        private String status;
        private String title;
        private String type;

        public String getButton_status() {
            return button_status;
        }

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
