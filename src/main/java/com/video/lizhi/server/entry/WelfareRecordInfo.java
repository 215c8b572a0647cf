/*
 * Data-only withdrawal history: the info summary and one page of records. The nested record class
 * is named List, so inside this file List means that class and not java.util.List.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The withdrawal records: a summary and one page of records.
 */
public class WelfareRecordInfo implements Serializable {
    private String info;
    /**
     * An ArrayList of the nested List records, not of lists.
     */
    private ArrayList<List> list;

    public String getInfo() {
        return info;
    }

    public ArrayList<List> getList() {
        return list;
    }

    /**
     * One withdrawal record.
     */
    public static class List implements Serializable {
        private String title;
        private String money;
        private String status;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
