/*
 * Data-only withdrawal page model: account, amount tiers, note and balance. As in
 * WelfareRecordInfo, the nested class List shadows java.util.List within this file.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The withdrawal page: the bound Alipay account, the amount tiers, the note and the balance.
 */
public class WithdrawListInfo implements Serializable {
    private Account account;
    /**
     * Tiers as the nested List type; amounts and status are strings, so "1" must be compared as
     * text.
     */
    private ArrayList<List> config_list;
    private String desc;
    /**
     * The balance as text, not a number.
     */
    private String money;

    public Account getAccount() {
        return account;
    }

    public ArrayList<List> getConfig_list() {
        return config_list;
    }

    public String getDesc() {
        return desc;
    }

    public String getMoney() {
        return money;
    }

    /**
     * The bound Alipay account.
     */
    public static class Account implements Serializable {
        private String alipay_account;
        private String alipay_username;

        public String getAlipay_account() {
            return alipay_account;
        }

        public String getAlipay_username() {
            return alipay_username;
        }
    }

    /**
     * One amount tier; status "1" marks the first-withdrawal tier.
     */
    public static class List implements Serializable {
        private String rmb;
        private String status;

        public String getRmb() {
            return rmb;
        }

        public String getStatus() {
            return status;
        }
    }
}
