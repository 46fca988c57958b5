/*
 * Carries one event as an int code, usually one of the four MSG_ constants, and at most one
 * payload. Which payload is set depends on the constructor used: the code alone, a scan result
 * string, or a list of RspData.CheckNumber. The payload a constructor does not take stays null
 * until its setter is called.
 */
package com.altador.inventory.bean;

import com.altador.inventory.http.RspData;

import java.util.List;

public class EventMsg {
    public static final int MSG_SCAN_RESULT = 1;
    public static final int MSG_SCAN_CONTINUE = 2;
    public static final int MSG_CHECK_FAILED_REPETITION = 3;
    public static final int MSG_CHECK_FAILED = 4;

    /**
     * Set only by the list constructor or setData. It is null for code-only and scan-result
     * events.
     */
    private List<RspData.CheckNumber> data;
    private String scanResult;
    private int msg;

    public EventMsg(int msg) {
        this.msg = msg;
    }

    public EventMsg(int msg, String scanResult) {
        this.msg = msg;
        this.scanResult = scanResult;
    }

    public EventMsg(int msg, List<RspData.CheckNumber> data) {
        this.msg = msg;
        this.data = data;
    }

    public String getScanResult() {
        return scanResult;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public List<RspData.CheckNumber> getData() {
        return data;
    }

    public void setData(List<RspData.CheckNumber> data) {
        this.data = data;
    }
}
