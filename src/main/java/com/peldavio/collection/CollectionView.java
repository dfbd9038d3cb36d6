/*
 * Shows a collection of apps in a GridView and lets the user open them. loadCollection hands this
 * view's handler to Network.Collection2; a successful PT_COLLECTION2 or PT_COLLECTION message
 * marks installed beans, gives each an icon drawable, builds a CollectionAdapter whose
 * preloadBitmaps composes every thumbnail with a check image, sets it on the grid and calls
 * loadAppear. PT_COLLECTION_APPEAR turns arg1 into the visibility passed to the listener. Item
 * clicks go through onCollectionItemClick, which chooses by installed state, marketState and
 * tstoreAppId.
 */
package com.peldavio.collection;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldavio.adver.AdServerClient;
import com.peldavio.adver.IProtocol;
import com.peldavio.adver.NetUtils;
import com.peldavio.adver.Network;
import com.peldavio.adver.bean.CollectionBean;
import com.peldavio.library.R;
import com.peldavio.library.intent.IntentHelper;
import com.peldavio.library.widget.ToggleImageButton;

import java.util.HashMap;
import java.util.List;

/**
 * Grid of collection apps, fed by handler messages 3100 or 3000 and followed by the appear check
 * (3001) once filled.
 */
public class CollectionView extends RelativeLayout {
	private CollectionSelectListener onSelectCollectionListener;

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

	private String adverGroup;
	private String adverSlot;

	private boolean loaded = false;

	/**
	 * Replaced together with adapter and thumbnails on each successful result, so a grid position
	 * is also an index here and into thumbnails.
	 */
	private CollectionBean[] collectionBeans;
	private GridView gridView;
	private CollectionAdapter adapter;

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that builds
	 * this view and its cases update the grid directly.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {

			case IProtocol.PT_COLLECTION2:
				// Only arg1 1 counts as a result; other values keep the current grid.
				if (msg.arg1 == 1) {
					collectionBeans = (CollectionBean[]) msg.obj;

					if (collectionBeans != null) {

						// Must come before preloadBitmaps, which picks the check image from each
						// installed flag.
						markInstalledPackages();

						for (int i = 0; i < collectionBeans.length; i++) {
							// This drawable decodes the file on its own; the grid shows the
							// thumbnails from preloadBitmaps instead.
							collectionBeans[i].setImgIcon(new BitmapDrawable(collectionBeans[i].getFilePath()));
							IntentHelper.log("collection locaation : " + collectionBeans[i].getLocation());
						}

						adapter = new CollectionAdapter(getContext(), collectionBeans);

						// Runs before setAdapter so getView finds thumbnails[position] filled, or
						// null for an unreadable file.
						adapter.preloadBitmaps();

						gridView.setAdapter(adapter);

						// Passed to the listener on the next PT_COLLECTION_APPEAR message.
						readyCollection = true;

						// The appear check is sent only after the grid is filled, using the group
						// and slot fields as they are now.
						loadAppear(adverGroup, adverSlot, 0);
					}
				}

				break;

			// Same steps as the PT_COLLECTION2 case, without the location log.
			case IProtocol.PT_COLLECTION:
				if (msg.arg1 == 1) {
					collectionBeans = (CollectionBean[]) msg.obj;

					if (collectionBeans != null) {

						markInstalledPackages();

						for (int i = 0; i < collectionBeans.length; i++)
							collectionBeans[i].setImgIcon(new BitmapDrawable(collectionBeans[i].getFilePath()));

						adapter = new CollectionAdapter(getContext(), collectionBeans);

						adapter.preloadBitmaps();

						gridView.setAdapter(adapter);

						readyCollection = true;

						loadAppear(adverGroup, adverSlot, 0);
					}
				}
				break;

			case IProtocol.PT_COLLECTION_APPEAR:
				if (onSelectCollectionListener != null) {
					// arg1 0 reports visible true and any other value false; without a listener
					// the message is dropped.
					if (msg.arg1 == 0) {
						onSelectCollectionListener.onSelectionChanged(true, readyCollection);
					} else {

						onSelectCollectionListener.onSelectionChanged(false, readyCollection);
					}
				}
				break;
			}

		}
	};

	public CollectionView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();

	}

	/**
	 * Allocated by the CollectionAdapter constructor to the bean count and filled by
	 * preloadBitmaps at each bean's index.
	 */
	private Bitmap[] thumbnails = null;

	/**
	 * Inner class, so it reads the enclosing view's collectionBeans, thumbnails and check resource
	 * ids; the handler passes that same collectionBeans array to the constructor, keeping counts
	 * and indexes aligned.
	 */
	public class CollectionAdapter extends ArrayAdapter<CollectionBean> {
		LayoutInflater inflater;

		public CollectionAdapter(Context context, CollectionBean[] objects) {
			super(context, R.layout.layout_item_collection, objects);

			inflater = LayoutInflater.from(context);
			// Replaces the outer array, so a new adapter drops the previous adapter's thumbnails.
			thumbnails = new Bitmap[objects.length];

		}

		/**
		 * Each composite is 10px wider and 20px taller than its thumbnail, which sits 10px down,
		 * with the check image at x 60: a 64x64 icon gives a 74x84 bitmap. Always returns true.
		 */
		public boolean preloadBitmaps() {
			for (int i = 0; i < collectionBeans.length; i++) {
				Bitmap thumbMap = BitmapFactory.decodeFile(collectionBeans[i].getFilePath());
				// An app whose icon is missing or unreadable keeps no thumbnail; its title still shows.
				if (thumbMap == null)
					continue;

				Bitmap checkOnImgMap = BitmapFactory.decodeResource(getResources(), checkOnImgRes);
				Bitmap checkOffImgMap = BitmapFactory.decodeResource(getResources(), checkOffImgRes);

				Bitmap imageBitmap = Bitmap.createBitmap(thumbMap.getWidth() + 10, thumbMap.getHeight() + 20,
						Bitmap.Config.ARGB_8888);
				Canvas imageCanvas = new Canvas(imageBitmap);

				imageCanvas.drawBitmap(thumbMap, 0f, 10f, null);

				if (collectionBeans[i].isInstalled()) {
					imageCanvas.drawBitmap(checkOnImgMap, 60f, 0f, null);
				} else {
					imageCanvas.drawBitmap(checkOffImgMap, 60f, 0f, null);
				}

				thumbnails[i] = imageBitmap;
			}

			return true;
		}

		@Override
		public int getCount() {
			return super.getCount();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Reuses convertView when given; every call rebinds image and title, so a recycled
			// cell never shows another item's data.
			if (convertView == null)
				convertView = inflater.inflate(R.layout.layout_item_collection, null);

			ImageView imgMain = (ImageView) convertView.findViewById(R.id.id_collection_image);

			TextView textTitle = (TextView) convertView.findViewById(R.id.id_text_collection_title);

			// Lets the image view size itself to the composite's aspect ratio.
			imgMain.setAdjustViewBounds(true);
			Bitmap thumbMap = BitmapFactory.decodeFile(collectionBeans[position].getFilePath());

			imgMain.setImageBitmap(thumbnails[position]);

			NetUtils.log("size : " + imgMain.getWidth() + "/" + imgMain.getHeight());

			textTitle.setText(collectionBeans[position].getAppname());

			return convertView;
		}
	}

	/**
	 * gridView is found inside the inflated view, and the title images and close button through
	 * this view after addView, which reaches the same children.
	 */
	private void initViews() {
		// load layout
		View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.layout_collection, null);
		gridView = (GridView) view.findViewById(R.id.id_coll_view_grid);

		addView(view);

		imgTitle = (ImageView) findViewById(R.id.id_collection_title);
		imgBottomTitle = (ImageView) findViewById(R.id.id_collection_bottom_title);
		btnClose = (ToggleImageButton) findViewById(R.id.id_imgClose);
		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onSelectCollectionListener != null)
					onSelectCollectionListener.onClose();
			}
		});

		// The position from the grid indexes collectionBeans directly.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onCollectionItemClick(position);

			}
		});

		// Moving the selection, for example with a keypad, only selects; the click launches.
		gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	/**
	 * Reads the installed package list once and marks each bean whose package name is in it; flags
	 * only go from false to true.
	 */
	private void markInstalledPackages() {
		if (collectionBeans == null)
			return;

		PackageManager pm = getContext().getPackageManager();
		List<PackageInfo> pis = pm.getInstalledPackages(0);

		HashMap<String, String> hash = new HashMap<String, String>();

		for (int i = 0; i < pis.size(); i++) {
			PackageInfo pi = pis.get(i);
			hash.put(pi.packageName, pi.packageName);
		}

		for (int i = 0; i < collectionBeans.length; i++) {
			if (hash.containsKey(collectionBeans[i].getPackageName()))
				collectionBeans[i].setInstalled(true);
		}

		hash.clear();
	}

	/**
	 * Installed apps launch; otherwise marketState 0 with a non-empty tstoreAppId calls
	 * openTstoreDetail with the bean's app id, and marketState 0 without it, or any other
	 * marketState, opens the market page.
	 */
	private void onCollectionItemClick(int position) {
		if (collectionBeans[position].isInstalled()) {
			launchInstalledApp(position);
		} else {
			if (marketState == 0) {

				if (tstoreAppId != null && !tstoreAppId.equalsIgnoreCase("")) {
					// 테스토어 오픈
					openTstoreDetail(collectionBeans[position].getAppId());

				} else {
					IntentHelper.log("\ufffd\u00f7\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd : \u01bc\ufffd\ufffd\ufffd\ufffd\ufffd APPID \ufffd\ufffd \ufffd\ufffd\ufffd\ufffd");
					openMarketPage(position);
				}

			} else {
				openMarketPage(position);
			}
		}
	}

	/**
	 * n indexes collectionBeans; a null intent from IntentHelper starts nothing.
	 */
	public void openMarketPage(int n) {
		Intent intent = IntentHelper.createMarketIntent(collectionBeans[n].getPackageName());
		if (intent != null)
			getContext().startActivity(intent);
	}

	public void openTstoreDetail(String appId) {

		Intent intent = IntentHelper.createCollabIntent(getContext(), appId, tstoreAppId);
		if (intent != null)
			getContext().startActivity(intent);
	}

	/**
	 * Hands this view's handler to Network.Collection2 with ver and collectionPath as they are
	 * now, so setVer and setCollection_path belong before this call.
	 */
	public void loadCollection(String appid, String region) {
		Network.Collection2(handler, appid, region, ver, collectionPath);
	}

	/**
	 * Hands this view's handler to AdServerClient.sendOpenRequest; the PT_COLLECTION_APPEAR case
	 * is where arg1 decides the visibility given to the listener.
	 */
	public void loadAppear(String adverGroup, String adverSlot, int page) {
		AdServerClient.sendOpenRequest(handler, adverGroup, adverSlot, page);
	}

	public void launchInstalledApp(int n) {
		// A package without a launch activity yields null, and then nothing is started.
		Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(collectionBeans[n].getPackageName());
		if (intent != null)
			getContext().startActivity(intent);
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

	public CollectionSelectListener getOnSelectCollectionListener() {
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

	/**
	 * Like the check-on id, read by preloadBitmaps, so it needs setting before a result arrives; a
	 * later change doesn't redraw built thumbnails.
	 */
	public void setCheckOffImgRes(int checkOffImgRes) {
		this.checkOffImgRes = checkOffImgRes;
	}

	public void setCheckOnImgRes(int checkOnImgRes) {
		this.checkOnImgRes = checkOnImgRes;
	}

	/**
	 * Goes straight to the GridView, so it also applies to items already shown.
	 */
	public void setCol(int col) {
		gridView.setNumColumns(col);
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

	public void setOnSelectCollectionListener(CollectionSelectListener onSelectCollectionListener) {
		this.onSelectCollectionListener = onSelectCollectionListener;
	}

	/**
	 * The handler sets it to true after a successful result; this setter can change it before the
	 * next listener call.
	 */
	public void setReadyCollection(boolean readyCollection) {
		this.readyCollection = readyCollection;
	}

	public void setTstoreAppId(String tstoreAppId) {
		this.tstoreAppId = tstoreAppId;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	/**
	 * onSelectionChanged gets the visibility to apply and the ready flag; onClose comes from the
	 * close button.
	 */
	public interface CollectionSelectListener { // 인터페이스 작성
		abstract void onSelectionChanged(boolean visible, boolean readyCollection);

		abstract void onClose();
	}
}
