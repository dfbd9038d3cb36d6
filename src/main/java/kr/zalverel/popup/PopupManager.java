/*
 * Process-wide singleton that holds the popup configuration and decides when PopUPActivity is
 * launched. getPopupData passes the handler to Network and records the context. The handler's
 * reply stores the image list, marks the manager completed and moves on to InitMain. show() acts
 * only once data is completed. It reloads the event number and finish time through loadData, then
 * picks a launch rule from popup_mode_day. saveData and loadData share the bannerPreference file
 * under the keys EVENT_NUMBER and POPUP_MODE_DAY_FINISH.
 */
package kr.zalverel.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;

import com.syvitro.TalkingSiroLite.InitMain;
import com.peldavio.library.system.Common;

import java.util.ArrayList;

public class PopupManager {

	public static final String PREF_NAME = "bannerPreference";
    /**
     * Computed once, at class load, from the external storage root plus "/banner/".
     */
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/banner/";

	public static final int WINDOW_MODE_PORTRAIT = 1;
	public static final int WINDOW_MODE_LANSCAPE = 2;

	public static final int OBJECT_TYPE_IMAGE = 1;
	public static final int OBJECT_TYPE_GROUP_IMAGE = 2;
	public static final int OBJECT_TYPE_TEXT = 3;
	public static final int OBJECT_TYPE_INPUT = 4;
	public static final int OBJECT_TYPE_VIDEO = 5;
	public static final int OBJECT_TYPE_SCROLL = 6;
	public static final int OBJECT_TYPE_SCROLL_IMAGE = 7;
	public static final int OBJECT_TYPE_DONE_BUTON = 8;
	public static final int OBJECT_TYPE_BUTTON = 9;
	public static final int OBJECT_TYPE_BUTTON_IMAGE = 10;

	public static final int POPUP_TYPE_1 = 1;
	public static final int POPUP_TYPE_2 = 2;
	public static final int POPUP_TYPE_3 = 3;
	public static final int POPUP_TYPE_4 = 4;
	public static final int POPUP_TYPE_5 = 5;
	public static final int POPUP_TYPE_6 = 6;
	public static final int POPUP_TYPE_7 = 7;
	
	/**
	 * For popup_mode_day, 0 shows the popup on every start, -1 shows it only while no finish time
	 * is stored, and a positive value is a number of days between showings.
	 */
	public static final int POPUP_MODE_START_REPEAT = 0;
	public static final int POPUP_MODE_FIRST = -1;
	
	/**
	 * Created lazily on the first getInstance call and kept for the life of the process.
	 */
	private static PopupManager instance;

	private Display display;
	private Context context;
	
	private int prj_key;
	private String prj_name;
	private int windowMode;
	private int base_Width;
	private int base_height;
	private int close_time;
	private int openType;
	private int type;
	private int popupMode;
	private int obj_total_count;
	private int eventNumber;
	/**
	 * 0 means no finish time is stored; loadData also falls back to 0 when the key is missing.
	 */
	private long popupFinishTime = 0;
	/**
	 * Defaults to 0, which equals POPUP_MODE_START_REPEAT.
	 */
	private int popup_mode_day = 0;

	private float density;
	private ArrayList<ImageData> imageData;

	OnPopupAction onPopUpAction;
	private String appid;
	private String region;

	private String filePath;

	/**
	 * Set by setImageData or by the handler; show() does nothing while it is false.
	 */
	private boolean isCompleted = false;
	private boolean imageIsComplete = false;

	public float getDensity() {
		return density;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Display getDisplay() {
		return display;
	}

	public void setDisplay(Display display) {
		this.display = display;
	}

	public void setDensity(float density) {
		this.density = density;
	}

	public int getPrj_key() {
		return prj_key;
	}

	public void setPrj_key(int prj_key) {
		this.prj_key = prj_key;
	}

	public String getPrj_name() {
		return prj_name;
	}

	public void setPrj_name(String prj_name) {
		this.prj_name = prj_name;
	}

	public int getBase_Width() {
		return base_Width;
	}

	public void setBase_Width(int base_Width) {
		this.base_Width = base_Width;
	}

	public int getBase_height() {
		return base_height;
	}

	public void setBase_height(int base_height) {
		this.base_height = base_height;
	}

	public int getClose_time() {
		return close_time;
	}

	public void setClose_time(int close_time) {
		this.close_time = close_time;
	}

	public int getPopup_mode_day() {
		return popup_mode_day;
	}

	public void setPopup_mode_day(int popup_mode_day) {
		this.popup_mode_day = popup_mode_day;
	}

	public int getObj_total_count() {
		return obj_total_count;
	}

	public void setObj_total_count(int obj_total_count) {
		this.obj_total_count = obj_total_count;
	}

	public int getEventNumber() {
		return eventNumber;
	}

	public void setEventNumber(int eventNumber) {
		this.eventNumber = eventNumber;
	}

	public long getPopupFinishTime() {
		return popupFinishTime;
	}

	public void setPopupFinishTime(long popupFinishTime) {
		this.popupFinishTime = popupFinishTime;
	}

	public int getPopupMode() {
		return popupMode;
	}

	public void setPopupMode(int popupMode) {
		this.popupMode = popupMode;
	}

	public static PopupManager getInstance() {
		if (instance == null) {
			instance = new PopupManager();
		}
		return instance;
	}

	public void show(Context context) {
		Common.Debug("isCompleted : " + isCompleted);
		if (isCompleted) {
			Common.Debug("popupMode : " + popupMode);
			// Refreshes eventNumber and popupFinishTime from preferences before the launch rules
			// read them.
			loadData(context);

			Common.Debug("끝난 시간  : " + getPopupFinishTime());

			if (isCompleted) {
				switch (getPopup_mode_day()) {
				case POPUP_MODE_FIRST:
					Common.Debug("어플 처음 실행 시 임.....");
					// First-run mode launches only while the stored finish time is still 0.
					if (getPopupFinishTime() == 0) {
						Common.Debug("실행 되니?????");
						Intent in = new Intent(context, PopUPActivity.class);
						context.startActivity(in);
					} else {
						Common.Debug("실행 되지 말지~?~?~?");
					}
					break;
				case POPUP_MODE_START_REPEAT:
					Common.Debug("어플 실행 될때 마다 임.....");
					Intent in = new Intent(context, PopUPActivity.class);
					context.startActivity(in);
					break;
				default:
					Common.Debug("지정된 날짜 값에 대한.....");
                    long time = System.currentTimeMillis();
                    if (getPopupFinishTime() == 0) {
                        context.startActivity(new Intent(context, PopUPActivity.class));
                    } else {
                        // With finish time T and popup_mode_day 3, the popup launches once now >=
                        // T + 3*86,400,000 ms, which is T + 259,200,000. The 1000L keeps the
                        // product a long, so large day counts do not wrap as int.
                        if (time - (getPopupFinishTime() + popup_mode_day * 1000L * 60 * 60 * 24) >= 0) {
                            context.startActivity(new Intent(context, PopUPActivity.class));
                        }
                    }
					break;
				}
			} else {
				getEventNumber();
			}
		}
	}

	/**
	 * The handler binds to the looper of the thread that first creates the singleton. Message 10
	 * carries the popup data list in obj, or arg1 0 when the server could not be reached; message
	 * 11 an Integer state, acted on only with arg1 == 1. Every navigation branch casts context to
	 * Activity, so the context given to getPopupData must be an Activity.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 10) {
				if (msg.arg1 == Network.RESULT_SUCCESS) {
                    ArrayList<ImageData> data = (ArrayList<ImageData>) msg.obj;
                    // Completion is set before the list is checked, so an empty or null result
                    // also marks the manager completed.
                    setCompleted(true);
					if ((data != null) && (data.size() > 0 )) {
						setImageData(data);
						setCompleted(true);
						// Only popup mode 1 moves on to InitMain here; other modes neither start
						// InitMain nor finish the current activity.
						if (PopupManager.getInstance().getPopupMode() == POPUP_TYPE_1) {
							Intent in = new Intent(context, InitMain.class);
							context.startActivity(in);
							((Activity) context).finish();
						}
					} else {
						Common.Debug("데이터가 없습니다.");
                        Intent in = new Intent(context, InitMain.class);
                        context.startActivity(in);
                        ((Activity) context).finish();
					}
				} else {
					// The server could not be reached: startup goes on to InitMain without popup data.
					Intent in = new Intent(context, InitMain.class);
					context.startActivity(in);
					((Activity) context).finish();
				}
			} else if (msg.what == 11) {
				// A reply whose arg1 is not a success leaves imageIsComplete and the screen
				// unchanged.
				if (msg.arg1 == Network.RESULT_SUCCESS) {
					int state = (Integer) msg.obj;
					Common.Debug("~~~~~~~~~~~~~~~~~~~~state~~~~~~~~~~~~~~~~~~~~  : "
							+ state);
					// State 0 clears imageIsComplete and any other value sets it; both branches
					// then go on to InitMain.
					if (state == 0) {
                        setImageIsComplete(false);
						Common.Debug("getImageIsComplete : " + isImageIsComplete());
                        Intent in = new Intent(context, InitMain.class);
                        context.startActivity(in);
                        ((Activity) context).finish();
					} else {
                        setImageIsComplete(true);
                        Common.Debug("getImageIsComplete : " + isImageIsComplete());
                        Intent in = new Intent(context, InitMain.class);
                        context.startActivity(in);
                        ((Activity) context).finish();
					}
				}
			}
		}
	};
	
	public void getPopupData(String groupKey, String region, Context context) {
		Network.POPUP(handler, groupKey, region, context);
		// The handler reads this field when the reply arrives, so navigation starts from the
		// context passed here.
		this.context = context;
	}
	
	public void getPopupImageData(Context context) {
		// This call does not update context, so its reply navigates from the context stored by the
		// last getPopupData call.
		Network.POPUP_IMAGE(handler, context);
	}

	private PopupManager() {
		// Starts empty, so getImageData returns a non-null list until setImageData replaces it.
		imageData = new ArrayList<ImageData>();
	}

	public int getWindowMode() {
		return windowMode;
	}

	public void setWindowMode(int windowMode) {
		this.windowMode = windowMode;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ArrayList<ImageData> getImageData() {
		return imageData;
	}

	public void setImageData(ArrayList<ImageData> data) {
		this.imageData = data;
		// Storing data also marks the manager completed, which lets show() act on it.
		this.isCompleted = true;
	}

	public boolean isImageIsComplete() {
		return imageIsComplete;
	}

	public void setImageIsComplete(boolean imageIsComplete) {
		this.imageIsComplete = imageIsComplete;
	}

	public boolean isCompleted() {
		return isCompleted;
	}

	public void setCompleted(boolean isCompleted) {
		this.isCompleted = isCompleted;
	}

	public void saveData(Context c) {
		SharedPreferences prefs = c.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		Common.Debug("save getPopupFinishTime  :  " + getPopupFinishTime());
		
		// Only the event number and finish time are persisted; the rest of the configuration lives
		// in memory.
		editor.putInt("EVENT_NUMBER", PopupManager.getInstance()
				.getEventNumber());
		editor.putLong("POPUP_MODE_DAY_FINISH", PopupManager.getInstance()
				.getPopupFinishTime());
		Common.Debug("save DATA");
		// commit writes the preferences before returning.
		editor.commit();
	}

	public void loadData(Context c) {
		SharedPreferences prefs = c.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		Common.Debug("loadData");
		// Missing keys default to 0, so on a first run the finish time is 0, which first-run and
		// day-count modes treat as never shown.
		this.setEventNumber(prefs.getInt("EVENT_NUMBER", 0));
		this.setPopupFinishTime(prefs.getLong("POPUP_MODE_DAY_FINISH", 0));
	}
	
	@Override
	public String toString() {
		// The output includes the handler and the full image list.
		return "PopupManager [onPopUpAction=" + onPopUpAction + ", prj_key="
				+ prj_key + ", prj_name=" + prj_name + ", windowMode="
				+ windowMode + ", base_Width=" + base_Width + ", base_height="
				+ base_height + ", close_time=" + close_time + ", openType="
				+ openType + ", type=" + type + ", popupMode=" + popupMode
				+ ", obj_total_count=" + obj_total_count + ", eventNumber="
				+ eventNumber + ", popupFinishTime=" + popupFinishTime
				+ ", popup_mode_day=" + popup_mode_day + ", imageData="
				+ imageData + ", appid=" + appid + ", region=" + region
				+ ", filePath=" + filePath + ", isCompleted=" + isCompleted
				+ ", imageIsComplete=" + imageIsComplete + ", handler="
				+ handler + "]";
	}

	
}
