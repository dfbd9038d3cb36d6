/*
 * Mutable record that getImageInfoFromURI fills with an image's id, orientation, path and size.
 */
package com.peldavio.library.multimedia;

public class ImageInfo {
	public int id;
	public int orientation;
	public String realPath;
	public int size;
	
}
