/*
 * Callback interface with one method, close(), which takes no arguments and returns nothing.
 */
package kr.zalverel.popup;

public interface OnPopupAction {
	public void close();
}
