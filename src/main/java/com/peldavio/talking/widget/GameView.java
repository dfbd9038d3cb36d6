/*
 * Runs a small animation on a SurfaceView, with a background thread drawing a backdrop, a frame
 * counter and two animated characters, and sleeping 50 ms after each frame. UI callbacks steer the
 * first character: arrow keys set its per-frame step through setDir, and a touch release starts a
 * jump by setting jumpCount. On each frame the thread moves both characters, applies any jump
 * offset, and draws whichever character has the larger y last. The surface callbacks start a
 * drawing thread when the surface appears, and stop and join it when the surface goes.
 */
package com.peldavio.talking.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.peldavio.library.intent.IntentHelper;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, StateVariables{
	
    /**
     * The current drawing thread, replaced in surfaceCreated once an earlier one has been started;
     * UI callbacks always steer whichever thread this holds.
     */
    private ImgThread m_thread = null;
    
    public GameView(Context con) {
        super(con);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        m_thread = new ImgThread(holder,getContext());
        setFocusable(true);
    }
    
    /**
     * Only ACTION_UP starts a jump, and a release during a jump restarts it from its first step;
     * returning true keeps this view receiving the rest of the gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {    	
    	if(event.getAction() == MotionEvent.ACTION_UP){
    		m_thread.jumpCount = 0;
    	}
    	return true;
    }    
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	// Only the four arrows (DPAD_UP to DPAD_RIGHT) steer; other keys, such as back and volume,
    	// go on to the system.
    	if(keyCode < KeyEvent.KEYCODE_DPAD_UP || keyCode > KeyEvent.KEYCODE_DPAD_RIGHT) return super.onKeyUp(keyCode, event);
    	m_thread.setDir(0,0);
    	return true;
    }
    
    /**
     * Each arrow sets a step of 3 pixels per frame along one axis and replaces the previous step,
     * so two held arrows don't combine into a diagonal.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT) m_thread.setDir(-3 ,0);
        else if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT) m_thread.setDir(3 ,0);
        else if(keyCode==KeyEvent.KEYCODE_DPAD_UP) m_thread.setDir(0 ,-3);
        else if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN) m_thread.setDir(0 ,3);
        else return super.onKeyDown(keyCode, event);
        postInvalidate();
        return true;
    }    

    
	public void onDraw(Canvas c) {		
		c.drawColor(Color.WHITE);		
	}
	
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // A thread starts only once: when the surface comes back, a new one draws on it.
        if(m_thread.getState() != Thread.State.NEW) m_thread = new ImgThread(holder, getContext());
        m_thread.start();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // The drawing thread ends, and is done with the surface before it goes.
        m_thread.running = false;
        try {
            m_thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    class ImgThread extends Thread{
        private SurfaceHolder m_holder = null;
        private Context m_con = null;
        private int m_nFrm = 0;
        private Paint m_paint = null;
        
        private Bitmap m_iBack = null;
        private Bitmap m_iChar1[] = null;
        private Bitmap m_iChar1_rev[] = null;
        private Bitmap m_iChar2[] = null;
        private Bitmap m_iChar2_rev[] = null;
        private BitmapDrawable m_bd[] = null;
        
        public User user1=null;
        public User user2=null;
        /**
         * Per-frame y offsets for a jump, negative meaning up; they sum to zero (-34 up, +34
         * down), so the character lands at the height it jumped from.
         */
        public int[] nJump = {-5,-8,-10,-11,11,10,8,5};
        // Set on a touch release on the UI thread, read here.
        public volatile int jumpCount = -1;
        /**
         * Cleared by surfaceDestroyed; the loop stops after the frame in progress.
         */
        public volatile boolean running = true;
        
       
        public ImgThread(SurfaceHolder holder, Context con) {
            m_holder = holder;
            m_con = con;
            m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            m_paint.setColor(Color.BLACK);                
            setCharacter();
            loadImage();
        }
        
        public void setCharacter(){
        	// The first character starts still at (100,100); the second starts at (240,600) moving
        	// 2 pixels left per frame, and both face -1.
        	user1 = new User(100,100,0,0,-1);
        	user2 = new User(240,600,-2,0,-1);
        }
        
        public void setPos(int ax ,int ay){
        	user1.m_dirX = ax;
        	user1.m_dirY = ay;
        }
        
        /**
         * Facing changes only for a nonzero dirX, so stopping or moving vertically keeps the last
         * facing.
         */
        public void setDir(int dirX ,int dirY){
        	if(dirX<0){
        		user1.m_imgDir = -1;
        	}
        	if(dirX>0){
        		user1.m_imgDir = 1;
        	}
        	user1.m_dirX = dirX;
        	user1.m_dirY = dirY;
        }
        
        public void drawChar1(Canvas c, int ay){        	
        	// The size scales with y against the starting y: width 64*y/baseY and height
        	// 75*y/baseY, so with baseY 100 and y 150 the sprite is 96 by 112; six drawables cycle
        	// with the frame count.
        	m_bd[m_nFrm%6].setBounds(user1.m_x, user1.m_y, user1.m_x+(user1.m_y*64/user1.m_baseY), user1.m_y+(user1.m_y*75/user1.m_baseY));
        	m_bd[m_nFrm%6].draw(c);
        }
        
        public void drawChar2(Canvas c){
        	if(user2.m_imgDir < 0){
        		// Anchored bottom-centre, so (m_x, m_y) is the point under the character's feet;
        		// the array is picked by facing, and the frame index cycles through six.
        		drawBmp(c, m_iChar2[m_nFrm%m_iChar1.length], user2.m_x, user2.m_y, ANK_BH);
        	} else {
        		drawBmp(c, m_iChar2_rev[m_nFrm%m_iChar1.length], user2.m_x, user2.m_y, ANK_BH);
        	}
        }
            
        public void run() { 
        	Canvas cvs = null;
            while (running){
                int ay = 0;
                try{
                    cvs = m_holder.lockCanvas();                    
                    m_nFrm++;
                    
                    user2.move();
                    
                    user1.move();
                    
                    // -1 means no jump; values 0 to 7 index nJump, and after step 7 the count
                    // reaches 8 and returns to -1.
                    if(jumpCount >= 0){
                    	user1.m_y += nJump[jumpCount];
                    	jumpCount++;
                    	if(jumpCount > 7){
                    		jumpCount = -1;
                    	}
                    }
                    
                    cvs.drawBitmap(m_iBack, 0, 0, null);
                    cvs.drawText("frame : "+m_nFrm, 10, 50, m_paint);
                    
                    // The character with the smaller y is drawn first, so the one lower on screen
                    // appears in front; on a tie the first character is drawn last, in front.
                    if(user1.m_y < user2.m_y){
                    	drawChar1(cvs,ay);
                    }
                    drawChar2(cvs);
                    if(user1.m_y >= user2.m_y){
                    	drawChar1(cvs,ay);
                    }
                    
                    sleep(50);
                }catch (Exception e){
                    // A failed frame is reported and waits out its time too, so the loop does not
                    // spin.
                    IntentHelper.logException("exception : ", e);
                    SystemClock.sleep(50);
                }
                finally{
                    // Posting in finally hands the canvas back even when the frame fails; the null
                    // check covers lockCanvas returning null when no surface is ready.
                    if (cvs != null) m_holder.unlockCanvasAndPost(cvs);
                }
            }
        }    	
        
        /**
         * (x, y) marks the point of the bitmap named by ank; w>>1 is half the width. A 40x60
         * bitmap with ANK_BH at (240,600) is drawn from (220,540). An unknown anchor draws
         * nothing.
         */
        public void drawBmp(Canvas c,Bitmap src, float x, float y, int ank){
            int w = src.getWidth();
            int h = src.getHeight();
            switch(ank){
            case ANK_TL: c.drawBitmap(src, x, y, null); break;
            case ANK_TH: c.drawBitmap(src, x-(w>>1), y, null); break;
            case ANK_TR: c.drawBitmap(src, x-w,      y, null); break;
            case ANK_VL: c.drawBitmap(src, x,      y-(h>>1), null); break;
            case ANK_CC: c.drawBitmap(src, x-(w>>1), y-(h>>1), null); break;
            case ANK_VR: c.drawBitmap(src, x-w,      y-(h>>1), null); break;
            case ANK_BL: c.drawBitmap(src, x,      y-h, null); break;
            case ANK_BH: c.drawBitmap(src, x-(w>>1), y-h, null); break;
            case ANK_BR: c.drawBitmap(src, x-w,      y-h, null); break;
            }
        }
        
        public void loadImage(){
            m_con.getResources();
            //character1       
            m_iChar1 = new Bitmap[6];
            m_iChar1_rev = new Bitmap[6];
            m_bd = new BitmapDrawable[6];
            
            //character2
            m_iChar2 = new Bitmap[6];
            m_iChar2_rev = new Bitmap[6];
            Matrix mx = new Matrix();
            // A -1 x-scale mirrors left to right, so each _rev entry is a flipped copy of the same
            // frame.
            mx.preScale(-1, 1);
            for(int i=0; i<m_iChar1.length; i++){
                m_iChar2_rev[i]= Bitmap.createBitmap(m_iChar2[i], 0, 0, m_iChar2[i].getWidth(),m_iChar2[i].getHeight(), mx,false);
                m_iChar1_rev[i]= Bitmap.createBitmap(m_iChar1[i], 0, 0, m_iChar1[i].getWidth(),m_iChar1[i].getHeight(), mx,false);
            }
        }
        
        class User{
        	public int m_x;
        	public int m_baseY;
        	public int m_y;
        	public int m_dirX;
        	public int m_dirY;
        	public int m_imgDir;
        	
        	public User(int mX, int mY,int mDirX, int mDirY,int mImgDir){
        		m_x = mX;
        		m_baseY = mY;
        		m_y = mY;
        		m_dirX = mDirX;
        		m_dirY = mDirY;
        		m_imgDir = mImgDir;
        	}
        	
        	/**
        	 * Only x is bounded: once x passes outside 10 to 460 both the step and the facing
        	 * flip, so x 459 with step 3 becomes 462 and then moves back with step -3.
        	 */
        	public void move(){
        		m_x += m_dirX;
        		m_y += m_dirY;        	
                if(m_x<10 || m_x>460){
	          	        m_dirX *= -1;m_imgDir *= -1;
                }
        	}
        }
    }

}
