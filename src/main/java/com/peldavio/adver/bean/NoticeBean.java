/*
 * Holds one notice's type, title, content and the path of its saved file. Only filePath has a
 * getter, so the other three values can be read only through toString.
 */
package com.peldavio.adver.bean;

/**
 * 공지 정보 bean
 */
public class NoticeBean {
	private int noticeType;
	private String noticeTitle;
	private String noticeContent;
	private String filePath;

	public void setNoticeType(int noticeType) {
		this.noticeType = noticeType;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	@Override
	public String toString() {
		// NetworkTest compares this exact text, with filePath at the end, as the parsed notice
		// reply.
		return "NoticeBean [noticeType=" + noticeType + ", noticeTitle=" + noticeTitle + ", noticeContent="
				+ noticeContent + ", filePath=" + filePath + "]";
	}

}
