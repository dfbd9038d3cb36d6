/*
 * Builds a popup inside a FrameLayout from the ordered list of ImageData entries held by the
 * PopupManager singleton, and picks one of seven layouts from the manager's popup mode. The
 * constructor fetches the manager and its entry list. initLayout then calls one layoutTypeN
 * method, and each of these hands the list to popupAddView. popupAddView turns each entry into a
 * view by its object type: an image, text button, input box, web video, scroll area, or a flipper
 * or cover-flow page. Click and touch listeners read the ImageData stored as each view's tag. They
 * open LinkActivity with a URL, switch the visible page, or record a finish time and call the
 * OnPopupAction close callback, so that callback must be set before any close button is pressed.
 * The shared lists type_url, button_imageData and type4_image tie views to their link targets and
 * pages by insertion order.
 */
package kr.zalverel.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.peldavio.library.R;
import com.peldavio.library.system.Common;

import java.net.URLEncoder;
import java.util.ArrayList;

public class PopupFrame extends FrameLayout {
	
	/**
	 * Text values given to the OBJECT_TYPE_BUTTON entries in the order popupAddView meets them:
	 * the first button gets "0", the fourth gets "3", and any later ones keep their own text.
	 */
	private static final String TYPE4_BUTTON1 = "0";
	private static final String TYPE4_BUTTON2 = "1";
	private static final String TYPE4_BUTTON3 = "2";
	private static final String TYPE4_BUTTON4 = "3";

	/**
	 * HTML
	 */  
	private final String mimeType = "text/html";
	/**
	 * Passed together with mimeType to WebView.loadData when the embed page for a video entry is
	 * loaded.
	 */
	private final String encoding = "UTF-8";

	/**
	 * Row of page-indicator dots pinned to the bottom of the frame in mode 2; flipperPage replaces
	 * it on every page change.
	 */
	LinearLayout pageLayout;
	
	private Context c;
	private ViewFlipper viewFlipper;
	private WebView webView;
	/**
	 * Index of the visible mode-4 content image in type4_image. onClickListener4 sets it and
	 * layoutType4 reads it.
	 */
	private int page = 0;
	/**
	 * Dialog built by layoutType1. popupAddView sets its title and message from text entries, and
	 * close-type clicks in mode 1 dismiss it.
	 */
	AlertDialog type1_ad;
    LinearLayout buttonRowLayout;
    LinearLayout buttonColumnLayout;
    /**
     * X position of the last ACTION_DOWN on the flipper. The touch listener compares it with the
     * ACTION_UP position to choose next, previous or tap.
     */
    int downTouchPositionX =0;
    /**
     * Number of OBJECT_TYPE_GROUP_IMAGE entries added in mode 2 or 3, which is how many indicator
     * dots flipperPage draws; only layoutType2 resets it.
     */
    int obj_type_image_count =0;
    
    
    /**
     * In mode 4, holds the button views that layoutType4 adds after the content images so they
     * draw on top. In other modes, link-type image views are also collected here.
     */
    private ArrayList<ImageView> button_imageData = new ArrayList<ImageView>();
    /**
     * One OBJECT_TYPE_BUTTON_IMAGE view per mode-4 page, in entry order; only the one at index
     * page is left visible.
     */
    private ArrayList<ImageView> type4_image = new ArrayList<ImageView>();
    private ArrayList<ImageData> imageData;
    private PopupManager popupManager;
    /**
     * Working variable that holds the ImageView most recently created by popupAddView for an
     * image-like or done-button entry.
     */
    int[] button_Index;
    ImageView Object_image_button;
    
    /**
     * Bitmaps decoded for mode 3, in entry order. CoverViewAdabter builds one reflected view per
     * bitmap.
     */
    private ArrayList<Bitmap> bitmap_imageData = new ArrayList<Bitmap>();
    /**
     * Link URLs in the order their views were made. Position here matches the flipper child in
     * mode 2, the cover-flow position in mode 3 and the page in mode 4.
     */
    private ArrayList<String> type_url = new ArrayList<String>();
    /**
     * Input boxes in entry order. doneButton turns the first into query field t1, the second into
     * t2, and so on.
     */
    private ArrayList<EditText> type6_editText = new ArrayList<EditText>();
    
    /**
     * Content frame of the scroll area. OBJECT_TYPE_SCROLL_IMAGE entries are added into it, so a
     * scroll entry has to come before its images in the list.
     */
    private FrameLayout type5_FrameLayout = null;
    private ScrollView type5_scrollView = null;
    
    private OnPopupAction onPopupAction;
    /**
     * Embed page built for the latest video entry; videoURL keeps that entry's raw URL.
     */
    private String videoHtml;
    String videoURL;

    FrameLayout fl;
    
    
    
	/**
	 * init must run before getImageData because popupManager stays null until then, and imageData
	 * must be set before initLayout because the layout methods read the field.
	 */
	public PopupFrame(Context context) {
		super(context);
		this.c = context;
		Common.Debug("33333333333333333");
		
		fl = new FrameLayout(context);

		
		init();
		imageData = popupManager.getImageData();
		
		initLayout();

		
	}
	
	
	
	
	
	public OnPopupAction getOnPopupAction() {
		return onPopupAction;
	}

	/**
	 * The callback whose close() is invoked by close-type clicks; setting it after the popup is
	 * built is enough, as long as it happens before a click.
	 */
	public void setOnPopupAction(OnPopupAction onPopupAction) {
		this.onPopupAction = onPopupAction;
	}




	/**
	 * Draws one 25x25 dot per group image with equal weight across the full width, with only the
	 * dot at pageIndex lit. For example, 3 images and pageIndex 1 give off, on, off.
	 */
	private void flipperPage(int pageIndex){
		
		removeView(pageLayout);
		pageLayout = new LinearLayout(c);
		pageLayout.setOrientation(LinearLayout.HORIZONTAL);
		pageLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM));
		for(int i = 0; i<obj_type_image_count; i++){
			ImageView imageView = new ImageView(c);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(25, 25, 1));
			
			if(pageIndex == i){
				imageView.setImageResource(R.drawable.on);
			}else{
				imageView.setImageResource(R.drawable.off);
			}
			pageLayout.addView(imageView);
		}
		addView(pageLayout);
	}

	
	/**
	 * Rebuilds done_total_url as the entry's URL plus one query pair per input box, named t1, t2
	 * and so on, each value URL-encoded. For example, URL "x" with fields "a" and "b&c" gives
	 * "x?t1=a&t2=b%26c". It returns false at the first empty field and leaves the buffer part
	 * built; the next call clears it first.
	 */
	private boolean doneButton(int index){
		
		done_total_url.setLength(0);
		// index comes from the done button's order index and is used directly as a position in
		// imageData, so that entry's URL is the base of the query.
		done_total_url.append(imageData.get(index).getUrl());
		
		for(int i = 0; i<type6_editText.size(); i++){
			if(type6_editText.get(i).getText().length() <1){
				return false;

			}
			
			
			
			if(i ==0){
				done_total_url.append("?t"+(i+1)+"="+URLEncoder.encode(type6_editText.get(i).getText().toString()));
			}else{
				done_total_url.append("&t"+(i+1)+"="+URLEncoder.encode(type6_editText.get(i).getText().toString()));
			}
		}
		
		
		return true;
	}
	
	/**
	 * Clears every child and then builds the layout for the current mode; an unknown mode leaves
	 * the frame empty. layoutType5, 6 and 7 rely on this clearing because they do not clear views
	 * themselves.
	 */
	public void initLayout() {
		removeAllViews();
		
		int type = popupManager.getPopupMode();
		
		switch (type) {
		case PopupManager.POPUP_TYPE_1:
			layoutType1();
			break;
		case PopupManager.POPUP_TYPE_2:
			layoutType2();
			break;
		case PopupManager.POPUP_TYPE_3:
			layoutType3();
			break;
		case PopupManager.POPUP_TYPE_4:
			layoutType4();
			break;
		case PopupManager.POPUP_TYPE_5 :
			layoutType5();
			break;
		case PopupManager.POPUP_TYPE_6 :
			layoutType6();
			break;
		case PopupManager.POPUP_TYPE_7 :
			layoutType7();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * type1_ad must exist before popupAddView runs, because text entries set its title and message
	 * directly. The button row sits above the button column, and the dialog is shown only after
	 * all buttons are added.
	 */
	private void layoutType1() {
		removeAllViews();
		Common.Debug("imageData.size()  :  "+imageData.size());
    	
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(c);
    	LinearLayout mainLinearLayout = new LinearLayout(c);
    	mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
    	mainLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT));
    	buttonRowLayout = new LinearLayout(c);
    	buttonRowLayout.setOrientation(LinearLayout.HORIZONTAL);
    	buttonRowLayout.setGravity(Gravity.CENTER);
    	buttonColumnLayout = new LinearLayout(c);
    	buttonColumnLayout.setOrientation(LinearLayout.VERTICAL);
    	buttonColumnLayout.setGravity(Gravity.CENTER);
    	mainLinearLayout.addView(buttonRowLayout);
    	builder.setView(mainLinearLayout);
    	type1_ad = builder.create();
    	mainLinearLayout.addView(buttonColumnLayout);
    	
    	
    	popupAddView(imageData, PopupManager.POPUP_TYPE_1);
    	type1_ad.show();
		
	}
	
	/**
	 * Resets the page count and button list, creates the flipper, fills it with group images and
	 * then draws the dots for the first displayed child. Touch handling is attached to the flipper
	 * here and to each image inside popupAddView.
	 */
	private void layoutType2() {
		removeAllViews();
		obj_type_image_count =0;
		button_imageData.clear();
		viewFlipper = new ViewFlipper(c);
		viewFlipper.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		addView(viewFlipper);
		viewFlipper.setOnTouchListener(onTouchListener);
		popupAddView(imageData, PopupManager.POPUP_TYPE_2);
		flipperPage(viewFlipper.getDisplayedChild());
		
	}
	
	/**
	 * popupAddView must run before the adapter is made, since the adapter sizes its view array
	 * from bitmap_imageData at construction. createCoverView must run before setAdapter because
	 * getView only returns prebuilt views. A clicked position picks the matching URL in type_url.
	 */
	private void layoutType3() {
		removeAllViews();
		button_imageData.clear();
		bitmap_imageData.clear();
		CoverFlow coverFlow = new CoverFlow(c);
        coverFlow.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER));
        popupAddView(imageData, PopupManager.POPUP_TYPE_3);
        CoverViewAdabter coverViewAdabter = new CoverViewAdabter(c, bitmap_imageData);
        coverViewAdabter.createCoverView();
        coverFlow.setAdapter(coverViewAdabter);
        addView(coverFlow);
        
        coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				Intent i = new Intent(c, LinkActivity.class);
				i.putExtra("URL",type_url.get(position));
				c.startActivity(i);
				

				
			}
		});
        
        coverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});

		
	}
	
	/**
	 * Uses a local copy of the list from the manager rather than the field. Only the content image
	 * at index page is shown. The buttons collected by popupAddView are added last so they stack
	 * above the images.
	 */
	private void layoutType4() {
		removeAllViews();
		button_imageData.clear();
		ArrayList<ImageData> imageData = popupManager.getImageData();	
	    Common.Debug("imageData.size()  :  "+imageData.size());
	    popupAddView(imageData, PopupManager.POPUP_TYPE_4);
	    for(int i = 0; i<type4_image.size(); i++){
	    	if(page == i){
				type4_image.get(i).setVisibility(View.VISIBLE);
			}else{
				type4_image.get(i).setVisibility(View.GONE);
			}
			
	    }
	    
	    for(int i = 0; i<button_imageData.size(); i++){
	    	
	    	 addView(button_imageData.get(i));
	    }
	}
	/**
	 * Builds the scroll-area layout; a scroll entry followed by its scroll images gives a
	 * positioned scroll view whose content is those images.
	 */
	private void layoutType5() {
		button_imageData.clear();
		ArrayList<ImageData> imageData = popupManager.getImageData();	
	    Common.Debug("imageData.size()  :  "+imageData.size());
	    popupAddView(imageData, PopupManager.POPUP_TYPE_5);

	}
	/**
	 * Builds the input form: input boxes and a done button whose click sends the typed values as a
	 * query string.
	 */
	private void layoutType6() {
		Common.Debug("imageData.size()  :  "+imageData.size());
	    popupAddView(imageData, PopupManager.POPUP_TYPE_6);

	}
	/**
	 * Uses the same per-entry building as the other modes, so which views appear depends only on
	 * the entries' object types.
	 */
	private void layoutType7() {
		Common.Debug("imageData.size()  :  "+imageData.size());
	    popupAddView(imageData, PopupManager.POPUP_TYPE_7);
	}
	
	private void init(){
		popupManager = PopupManager.getInstance();
	}
	
	public void show() {
		this.setVisibility(View.VISIBLE);
	}
	
	public void hide() {
		this.setVisibility(View.GONE);
	}
	
	/**
	 * Swipe handling for mode 2. If the finger lifts left of where it went down, the next page
	 * slides in from the right; if it lifts to the right, the previous page shows. For example,
	 * down at 300 and up at 120 gives next. Only an exactly equal x counts as a tap, which opens
	 * the URL of the shown page. Returning true consumes the whole gesture, which is what lets
	 * ACTION_UP arrive after ACTION_DOWN.
	 */
	private OnTouchListener onTouchListener = new OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				
				downTouchPositionX = (int)event.getX();
				Common.Debug("MotionEvent.ACTION_DOWN"+downTouchPositionX);
				
				break;
			default:
				break;
			}
			
			
			
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
				int upPositionX = (int)event.getX();
				
				
                if (upPositionX < downTouchPositionX) {      
                	viewFlipper.setInAnimation(AnimationUtils.loadAnimation(c, R.anim.push_right_in));
					viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(c, R.anim.push_left_out));
					viewFlipper.showNext();
					flipperPage(viewFlipper.getDisplayedChild());
					Common.Debug("222viewFlipper.getDisplayedChild()"+viewFlipper.getDisplayedChild());

                    
				} else  if (upPositionX > downTouchPositionX) {
					
					viewFlipper.setInAnimation(AnimationUtils.loadAnimation(c, R.anim.push_left_in));
					viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(c, R.anim.push_right_out));
					viewFlipper.showPrevious();
					flipperPage(viewFlipper.getDisplayedChild());
					Common.Debug("444viewFlipper.getDisplayedChild()"+viewFlipper.getDisplayedChild());
			
				}else if (upPositionX == downTouchPositionX) {
					
					Intent i = new Intent(c, LinkActivity.class);
	    			i.putExtra("URL",type_url.get(viewFlipper.getDisplayedChild()));
	    			c.startActivity(i);
					
				
        		}
			}
			return true;
		}
	};   
	
	
	/**
	 * Click handler for every mode except 4, switched on the entry's type. Type 0 opens the link
	 * in mode 5 and dismisses and closes in mode 1. Type 1 opens the link, except for a mode-6
	 * done button, which builds the query URL first. Type 2 records the current time as the finish
	 * time, saves the manager data, then closes. Type 0 does nothing in other modes.
	 */
	private OnClickListener onClickListener = new OnClickListener() {
		
		public void onClick(View v) {
			 Common.Debug("!!!!!!!!!!!!!!!!!!!!!!!!!!");
			 ImageData data = (ImageData)v.getTag();
			 String url = data.getUrl();

			 
				if(data!=null){
					switch (data.getType()) {
					
					
					case 0:
						
						//type 5일때
						
						if(popupManager.getPopupMode() == PopupManager.POPUP_TYPE_5){
							Common.Debug("popuptype 5 ");
							Intent i = new Intent(c, LinkActivity.class);
	            			i.putExtra("URL",url);
	            			c.startActivity(i);
							
							
						}else if(popupManager.getPopupMode() == PopupManager.POPUP_TYPE_1){
							type1_ad.dismiss();
							onPopupAction.close();
						}
						
						
						
						break;
					case 1:
						
					
						if(popupManager.getPopupMode() == PopupManager.POPUP_TYPE_6 && data.getObj_type() ==PopupManager.OBJECT_TYPE_DONE_BUTON){
							Common.Debug("Done Button Click!!!");
							// The done button's order index selects which entry's URL is the base
							// of the query string.
							boolean state = doneButton(data.getOrderIndex());
							
							if(state){
							// The typed text is already encoded, so the URL is passed on as built.
							String str = done_total_url.toString();

			            		Intent i = new Intent(c, LinkActivity.class);
			            		
			            		i.putExtra("URL",str);
			        			c.startActivity(i);
			        			
			        			
			        			
			            	}else{
			            		Toast.makeText(c, "Please enter Text", Toast.LENGTH_SHORT).show();
			            	}
			            	
						}else{
						
						Intent i = new Intent(c, LinkActivity.class);
            			i.putExtra("URL", url);
            			c.startActivity(i);
						}

						break;
					case 2:
						
						// Milliseconds since the epoch, stored as the popup finish time before the
						// close callback runs.
						long time = System.currentTimeMillis();
						
						
						Common.Debug("현재 시간 : "+time);
						
						popupManager.setPopupFinishTime(time);
						popupManager.saveData(c);
						
						if(popupManager.getPopupMode() == PopupManager.POPUP_TYPE_1){
							type1_ad.dismiss();
							onPopupAction.close();
						}else{
							onPopupAction.close();
						}
						break;
					default:
						break;
					}
			}
		}
	};
	
	/**
	 * Single buffer reused by every doneButton call, which clears it before building.
	 */
	private StringBuffer done_total_url = new StringBuffer();
	
	//TYPE4
	private OnClickListener onClickListener4 = new OnClickListener() {

	// Mode-4 click handler. For a type-0 button, order index 1, 3, 5 or 7 selects page 0 to 3; for
	// example, index 5 gives page 2 and shows the third content image. Any other index keeps the
	// page but reapplies visibility. A type-0 image opens the URL stored for the current page.
	// Type 1 does nothing. Type 2 records the finish time and closes, without calling saveData
	// here.
	public void onClick(View v) {
			ImageData data = (ImageData)v.getTag();
			 
			
			 if(data!=null){
					switch (data.getType()) {
					case 0:
						
						if(data.getObj_type() ==PopupManager.OBJECT_TYPE_BUTTON  ){
							if(data.getOrderIndex()==1){
								page = 0;
							}else if(data.getOrderIndex()==3){
								page = 1;
							}else if(data.getOrderIndex()==5){
								page = 2;
							}else if(data.getOrderIndex()==7){
								page = 3;
							}

							for(int i = 0; i<type4_image.size(); i++){
						    	if(page == i){
									type4_image.get(i).setVisibility(View.VISIBLE);
								}else{
									type4_image.get(i).setVisibility(View.GONE);
								}
							}
							

						}else if(data.getObj_type() ==PopupManager.OBJECT_TYPE_IMAGE){
							Common.Debug("링크 버튼 입니다.");
							String url = type_url.get(page);
							
							Intent i = new Intent(c, LinkActivity.class);
							i.putExtra("URL",url);
							c.startActivity(i);
							
						}
						
						
						break;
					case 1:

						
						break;
					case 2:
						Common.Debug("종료 버튼 입니다.");
						long time = System.currentTimeMillis();	
						
						Common.Debug("현재 시간 : "+time);
						
						
						// This records the finish time; close() saves it with the rest of the
						// manager's data.
						popupManager.setPopupFinishTime(time);
						onPopupAction.close();
						
						break;
					default:
						break;
					}
			}

	}
	
	};
	
	
	
	/**
	 * Walks the entries in order and creates views by object type, using each entry's width and
	 * height as size in pixels and position_x and position_y as left and top margins. Lists built
	 * here are appended to rather than replaced, so their order follows entry order.
	 */
	public void popupAddView(ArrayList<ImageData> imageData,int bannerType){
		int type4_button_count = 0;
		for(int i = 0; i<imageData.size(); i++){
			
			
			if(imageData.get(i).getObj_type() == PopupManager.OBJECT_TYPE_BUTTON || imageData.get(i).getObj_type() == PopupManager.OBJECT_TYPE_BUTTON_IMAGE 
					|| imageData.get(i).getObj_type() == PopupManager.OBJECT_TYPE_IMAGE  ){

				// The first entry, when it is image-like, becomes the frame's background instead
				// of a child view.
				if(i>0){
					
					 Object_image_button = new ImageView(c);
					if(bannerType == PopupManager.POPUP_TYPE_4){
						Object_image_button.setTag(imageData.get(i));
						Object_image_button.setOnClickListener(onClickListener4);
					}else{
						Object_image_button.setTag(imageData.get(i));
						Object_image_button.setOnClickListener(onClickListener);
					}
					
					 Object_image_button.setLayoutParams(new FrameLayout.LayoutParams(imageData.get(i).getWidth(), imageData.get(i).getHeight(), Gravity.LEFT));
					 MarginLayoutParams mlp_imgbnt = (MarginLayoutParams)Object_image_button.getLayoutParams();
 					 mlp_imgbnt.setMargins(imageData.get(i).getPosition_x(), imageData.get(i).getPosition_y(), 0, 0);
					 Object_image_button.setScaleType(ScaleType.FIT_XY);
					Bitmap bitmap =  BitmapFactory.decodeFile(PopupManager.FILE_PATH + imageData.get(i).getimageFileName());
					 Object_image_button.setImageBitmap(bitmap);
					 
					 // Content images start hidden; in mode 4 the page selection later shows one
					 // of them.
					 if(imageData.get(i).getObj_type() == PopupManager.OBJECT_TYPE_BUTTON_IMAGE){
						 type4_image.add(Object_image_button);
						 Object_image_button.setVisibility(View.GONE);
						 addView(Object_image_button);
					 }else if(imageData.get(i).getObj_type() == PopupManager.OBJECT_TYPE_BUTTON){
						 
						
						 //type4 
						 
						 if(type4_button_count==0){
							 imageData.get(i).setTextValue(TYPE4_BUTTON1);
						 }else if(type4_button_count ==1){
							 imageData.get(i).setTextValue(TYPE4_BUTTON2);
						 }else if(type4_button_count ==2){
							 imageData.get(i).setTextValue(TYPE4_BUTTON3);
						 }else if(type4_button_count ==3){
							 imageData.get(i).setTextValue(TYPE4_BUTTON4);
						 }
						 
						 
						 button_imageData.add(Object_image_button);
						 type4_button_count++;
					 }else{
						 addView(Object_image_button);
					 }
					 
					
					// Type-1 entries are links. Their URL goes into type_url and the view starts
					// hidden, except in mode 5, where the view stays visible and no URL is
					// recorded.
					if(popupManager.getImageData().get(i).getType() == 1 ){
							 
						if(bannerType == PopupManager.POPUP_TYPE_4){
					 
							 type_url.add(imageData.get(i).getUrl());
							 Object_image_button.setVisibility(View.GONE);
							 
						}else if(bannerType != PopupManager.POPUP_TYPE_5){
							
							 type_url.add(imageData.get(i).getUrl());
							 button_imageData.add(Object_image_button);
							 Object_image_button.setVisibility(View.GONE);
							 
						}
						 
						 
					 }
					
				}else{
					Bitmap bitmap =  BitmapFactory.decodeFile(PopupManager.FILE_PATH + imageData.get(i).getimageFileName());
					Drawable d = new BitmapDrawable(bitmap);
					setBackgroundDrawable(d);

			}
			
			
				
				
				
			
			}else if(imageData.get(i).getObj_type() == PopupManager.OBJECT_TYPE_GROUP_IMAGE ){
				
				// Each group image becomes a flipper child with the swipe listener. Its URL is
				// appended in the same step so the child index and type_url index stay aligned.
				if(bannerType ==PopupManager.POPUP_TYPE_2){
					
					obj_type_image_count++;
					
					
					ImageView imageView = new ImageView(c);
					
	
					imageView.setLayoutParams(new FrameLayout.LayoutParams(imageData.get(i).getWidth(), imageData.get(i).getHeight()));
					imageView.setTag(imageData.get(i));
					imageView.setOnTouchListener(onTouchListener);
					Bitmap bitmap =  BitmapFactory.decodeFile(PopupManager.FILE_PATH + imageData.get(i).getimageFileName());
					imageView.setImageBitmap(bitmap);
					imageView.setScaleType(ScaleType.FIT_XY);
					
					
					
					
					 type_url.add(imageData.get(i).getUrl());
					viewFlipper.addView(imageView);
					
				}else if(bannerType ==PopupManager.POPUP_TYPE_3 ){
					

					obj_type_image_count++;
					
					
					ImageView imageView = new ImageView(c);
				
					
					
					imageView.setLayoutParams(new FrameLayout.LayoutParams(imageData.get(i).getWidth(), imageData.get(i).getHeight()));
					Bitmap bitmap =  BitmapFactory.decodeFile(PopupManager.FILE_PATH + imageData.get(i).getimageFileName());
					
					type_url.add(imageData.get(i).getUrl());
					
					imageView.setScaleType(ScaleType.FIT_XY);
					
					bitmap_imageData.add(bitmap);
				}
				
				
	
			}else if(imageData.get(i).getObj_type() == PopupManager.OBJECT_TYPE_TEXT ){
				
				if(bannerType ==PopupManager.POPUP_TYPE_1){
					
	            	 
	      
	  
	            	 
		        	 // In mode 1, entry 0 gives the dialog title and entry 1 gives the message.
		        	 // Entries 2 and 3 become buttons side by side in a row, and later entries become
		        	 // buttons in a column below it.
		        	 if(i==0){
		        		 type1_ad.setTitle(imageData.get(i).getTextValue()); 
		        	 }else if(i==1){
		        		 type1_ad.setMessage(imageData.get(i).getTextValue()); 
		        	 }else{
		        		
		        		
			        	 Button button = new Button(c);
			        	 button.setTag(imageData.get(i));
			        	 button.setOnClickListener(onClickListener);
			        	
			        	 Common.Debug("imagedata.get("+i+") : "+imageData.get(i).getTextValue());
			        	 button.setText(imageData.get(i).getTextValue());
			        	 
			        	 
			        	 
			        	
					     if(i<=3){ 
							 
					      button.setLayoutParams(new FrameLayout.LayoutParams(imageData.get(i).getWidth(), imageData.get(i).getHeight()));
					      buttonRowLayout.addView(button); 
					     }else{      
					     	 
					      button.setLayoutParams(new FrameLayout.LayoutParams(imageData.get(i).getWidth(), imageData.get(i).getHeight()));
					      buttonColumnLayout.addView(button);
					     }
		
	
	            	
		        	}
				}
				
				
			}else if(imageData.get(i).getObj_type() == PopupManager.OBJECT_TYPE_INPUT ){
				// Input boxes are placed top-left by margins, and their entry order fixes their
				// t-number in the query.
				Common.Debug("INPUT BOX!!!!");
				
				EditText editText = new EditText(c);
				editText.setLayoutParams(new FrameLayout.LayoutParams(imageData.get(i).getWidth(), imageData.get(i).getHeight(), Gravity.LEFT|Gravity.TOP));
				MarginLayoutParams mlp_editText = (MarginLayoutParams)editText.getLayoutParams();
				mlp_editText.setMargins(imageData.get(i).getPosition_x(), imageData.get(i).getPosition_y(), 0, 0);
				
				type6_editText.add(editText);

				
				addView(editText);
				
			}else if(imageData.get(i).getObj_type() == PopupManager.OBJECT_TYPE_VIDEO ){
				// Below Honeycomb, the WebView goes straight into the frame at the entry's size
				// and margins. From Honeycomb on, it fills the width of a black wrapper frame that
				// is centred horizontally and offset by the margins. Each video entry replaces the
				// webView field, so only the last one can be released by webViewClear.
				Common.Debug("비디오 오브젝트네`?");
				
				FrameLayout fl_webView = new FrameLayout(c);
				webView = new WebView(c); 
				WebSettings set = webView.getSettings(); 
				set.setJavaScriptEnabled(true); 
				set.setPluginsEnabled(true); 
				Common.Debug("Build.VERSION.SDK_INT   :   "+Build.VERSION.SDK_INT);
				
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(imageData.get(i).getWidth(), imageData.get(i).getHeight());
					param.gravity = Gravity.LEFT;
					webView.setLayoutParams(param);
					
					MarginLayoutParams mlp_webView = (MarginLayoutParams)webView.getLayoutParams();
					popupManager.getDisplay().getWidth();
					mlp_webView.setMargins(imageData.get(i).getPosition_x(), imageData.get(i).getPosition_y(), 0, 0);
					addView(webView);
					 
				} else {
					webView.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, imageData.get(i).getHeight(),1));
					
					fl_webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL));
					
					Common.Debug("!@#!@!@#%!!@$!$@$!$!@$    :   "+imageData.get(i).getWidth());
					fl_webView.setBackgroundColor(Color.BLACK);
					popupManager.getDisplay().getWidth();
					webView.setBackgroundColor(Color.BLACK);
					
					MarginLayoutParams mlp_11_webView = (MarginLayoutParams)fl_webView.getLayoutParams();
					mlp_11_webView.setMargins(imageData.get(i).getPosition_x(), imageData.get(i).getPosition_y(), 0, 0);
					
					MarginLayoutParams layoutParams = (MarginLayoutParams)webView.getLayoutParams();
					
					addView(fl_webView);
					fl_webView.addView(webView);

				  
				}
				
				// The entry URL is HTML-escaped for the src attribute, and the embed size is the
				// entry size converted by dpChange.
				videoHtml =
						"<body style=\"margin:0\">" +
						"<embed id=\"yt\" " +
						"src=\"" + TextUtils.htmlEncode(imageData.get(i).getUrl()) + "?version=3&feature=player_detailpage\"" +
						" type=\"application/x-shockwave-flash\"" +
						" width=\""+dpChange(imageData.get(i).getWidth())+"\" height=\""+dpChange(imageData.get(i).getHeight()) + "\"></embed>" +
						"</body>";
				
				videoURL = imageData.get(i).getUrl();
				
				Common.Debug("urlBase : "+videoHtml);
				Common.Debug("dpChange(imageData.get(i).getWidth()) : "+dpChange(imageData.get(i).getWidth()));
				Common.Debug("dpChange(imageData.get(i).getHeight()) : "+dpChange(imageData.get(i).getHeight()));
				webView.loadData(videoHtml, mimeType, encoding); 
				
				
			}else if(imageData.get(i).getObj_type() == PopupManager.OBJECT_TYPE_SCROLL ){
				

    			// A full-size frame inside a ScrollView placed at the entry's size and margins;
    			// later scroll images are added to that frame, so its content can grow past the
    			// viewport and scroll.
    			type5_FrameLayout = new FrameLayout(c);
    			type5_FrameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));

    			type5_scrollView = new ScrollView(c);

    			type5_scrollView.setLayoutParams(new FrameLayout.LayoutParams(imageData.get(i).getWidth(), imageData.get(i).getHeight(), Gravity.LEFT|Gravity.TOP));

    			MarginLayoutParams mlp_scrollView = (MarginLayoutParams)type5_scrollView.getLayoutParams();
    			mlp_scrollView.setMargins(imageData.get(i).getPosition_x(), imageData.get(i).getPosition_y(), 0, 0);

    			addView(type5_scrollView);
    			type5_scrollView.addView(type5_FrameLayout);
				Common.Debug("스크롤 뷰~~");
				
			}else if(imageData.get(i).getObj_type() == PopupManager.OBJECT_TYPE_SCROLL_IMAGE ){
				
				// Margins add the position of entry 2 to the image's own position. For example,
				// entry 2 at (40,100) and an image at (0,250) give margins (40,350).
				ImageView type5_scrollImageView = new ImageView(c);
				type5_scrollImageView.setLayoutParams(new FrameLayout.LayoutParams(imageData.get(i).getWidth(), imageData.get(i).getHeight(), Gravity.LEFT|Gravity.TOP));
    			MarginLayoutParams mlp_scrollImageView = (MarginLayoutParams)type5_scrollImageView.getLayoutParams();
    			int temp_x = imageData.get(2).getPosition_x()+imageData.get(i).getPosition_x();
    			int temp_y = imageData.get(2).getPosition_y();
    			mlp_scrollImageView.setMargins(temp_x, temp_y+imageData.get(i).getPosition_y(), 0, 0);
    			Bitmap bitmap =  BitmapFactory.decodeFile(PopupManager.FILE_PATH + imageData.get(i).getimageFileName());
    			type5_scrollImageView.setImageBitmap(bitmap);
    			type5_scrollImageView.setScaleType(ScaleType.FIT_XY);
    			type5_FrameLayout.addView(type5_scrollImageView);
				Common.Debug("스크롤 뷰~~이미지~~~~~");
				
			}else if(imageData.get(i).getObj_type() == PopupManager.OBJECT_TYPE_DONE_BUTON ){
				
				
				
				 // Built like an image button but always added to the frame. Its tag's order index
				 // picks the base URL in doneButton.
				 Object_image_button = new ImageView(c);
				 Object_image_button.setTag(imageData.get(i));
    			 Object_image_button.setOnClickListener(onClickListener);
				 Object_image_button.setLayoutParams(new FrameLayout.LayoutParams(imageData.get(i).getWidth(), imageData.get(i).getHeight(), Gravity.LEFT));
				 MarginLayoutParams mlp_imgbnt = (MarginLayoutParams)Object_image_button.getLayoutParams();
				 mlp_imgbnt.setMargins(imageData.get(i).getPosition_x(), imageData.get(i).getPosition_y(), 0, 0);
				 Object_image_button.setScaleType(ScaleType.FIT_XY);
				Bitmap bitmap =  BitmapFactory.decodeFile(PopupManager.FILE_PATH + imageData.get(i).getimageFileName());
				 Object_image_button.setImageBitmap(bitmap);
				
    			addView(Object_image_button);
				
				
			}
			
		}//FOR문 END
	}
	
	/**
	 * Releases the WebView of the last video entry; it needs a video entry to have been built, and
	 * the view cannot be used after destroy.
	 */
	public void webViewClear(){
		Common.Debug("~~~~~~~~~~~~~~~~~~~~~~ webView DEAD ~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		webView.removeAllViews();
		webView.destroy();
	}
	
	/**
	 * Scales by 160 divided by the manager's density and truncates. For example, 300 at density
	 * 240 gives 200. A density of 0 makes the float quotient infinite, which casts to
	 * Integer.MAX_VALUE, or to 0 when px is 0.
	 */
	private int dpChange(int px) {
		PopupManager manager = PopupManager.getInstance();
		return (int) ((px * (160.0f / manager.getDensity())));
	} 

	

	
	

	/**
	 * Adapter that prebuilds one reflected ImageView per bitmap. getView hands back those same
	 * views, ignoring convertView, and getItem returns the position itself.
	 */
	class CoverViewAdabter extends BaseAdapter {
		Context context;
		ArrayList<Bitmap> bitmaps;
		ImageView[] mImages;

		public CoverViewAdabter(Context context, ArrayList<Bitmap> bitmaps) {
			this.context = context;
			this.bitmaps = bitmaps;
			// The array is sized from the list at construction, so bitmaps added afterwards get no
			// slot.
			mImages = new ImageView[bitmaps.size()];

		}

		public boolean createCoverView() {
			for (int i = 0; i < bitmaps.size(); i++) { 
				int width = bitmaps.get(i).getWidth();
				int height = bitmaps.get(i).getHeight();

				Matrix matrix = new Matrix(); 
				// A vertical flip matrix (scale 1, -1), which mirrors the lower half of the image
				// into the reflection.
				matrix.preScale(1, -1); 
				// The lower half of the source is flipped into the reflection. A 200x100 bitmap
				// gives a 200x50 reflection and a 200x150 combined image.
				Bitmap reflectionImage = Bitmap.createBitmap(bitmaps.get(i), 0, height / 2, width, height / 2, matrix, false);

				Bitmap bitmapWithReflection = Bitmap.createBitmap(width,
						height / 2 + height, Bitmap.Config.ARGB_8888);

				Canvas canvas = new Canvas(bitmapWithReflection);
				canvas.drawBitmap(bitmaps.get(i), 0, 0, null);
				canvas.drawBitmap(reflectionImage, 0, height, null);

				Paint paint = new Paint();
				// The gradient runs from alpha 0x70 at the top of the reflection to 0 just past
				// its bottom. DST_IN keeps the drawn pixels scaled by that alpha, so the
				// reflection fades out downward.
				LinearGradient shader = new LinearGradient(0,
						bitmaps.get(i).getHeight(), 0,
						bitmapWithReflection.getHeight() + 4, 0x70ffffff,
						0x00ffffff, Shader.TileMode.CLAMP);
				paint.setShader(shader);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				canvas.drawRect(0, height, width,
						bitmapWithReflection.getHeight() + 4, paint);

				ImageView imageView = new ImageView(context);
				imageView.setImageBitmap(bitmapWithReflection);
				imageView.setScaleType(ScaleType.FIT_XY);

				// Size comes from entry i+1, so bitmap 0 takes the size of entry 1, since the
				// cover images are expected to follow the background entry at index 0.
				imageView.setLayoutParams(new Gallery.LayoutParams(PopupManager
						.getInstance().getImageData().get(i + 1).getWidth(),
						PopupManager.getInstance().getImageData().get(i + 1)
								.getHeight()));

				mImages[i] = imageView;

			}
			return true;

		}

		public int getCount() {
			return bitmaps.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Returns the prebuilt view for the position, so the Gallery shows the same instance
			// each time that position is drawn.
			return mImages[position];
		}

	}

}
