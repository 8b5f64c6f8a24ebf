// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// A plug-in of the cloud list, read from the stand-in back end's answer.
package com.zenlavia.trust.data;

import java.util.List;
import java.util.Map;

public class PlugInfo {

    private String plug_id;
    private String plug_name;
    private String version;
    private String keywords;
    private String app_id;
    private String container_id;
    private int weight;
    private String info;
    private String icon;
    private Map<String, String> para;
    private List<String> identification;

    public String getPlug_id() {
        return plug_id;
    }

    public String getPlug_name() {
        return plug_name;
    }

    public String getVersion() {
        return version;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getContainer_id() {
        return container_id;
    }

    public int getWeight() {
        return weight;
    }

    public String getInfo() {
        return info;
    }

    public String getIcon() {
        return icon;
    }

    public Map<String, String> getPara() {
        return para;
    }

    public List<String> getIdentification() {
        return identification;
    }
}
