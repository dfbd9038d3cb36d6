/*
 * Fetches a collection list from the server, decides whether to show it, and reports back to a
 * caller's Handler. getCollection stores the caller's handler, app id and region, then sends the
 * request. The reply arrives on the internal handler as PT_COLLECTION; its beans are marked
 * installed against the device's package list and given icon drawables from their file paths. That
 * reply always triggers requestAppearCollection, whose PT_COLLECTION_APPEAR reply sets
 * isAppearCollection and sends message 10000 to the caller.
 */
package com.peldavio.adver;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.peldavio.adver.bean.CollectionBean;
import com.peldavio.library.system.Common;

import java.util.HashMap;
import java.util.List;

public class CottonSetup {

	private static CottonSetup instance;

	private CollectionBean [] col;

	public CollectionBean[] getCol() {
		return col;
	}

	public void setCol(CollectionBean[] col) {
		this.col = col;
	}

	private Context context;
	private String appid;
	private String region;

	public boolean isAppearCollection() {
		return isAppearCollection;
	}

	public void setAppearCollection(boolean isAppearCollection) {
		this.isAppearCollection = isAppearCollection;
	}

	private boolean isAppearCollection;

	/**
	 * Builds a set of installed package names, then flags each bean whose package is in it. Beans
	 * that are not found keep their previous installed value rather than being set false.
	 */
	private void checkCollection()
	{
		if(this.col != null)
		{
			List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);

			HashMap<String, String> hash = new HashMap<String, String>();

			int i;
			for(i = 0; i < packs.size(); i++){
				hash.put(packs.get(i).packageName, packs.get(i).packageName);
			}

			for(i = 0; i < col.length; i++) {
				if(hash.containsKey(col[i].getPakageName())) {
					col[i].setInstalled(true);
				}
			}

			hash.clear();
		}
	}

	private String collection_path;

	private CottonSetup(Context context)
	{
		this.context = context;
	}

	private Handler callerHandler;

	public String getCollection_path() {
		return collection_path;
	}

	public void setCollection_path(String collection_path) {
		this.collection_path = collection_path;
	}

	public void getCollection(Handler callerHandler, String appid, String region, String collectionPath)
	{
		this.callerHandler = callerHandler;
		this.collection_path = collectionPath;
		this.appid = appid;
		this.region = region;
		Network.Collection(handler, appid, region, "test", collectionPath);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this singleton, so
	 * replies are handled on that thread, and the thread needs a Looper.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case IProtocol.PT_COLLECTION:
			{
				// An arg1 of 1 marks a successful reply. On any other value the previous col is
				// kept, but the appear check still runs.
				if(msg.arg1 == 1)
				{
					col = (CollectionBean[])msg.obj;

					if(col != null)
					{
						checkCollection();
						int i;
						for(i = 0; i < col.length; i++)
						{
							// Loads each icon from the bean's local file path as a drawable.
							col[i].setImgIcon(new BitmapDrawable(col[i].getFilePath()));
						}
					}
				}
				requestAppearCollection(appid, region, 0);
			}
			break;

			case IProtocol.PT_COLLECTION_APPEAR:
			{
				Common.Debug("open2 : " + msg.arg1);

				// A server result of 0 means show. callerHandler must have been set by getCollection,
				// or this throws.
				if(msg.arg1 == 0) CottonSetup.this.isAppearCollection = true;
				else CottonSetup.this.isAppearCollection = false;

				// notify the caller that the appear check has finished
				callerHandler.sendEmptyMessage(10000);
			}
			break;

			}
		}
	};

	public void requestAppearCollection(String appid, String region, int when)
	{
		// when goes to the server unchanged; the collection reply always sends 0.
		Network.COLLECTION_APPEAR(handler, appid, region, when);
	}

	public static CottonSetup getInstance(Context context)
	{
		// Later calls ignore their context and return the first instance, which keeps that first
		// context for the life of the process.
		if(instance == null) instance = new CottonSetup(context);

		return instance;
	}




}
