/*
 * Holds an account string and a name string, with plain getters and setters.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

public class BindingAliPayBean implements Serializable {

    private String account;
    private String real_name;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * The accessor pair is named RealName while the field is real_name, so bean-property tools see
     * realName and field-based tools see real_name.
     */
    public String getRealName() {
        return real_name;
    }

    public void setRealName(String real_name) {
        this.real_name = real_name;
    }
}
