/*
 * Message codes shared by network requests and their Handler replies; CottonSetup, for one,
 * switches on msg.what for PT_COLLECTION and PT_COLLECTION_APPEAR. Codes are grouped by mode in
 * thousands, with later variants of a request offset by hundreds.
 */
package com.peldavio.adver;

public interface IProtocol {
	
	//Collection Mode
	public static final int PT_COLLECTION = 3000;
	public static final int PT_COLLECTION_APPEAR = 3001;
	
	public static final int PT_COLLECTION2 = 3100;
	public static final int PT_COLLECTION_NEW = 3200;
	
	
	//Adver Mode
	public static final int PT_ADVER = 2000;
	public static final int PT_ADVER_VIEW = 2001;
	public static final int PT_ADVER_CLICK = 2002;
	public static final int PT_ADVER_TOUCH = 2003;
	public static final int PT_ADVER_ERROR = 2004;
	
	public static final int PT_ADVER2 = 2100;
	public static final int PT_ADVER3 = 2200;
	public static final int PT_ADVER4 = 2300;	
	
	public static final int PT_NOTICE = 4000;
	
	public static final int PT_APP_LOGIN = 5000;
	
	public static final int PT_BANNER = 10;
	public static final int PT_IMAGE = 11;
}
