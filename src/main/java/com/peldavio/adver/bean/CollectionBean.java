/*
 * Describes one app offered in a collection: display name, app id, package name, local thumbnail
 * path, category and location, plus an icon drawable and an installed flag that the collection
 * views fill in after reading the device's installed packages.
 */
package com.peldavio.adver.bean;

import android.graphics.drawable.BitmapDrawable;

public class CollectionBean {
	private String appname;
	private String appId;
	private String image;
	private String appUrl;
	private String packageName;
	private String filePath;
	private String category;
	private int location;
	
	/**
	 * Starts false; the collection views in this package only ever set it to true.
	 */
	private boolean installed = false;
	private BitmapDrawable imgIcon;

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setAppurl(String appUrl) {
		this.appUrl = appUrl;
	}

	public void setPakageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Returns the same field as getPackageName; both read what setPakageName stored.
	 */
	public String getPakageName() {
		return packageName;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * Stores into appId, which getAppId returns.
	 */
	public void setTstoreAppId(String appId) {
		this.appId = appId;
	}

	public void setAppLocation(int location) {
		this.location = location;
	}

	public void setCategoryName(String category) {
		this.category = category;
	}

	public void setImgIcon(BitmapDrawable imgIcon) {
		this.imgIcon = imgIcon;
	}

	public void setInstalled(boolean installed) {
		this.installed = installed;
	}

	public String getCategory() {
		return category;
	}

	public int getLocation() {
		return location;
	}
	
	public String getAppId() {
		return appId;
	}

	public boolean isInstalled() {
		return installed;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * Leaves out appId, category and location.
	 */
	@Override
	public String toString() {
		return "CollectionBean [appname=" + appname + ", image=" + image + ", appurl=" + appUrl + ", pakageName="
				+ packageName + ", filePath=" + filePath + ", imgIcon=" + imgIcon + ", isInstalled=" + installed + "]";
	}

}
