/*
 * Mutable holder for a slot's ids, weights, layout, page index, total and row and column counts,
 * with arrays kept by reference rather than copied.
 */
package com.peldavio.adver.bean;

public class AdverSlot {
	private int[] ids;
	private int[] weights;
	private int pageIndex;
	private int total;
	private int rowCount;
	private int colCount;
	private int[] layout;

	/**
	 * Static, so one table is shared by every AdverSlot and by all threads; it has no accessor and
	 * stays null until something assigns it.
	 */
	public static int[][] table;

	public void setColCount(int colCount) {
		this.colCount = colCount;
	}

	public int getColCount() {
		return colCount;
	}

	public void setRowCount(int row) {
		this.rowCount = row;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setIds(int[] ids) {
		this.ids = ids;
	}

	public int[] getIds() {
		return ids;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotal() {
		return total;
	}

	public void setWeights(int[] weights) {
		this.weights = weights;
	}

	public int[] getWeights() {
		return weights;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageIndex() {
		return pageIndex;
	}
	
	public int[] getLayout() {
		return layout;
	}
	
	public void setLayout(int[] layout) {
		this.layout = layout;
	}

}
