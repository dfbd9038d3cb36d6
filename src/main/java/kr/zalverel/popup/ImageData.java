/*
 * Holds one popup object's fields, with a getter and setter for each and a toString that prints
 * all ten in declaration order. It checks nothing: any value, null included, is stored as given.
 */
package kr.zalverel.popup;

/**
 * One popup object as Network.POPUP reads it: its kind, place and size, link, close/link type and
 * either a text value or the name of the image file that POPUP_IMAGE downloads.
 */
public class ImageData {

	private int obj_type;
	private int orderIndex;
	private int width;
	private int height;
	private int position_x;
	private int position_y;
	private int type;
	private String url;
	private String textValue;
	private String imageFileName;

	public int getObj_type() {
		return obj_type;
	}

	public void setObj_type(int obj_type) {
		this.obj_type = obj_type;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getPosition_x() {
		return position_x;
	}

	public void setPosition_x(int position_x) {
		this.position_x = position_x;
	}

	public int getPosition_y() {
		return position_y;
	}

	public void setPosition_y(int position_y) {
		this.position_y = position_y;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTextValue() {
		return textValue;
	}

	public void setTextValue(String textValue) {
		this.textValue = textValue;
	}

	/**
	 * This getter and its setter keep a lowercase i after get and set, so callers must use these
	 * exact names.
	 */
	public String getimageFileName() {
		return imageFileName;
	}

	public void setimageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}

	@Override
	public String toString() {
		// Null strings appear as null in this text, so an object that has only a text value or
		// only an image file name still prints in full.
		return "ImageData [obj_type=" + obj_type + ", orderIndex=" + orderIndex + ", width=" + width
				+ ", height=" + height + ", position_x=" + position_x + ", position_y=" + position_y
				+ ", type=" + type + ", url=" + url + ", textValue=" + textValue + ", imageFileName="
				+ imageFileName + "]";
	}
}
