/*
 * Tracks an operation flag, a connect flag and a state string, all changeable through setters.
 * Unlike most sibling classes here, it does not implement Serializable.
 */
package com.video.lizhi.server.entry;

public class MyLelinkServiceInfo {
    /**
     * Both booleans are set to false explicitly, and State starts as null.
     */
    private boolean isOperation = false;
    private boolean isConnect = false;
    private String State;

    public boolean isOperation() {
        return isOperation;
    }

    public void setOperation(boolean operation) {
        isOperation = operation;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }
}
