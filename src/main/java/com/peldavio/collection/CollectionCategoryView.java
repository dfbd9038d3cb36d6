/*
 * Builds a vertical list of category sections from a list of app groups. A successful
 * PT_COLLECTION_NEW message hands the groups to the handler, markInstalled flags beans whose
 * package is on the device, and populateRows appends to the content layout a title per group
 * followed by rows of col items with icons from createIconBitmap. A tap goes through
 * onCollectionClicked, which launches the app or opens a store page. The close button calls the
 * listener's onClose, and PT_COLLECTION_APPEAR reports the view as hidden.
 */
package com.peldavio.collection;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldavio.adver.IProtocol;
import com.peldavio.adver.bean.CollectionBean;
import com.peldavio.library.R;
import com.peldavio.library.intent.IntentHelper;
import com.peldavio.library.widget.ToggleImageButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionCategoryView extends LinearLayout {
	private CategorySelectListener onSelectCollectionListener;

	private String collectionPath;
	private String ver;

	private ToggleImageButton btnClose;
	private ImageView imgTitle;
	private ImageView imgBottomTitle;
	private int checkOnImgRes;
	private int checkOffImgRes;
	private boolean readyCollection;

	private DisplayMetrics displayMetrics;

	private String tstoreAppId;
	private int marketState;

	private LinearLayout content;
	private LayoutInflater inflater;
	private int col;

	private boolean ready = false;

	private ArrayList<ArrayList<CollectionBean>> collectionGroups;

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * the view and its cases may touch views directly.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {

			case IProtocol.PT_COLLECTION_NEW:
				// Only arg1 1 is taken as a result; any other value leaves the groups and views as
				// they were.
				if (msg.arg1 == 1) {
					// obj must be an ArrayList or this cast throws ClassCastException; element
					// types are only checked when beans are read later.
					collectionGroups = (ArrayList<ArrayList<CollectionBean>>) msg.obj;

					if (collectionGroups != null) {

						// Flags must be set before populateRows, because createIconBitmap draws
						// the check image from them once and the icon is not redrawn later.
						markInstalled();
						// Views are appended to content without removing the old ones, so a second
						// result shows its groups below the first.
						populateRows();
					}
				}
				break;

			case IProtocol.PT_COLLECTION_APPEAR: // collection 닫기
				// Always reports visible false, whatever arg1 holds, with the last value given to
				// setReadyCollection.
				if (onSelectCollectionListener != null)
					onSelectCollectionListener.onSelectionChanged(false, readyCollection);
				break;
			}

		}
	};

	private Bitmap[] thumbnails = null;

	public CollectionCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Per group: a centred title from the first bean, then rows of col items. With col 4 and ten
	 * beans, the row of items 0 to 3 is added when item 4 arrives, items 4 to 7 when item 8
	 * arrives, and items 8 and 9 after the loop.
	 */
	private void populateRows() {

		for (int i = 0; i < collectionGroups.size(); i++) {

			ArrayList<CollectionBean> group = collectionGroups.get(i);

			LinearLayout rowLayout = new LinearLayout(getContext()); // row layout

			LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			for (int k = 0; k < group.size(); k++) {

				// Inflated without a parent, so the item root's layout attributes are dropped and
				// colLayoutParams sizes it instead.
				View view = inflater.inflate(R.layout.collection_item_new, null);

				CollectionBean bean = group.get(k);

				// The first bean's category names the whole group, and the title goes into content
				// before any row of the group.
				if (k == 0) {
					TextView cateTitle = new TextView(getContext());
					cateTitle.setText(bean.getCategory());
					cateTitle.setTextSize(17f);
					cateTitle.setVisibility(View.VISIBLE);
					cateTitle.setSingleLine();

					LinearLayout.LayoutParams cateLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

					cateLayoutParams.topMargin = 20;
					cateLayoutParams.gravity = Gravity.CENTER;

					content.addView(cateTitle, cateLayoutParams);

				}

				// Each listener captures the bean of its own iteration, so a tap acts on the item
				// it belongs to.
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						onCollectionClicked(bean);

					}
				});

				// start a new row every col items
				if (k != 0 && k % col == 0) {
					// k is never 0 here, so no empty first row is added; a col of 0 makes k % col
					// throw ArithmeticException once a group has two items.
					rowLayoutParams.topMargin = 20;
					content.addView(rowLayout, rowLayoutParams);
					rowLayout = new LinearLayout(getContext());
				}

				ImageView imgIcon = (ImageView) view.findViewById(R.id.id_img_collection_new);
				TextView textTitle = (TextView) view.findViewById(R.id.id_text_collection_name_new);

				// createIconBitmap returns null for a missing or unreadable thumbnail, which
				// leaves the image view empty while the name still shows.
				imgIcon.setImageBitmap(createIconBitmap(bean));
				textTitle.setText(bean.getAppname());

				LinearLayout.LayoutParams colLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				colLayoutParams.leftMargin = 10;
				rowLayout.addView(view, colLayoutParams);

			}

			// Adds the last, possibly partial row; an empty group adds no title but still adds an
			// empty row.
			rowLayoutParams.topMargin = 20;
			rowLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			content.addView(rowLayout, rowLayoutParams);

		}
	}

	/**
	 * Reads the installed package list once for all beans and marks each bean whose package name
	 * is in it; nothing here resets a bean to not installed.
	 */
	private void markInstalled() {
		if (collectionGroups == null)
			return;

		PackageManager pm = getContext().getPackageManager();
		List<PackageInfo> pis = pm.getInstalledPackages(0);

		HashMap<String, String> hash = new HashMap<String, String>();

		for (int i = 0; i < pis.size(); i++) {
			PackageInfo pi = pis.get(i);
			hash.put(pi.packageName, pi.packageName);
		}

		for (int i = 0; i < collectionGroups.size(); i++) {
			ArrayList<CollectionBean> group = collectionGroups.get(i);

			for (int k = 0; k < group.size(); k++) {
				CollectionBean bean = group.get(k);

				if (hash.containsKey(bean.getPackageName()))
					bean.setInstalled(true);

			}

		}

		hash.clear();
	}

	/**
	 * Installed apps launch; otherwise marketState 0 with a non-empty tstoreAppId goes to
	 * launchTstoreApp, and every other case opens the market page, so marketState 1 opens the
	 * market page even when tstoreAppId is set.
	 */
	private void onCollectionClicked(CollectionBean bean) {
		if (bean.isInstalled()) {
			launchInstalledApp(bean);
		} else {
			if (marketState == 0) {

				if (tstoreAppId != null && !tstoreAppId.equalsIgnoreCase("")) {
					// 테스토어 오픈
					launchTstoreApp(bean);

				} else {
					IntentHelper.log("\ufffd\u00f7\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd : \u01bc\ufffd\ufffd\ufffd\ufffd\ufffd APPID \ufffd\ufffd \ufffd\ufffd\ufffd\ufffd");
					openMarketPage(bean);
				}

			} else {
				openMarketPage(bean);
			}
		}
	}

	/**
	 * Called from the constructor; it finds content and the close button inside the inflated
	 * layout and starts col at 4 until setCol changes it.
	 */
	public void init() {
		// load layout
		inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.layout_collection_new, null);
		addView(view);

		content = (LinearLayout) view.findViewById(R.id.id_collection_content_new);

		imgTitle = (ImageView) view.findViewById(R.id.id_collection_title_new);
		btnClose = (ToggleImageButton) view.findViewById(R.id.id_collection_close_new);

		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onSelectCollectionListener != null)
					onSelectCollectionListener.onClose();
			}
		});

		col = 4;

	}

	/**
	 * A null intent from IntentHelper starts nothing.
	 */
	public void openMarketPage(CollectionBean b) {
		Intent intent = IntentHelper.createMarketIntent(b.getPackageName());
		if (intent != null)
			getContext().startActivity(intent);
	}

	/**
	 * Sends both the bean's app id and this view's tstoreAppId to IntentHelper; a null intent
	 * starts nothing.
	 */
	public void launchTstoreApp(CollectionBean b) {
		Intent intent = IntentHelper.createCollabIntent(getContext(), b.getAppId(), tstoreAppId);
		if (intent != null)
			getContext().startActivity(intent);
	}

	public void launchInstalledApp(CollectionBean b) {
		// getLaunchIntentForPackage returns null for a package with no launcher activity, and
		// then nothing is started.
		Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(b.getPackageName());
		if (intent != null)
			getContext().startActivity(intent);
	}

	/**
	 * Draws the thumbnail 10px down on a canvas 20px wider and taller, then the check image at x
	 * 75; a 64x64 thumbnail gives an 84x84 bitmap. A missing or unreadable thumbnail gives null.
	 */
	public Bitmap createIconBitmap(CollectionBean bean) {
		
		// Initialize
		Bitmap thumbMap = BitmapFactory.decodeFile(bean.getFilePath());
		if (thumbMap == null)
			return null;
		Bitmap checkOnImgMap = BitmapFactory.decodeResource(getResources(), checkOnImgRes);
		Bitmap checkOffImgMap = BitmapFactory.decodeResource(getResources(), checkOffImgRes);
		Bitmap imageBitmap = Bitmap.createBitmap(thumbMap.getWidth() + 20, thumbMap.getHeight() + 20, Bitmap.Config.ARGB_8888);
		Canvas imageCanvas = new Canvas(imageBitmap);
		imageCanvas.drawBitmap(thumbMap, 0f, 10f, null);

		// install 여부에 따라 check 표시
		if (bean.isInstalled()) {
			imageCanvas.drawBitmap(checkOnImgMap, 75f, 0f, null);
		} else {
			imageCanvas.drawBitmap(checkOffImgMap, 75f, 0f, null);
		}

		return imageBitmap;

	}

	/**
	 * Only logs, then keeps the default dispatch and its return value.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		IntentHelper.log("dispatchTouchEvent");
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		IntentHelper.log("onTouchEvent");
		return super.onTouchEvent(event);
	}

	/**
	 * onSelectionChanged gets the visibility to apply and the ready flag; onClose comes from the
	 * close button.
	 */
	public interface CategorySelectListener { // 인터페이스 작성
		abstract void onSelectionChanged(boolean visible, boolean readyCollection);

		abstract void onClose();
	}

	// Getter

	public ToggleImageButton getBtnClose() {
		return btnClose;
	}

	public int getCheckOffImgRes() {
		return this.checkOffImgRes;
	}

	public int getCheckOnImgRes() {
		return this.checkOnImgRes;
	}

	public CollectionBean getCollectionBean() {
		return null;
	}

	public String getCollection_path() {
		return collectionPath;
	}

	public DisplayMetrics getDisplayMetrics() {
		return this.displayMetrics;
	}

	public ImageView getImgBottomTitle() {
		return this.imgBottomTitle;
	}

	public ImageView getImgTitle() {
		return this.imgTitle;
	}

	public int getMarket_state() {
		return this.marketState;
	}

	public CategorySelectListener getOnSelectCollectionListener() {
		return onSelectCollectionListener;
	}

	public String getTstoreAppId() {
		return this.tstoreAppId;
	}

	public String getVer() {
		return this.ver;
	}

	// Setter
	public void setBtnClose(ToggleImageButton btnClose) {
		this.btnClose = btnClose;
	}

	public void setCheckOffImgRes(int checkOffImgRes) {
		this.checkOffImgRes = checkOffImgRes;
	}

	public void setCheckOnImgRes(int checkOnImgRes) {
		this.checkOnImgRes = checkOnImgRes;
	}

	/**
	 * Read only by populateRows, so rows already built keep their old column count.
	 */
	public void setCol(int col) {
		this.col = col;

	}

	public void setCollection_path(String collection_path) {
		this.collectionPath = collection_path;
	}

	public void setDisplayMetrics(DisplayMetrics displayMetrics) {
		this.displayMetrics = displayMetrics;
	}

	public void setImgBottomTitle(ImageView imgBottomTitle) {
		this.imgBottomTitle = imgBottomTitle;
	}

	public void setImgTitle(ImageView imgTitle) {
		this.imgTitle = imgTitle;
	}

	public void setMarket_state(int marketState) {
		this.marketState = marketState;
	}

	public void setOnSelectCollectionListener(CategorySelectListener onSelectCollectionListener) {
		this.onSelectCollectionListener = onSelectCollectionListener;
	}

	public void setReadyCollection(boolean readyCollection) {
		this.readyCollection = readyCollection;
	}

	public void setTstoreAppId(String tstoreAppId) {
		this.tstoreAppId = tstoreAppId;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}
}
