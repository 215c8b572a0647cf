/*
 * Serializable row holding an id, a money string, two int status codes, a creation time string and
 * an approval message, with plain accessors and no checks.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

public class UserHistoryListBean implements Serializable{
    private String id;
    private String money;
    /**
     * The two status ints read 0 when never set, and every String field reads null.
     */
    private int withdrawal_status;
    private int approve_status;
    private String create_time;
    private String approve_msg;


    public String getApprove_msg() {
        return approve_msg;
    }

    public int getApprove_status() {
        return approve_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public int getWithdrawal_status() {
        return withdrawal_status;
    }

    public void setApprove_msg(String approve_msg) {
        this.approve_msg = approve_msg;
    }

    public void setApprove_status(int approve_status) {
        this.approve_status = approve_status;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setWithdrawal_status(int withdrawal_status) {
        this.withdrawal_status = withdrawal_status;
    }
}
