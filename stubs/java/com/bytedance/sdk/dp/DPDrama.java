// Stand-in for the short-drama content SDK's drama item (not served): the fields the app reads.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public String desc;
    public String type;
    public int status;
    public int total;
    public int index;
}
