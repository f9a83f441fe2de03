package com.fensanix.tv;

import java.util.HashMap;

public class Channel {
	private String title = "";
	private String url = "";
	private String logo = "";
	/**
	 * The empty default marks an ungrouped channel, which setCategories leaves out of the spinner.
	 */
	private String group = "";
	private String mimeType = "video/*";
    
    private HashMap<String,String> extras = new HashMap<String,String>();


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
