/*
 * Plain data holder for one advertisement record: five free-text fields plus sequence, type,
 * active and touch-count integers, copied in and out with no checks.
 */
package com.peldavio.adver.bean;

/**
 * 광고 정보 bean
 */
public class AdverBean {
	private String etc1;
	private String etc2;
	private String etc3;
	private String etc4;
	private String etc5;
	private int seq;
	private int adverType;
	private int active;
	private int useTouchCount;

	public void setEtc1(String etc1) {
		this.etc1 = etc1;
	}

	public void setEtc2(String etc2) {
		this.etc2 = etc2;
	}

	public void setEtc3(String etc3) {
		this.etc3 = etc3;
	}

	public void setEtc4(String etc4) {
		this.etc4 = etc4;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public void setAdverType(int adverType) {
		this.adverType = adverType;
	}

	public void setUseTouchCount(int useTouchCount) {
		this.useTouchCount = useTouchCount;
	}

	public int getAdverType() {
		return adverType;
	}

	public int getSeq() {
		return seq;
	}

	public int getUseTouchCount() {
		return useTouchCount;
	}

	/**
	 * Prints all nine fields in declaration order; a String never assigned prints as null and an
	 * int as 0, so a fresh bean shows etc1=null and seq=0.
	 */
	@Override
	public String toString() {
		return "AdverBean [etc1=" + etc1 + ", etc2=" + etc2 + ", etc3=" + etc3 + ", etc4=" + etc4 + ", etc5=" + etc5
				+ ", seq=" + seq + ", adverType=" + adverType + ", active=" + active + ", useTouchCount="
				+ useTouchCount + "]";
	}

}
