/*
 * Mutable holder for a counter's limit, current value and enabled flag plus two int arrays; the
 * arrays are stored and returned by reference, so a caller that edits one changes the state kept
 * here.
 */
package com.peldavio.adver.bean;

public class AdverCounter {
	private int limit;
	private int current;
	private boolean enabled;
	private int[] counts;
	private int[] hits;

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setHits(int[] hits) {
		this.hits = hits;
	}

	public int[] getHits() {
		return hits;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setCounts(int[] counts) {
		this.counts = counts;
	}

	public int[] getCounts() {
		return counts;
	}

	public int getCurrent() {
		return current;
	}

	public boolean getEnabled() {
		return enabled;
	}
	
	public int getLimit() {
		return limit;
	}

}
