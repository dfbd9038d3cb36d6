package kr.zalverel.popup;

import android.content.Context;
import android.widget.Gallery;

/**
 * The cover-flow strip of popup mode 3: a Gallery of the reflected images.
 */
public class CoverFlow extends Gallery {

	/**
	 * This is the only constructor, so the strip is created in code rather than inflated from
	 * layout XML.
	 */
	public CoverFlow(Context context) {
		super(context);
	}
}
