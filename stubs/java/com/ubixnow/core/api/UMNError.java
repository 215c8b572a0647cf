// Stand-in for the Ubix ad SDK error (UMNError): the code is a numeric string.
package com.ubixnow.core.api;

public class UMNError {

    public String code;
    public String msg;

    public UMNError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
