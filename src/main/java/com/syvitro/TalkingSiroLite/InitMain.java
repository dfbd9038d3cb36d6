/*
 * Runs the app's main screen. onCreate picks the button table and touch rectangles for the screen
 * resolution, builds the menu buttons and the character's animation and event tables, then starts
 * the popup, user report, collection and ad views. Button clicks and AnimationManager callbacks
 * choose the next animation, and onAnimationEnd sends most finished animations back to the idle
 * one of the current talkType. The fields talkType, numberIdx, alphabetIdx and musicPlayer carry
 * state from one callback to the next, and the voice callbacks switch to the UI thread before they
 * touch the views.
 */
package com.syvitro.TalkingSiroLite;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.peldavio.adver.AdverFactory;
import com.peldavio.adver.AppManager;
import com.peldavio.adver.bean.AnimationEventInfo;
import com.peldavio.adver.bean.AnimationInfo;
import com.peldavio.collection.CollectionView;
import com.peldavio.library.intent.IntentHelper;
import com.peldavio.library.multimedia.SoundPool;
import com.peldavio.library.system.Common;
import com.peldavio.talking.widget.ActionImageView;
import com.peldavio.talking.widget.AnimationImageView;
import com.peldavio.talking.widget.AnimationManager;
import com.peldavio.talking.widget.ButtonLayoutView;
import com.peldavio.talking.widget.NoticeNewView;

import java.util.Calendar;

import kr.zalverel.popup.ChangeResolution;
import kr.zalverel.popup.PopupManager;

/**
 * The main screen: the character, fed from Const's tables, answers taps, swipes, the menu buttons
 * and the voice it hears.
 */
public class InitMain extends Activity implements AnimationManager.OnAnimationManagerListener,
		ButtonLayoutView.OnButtonListener, NoticeNewView.OnNoticeListener, CollectionView.CollectionSelectListener {

	// SoundPool index of the board sounds
	private static final int SOUND_BOARD = 0;

	private AnimationManager aniManager;
	private ImageView imgBoard;
	private CollectionView collectionView;
	private NoticeNewView noticeView;
	private VideoView videoView;
	private MediaPlayer musicPlayer;

	/**
	 * Touch rectangles for the current resolution, one row per event row. In each row, columns 0
	 * and 1 of eventX are the left and right edges, and those of eventY the top and bottom.
	 */
	private int[][] eventX;
	private int[][] eventY;

	// talk type: 0 base, 1 arms, 2 mic; indexes ANI_DEFAULT, ANI_LISTEN and ANI_TALK
	private int talkType = 0;
	/**
	 * Both counters start at -1 so that the first press advances to index 0. They keep their place
	 * from press to press.
	 */
	private int numberIdx = -1;
	private int alphabetIdx = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.init_main);

		imgBoard = (ImageView) findViewById(R.id.id_board);
		collectionView = (CollectionView) findViewById(R.id.id_collection);
		noticeView = (NoticeNewView) findViewById(R.id.id_notice);
		videoView = (VideoView) findViewById(R.id.id_movie);

		int[][] buttonInfo;
		// Picks the button table and both rectangle tables together. initButtons recognises the
		// large layout by comparing the table reference with Const.BUTTON_INFOL.
		switch (ChangeResolution.resolution) {
		case ChangeResolution.RESOLUTION_1024x600:
			buttonInfo = Const.BUTTON_INFOM;
			eventX = Const.middleX;
			eventY = Const.middleY;
			break;
		case ChangeResolution.RESOLUTION_1280x800:
		case ChangeResolution.RESOLUTION_1280x720:
			buttonInfo = Const.BUTTON_INFOL;
			eventX = Const.largeX;
			eventY = Const.largeY;
			break;
		default:
			buttonInfo = Const.BUTTON_INFO;
			eventX = Const.smallX;
			eventY = Const.smallY;
			break;
		}
		// initAnimation reads eventX and eventY, so it must run after the switch has set them.
		initButtons(buttonInfo);
		initAnimation();

		noticeView.setOnNoticeListener(this);

		// The popup is shown only if PopupManager already holds image data at this point.
		if (!PopupManager.getInstance().getImageData().isEmpty()) {
			PopupManager.getInstance().show(this);
		}

		String language = getResources().getConfiguration().locale.getLanguage();
		AppManager.sendUserInfo(this, Const.AID, language);

		// The collection is kept under the collection folder of the app's private files directory
		// and is loaded with the app's version name and the device language.
		collectionView.setCollection_path(getFilesDir().getAbsolutePath() + "/collection/");
		collectionView.setVer(Common.getPackageInfo(this).versionName);
		collectionView.setCheckOnImgRes(R.drawable.on);
		collectionView.setCheckOffImgRes(R.drawable.off);
		collectionView.setOnSelectCollectionListener(this);
		collectionView.loadCollection(Const.AID, language);

		// The ad view gets this activity before it is asked to load ads.
		AdverFactory adverFactory = (AdverFactory) findViewById(R.id.id_adver);
		adverFactory.setActivity(this);
		adverFactory.loadAdver(Const.AID);
	}

	/**
	 * One ActionImageView per row: margins in columns 0-3, image in 4, parent-edge alignment in
	 * 5-8 (left, top, right, bottom) and the BUTTON_ id, kept as the tag, in the last column.
	 */
	private void initButtons(int[][] buttonInfo) {
		ButtonLayoutView buttonLayout = (ButtonLayoutView) findViewById(R.id.id_buttons);
		int[] rules = { RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM };

		for (int i = 0; i < buttonInfo.length; i++) {
			int[] row = buttonInfo[i];
			// Buttons are built in code. buttonLayout is the click listener of each one, and this
			// activity is set below as buttonLayout's OnButtonListener.
			ActionImageView button = new ActionImageView(this, null);
			button.setImageResource(row[4]);
			// The last column is boxed to an Integer tag, which onButtonClick unboxes to choose
			// the action.
			button.setTag(row[row.length - 1]);
			button.setOnClickListener(buttonLayout);

			RelativeLayout.LayoutParams params;
			// The check is by reference, so only the large table takes fixed sizes from
			// BUTTON_INFOL_SIZE row i. That table needs a row for each button row. Every other
			// layout wraps its content.
			if (buttonInfo == Const.BUTTON_INFOL) {
				params = new RelativeLayout.LayoutParams(Const.BUTTON_INFOL_SIZE[i][0], Const.BUTTON_INFOL_SIZE[i][1]);
			} else {
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
			}
			params.setMargins(row[0], row[1], row[2], row[3]);
			// Example: if columns 5 to 8 hold 1, 0, 0, 1, the button is aligned to the parent's
			// left and bottom edges, and the margins offset it from those edges.
			for (int r = 0; r < rules.length; r++) {
				if (row[5 + r] == 1) {
					params.addRule(rules[r]);
				}
			}
			buttonLayout.addView(button, params);
		}

		// Every BUTTON_LAYER entry is LAYER_1: a single layer.
		buttonLayout.setButtonMaxLayer(1);
		buttonLayout.setCurrentLayer(1);
		buttonLayout.setOnButtonListener(this);
		buttonLayout.setClickable(true);
		buttonLayout.setVisibility(View.VISIBLE);
	}

	private void initAnimation() {
		AnimationImageView animationView = (AnimationImageView) findViewById(R.id.id_character);
		aniManager = new AnimationManager(this, animationView, true, Const.fileLocation);
		aniManager.setOnAnimationManagerListener(this);
		// swipeMap is static on AnimationEventInfo, so this one assignment serves every event
		// built below.
		AnimationEventInfo.swipeMap = Const.EVENT_SWIPE_INFO;

		// eventnum, soundnum and ANIMATION_DATA share the index i. The columns of ANIMATION_DATA
		// are duration, type and a duplicate-play flag, where 1 means true.
		for (int i = 0; i < Const.ANIMATION_DATA.length; i++) {
			AnimationInfo info = new AnimationInfo();
			info.setAnimationRes(Const.eventnum[i]);
			info.setSoundRes(Const.soundnum[i]);
			info.setDuration(Const.ANIMATION_DATA[i][0]);
			info.setType(Const.ANIMATION_DATA[i][1]);
			info.setDuplicatePlay(Const.ANIMATION_DATA[i][2] == 1);
			aniManager.addAnimationInfo(info);
		}

		// EVENT_SWIPE has one row more than EVENT_INFOS: event row r takes swipe row r + 1.
		for (int r = 0; r < Const.EVENT_INFOS.length; r++) {
			AnimationEventInfo event = new AnimationEventInfo();
			event.setEventIdx(Const.EVENT_INFOS[r][0]);
			event.setStep(Const.EVENT_INFOS[r][1]);
			event.setEventType(Const.EVENT_INFOS[r][2]);
			event.setEventState(Const.EVENT_INFOS[r][3]);
			// Each event row takes the rectangle row with the same index, so eventX and eventY
			// need at least as many rows as EVENT_INFOS.
			event.setEvent_x(eventX[r]);
			event.setEvent_y(eventY[r]);
			event.setEventSwipeInfo(Const.EVENT_SWIPE[r + 1]);
			aniManager.addAnimationEventInfo(event);
		}
	}

	private void startIdle() {
		// The idle animation follows the current talkType, so a change of talkType changes the
		// next idle.
		aniManager.startAnimation(Const.ANI_DEFAULT[talkType], true);
	}

	/**
	 * Every animation but idle and listen plays without voice and hides the board.
	 */
	private void startAnimation(int aniIdx) {
		// Any animation started here hides the board. The board stays visible only until the next
		// such start.
		imgBoard.setVisibility(View.GONE);
		aniManager.startAnimation(aniIdx, false);
	}

	private void startRandom(int[] aniIds) {
		// Common.rand receives the array length, and its result indexes aniIds.
		startAnimation(aniIds[Common.rand(aniIds.length)]);
	}

	/**
	 * Shows the board on the rectangle of the given event row and plays its sound.
	 */
	private void showBoard(int eventRow, int boardRes, int soundRes) {
		// The board's size is the rectangle's width and height. Example: eventX row {100, 300} and
		// eventY row {50, 200} give a 200 by 150 board placed 100 from the left and 50 from the
		// top.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				eventX[eventRow][1] - eventX[eventRow][0], eventY[eventRow][1] - eventY[eventRow][0]);
		params.setMargins(eventX[eventRow][0], eventY[eventRow][0], 0, 0);
		imgBoard.setLayoutParams(params);
		imgBoard.setImageResource(boardRes);
		imgBoard.setVisibility(View.VISIBLE);

		SoundPool pool = SoundPool.getInstance();
		// Every board sound goes into the same SOUND_BOARD slot, and it is played only if addSound
		// reports success.
		if (pool.addSound(SOUND_BOARD, soundRes, this)) {
			pool.playSound(this, SOUND_BOARD);
		}
	}

	private void showNextNumber() {
		// Wraps around. With 10 boards, the presses go -1→0, 0→1 … 9→0, and the matching soundN
		// entry plays.
		numberIdx = (numberIdx + 1) % Const.boardNumber.length;
		showBoard(Const.EVENT_NUMBER, Const.boardNumber[numberIdx], Const.soundN[numberIdx]);
	}

	private void showNextAlphabet() {
		alphabetIdx = (alphabetIdx + 1) % Const.boardAlphabet.length;
		showBoard(Const.EVENT_ALPHABET, Const.boardAlphabet[alphabetIdx], Const.soundA[alphabetIdx]);
	}

	private void startTimeAnimation() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The buckets are 5–11 morning, 12–17 afternoon, 18–20 evening, and 21–4 night. Example:
		// hour 20 plays evening and hour 21 plays night.
		if (hour >= 5 && hour <= 11) {
			startAnimation(Const.ANI_MORNING);
		} else if (hour >= 12 && hour <= 17) {
			startAnimation(Const.ANI_AFTERNOON);
		} else if (hour >= 18 && hour <= 20) {
			startAnimation(Const.ANI_EVENING);
		} else {
			startAnimation(Const.ANI_NIGNT);
		}
	}

	private void changeTalkType() {
		// talkType cycles 0→1→2→0 over the ANI_DEFAULT entries. Each step plays a transition, and
		// onAnimationEnd then returns to the idle animation of the new type.
		talkType = (talkType + 1) % Const.ANI_DEFAULT.length;
		if (talkType == 1) {
			startAnimation(Const.ANI_READY[0]);
		} else if (talkType == 2) {
			// ANI_READY[1] follows when this ends
			startAnimation(Const.ANI_END[0]);
		} else {
			startAnimation(Const.ANI_END[1]);
		}
	}

	private void playMovie() {
		// Plays the movie whose index matches this package's entry in hutosApp. A package missing
		// from hutosApp plays nothing.
		for (int k = 0; k < Const.hutosApp.length; k++) {
			if (Const.hutosApp[k].equals(getPackageName())) {
				videoView.setVisibility(View.VISIBLE);
				videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						videoView.setVisibility(View.GONE);
					}
				});
				videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + Const.hutosMovie[k]));
				videoView.start();
			}
		}
	}

	private void startMusic() {
		// MediaPlayer.create returns null if the clip cannot be prepared. In that case the
		// character simply goes back to idle.
		musicPlayer = MediaPlayer.create(this, Const.soundM[Common.rand(Const.soundM.length)]);
		if (musicPlayer == null) {
			startIdle();
			return;
		}
		// When the clip ends, onAnimationMusicEnd releases the player and plays the closing
		// animation.
		musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				onAnimationMusicEnd();
			}
		});
		musicPlayer.start();
		// onAnimationEnd restarts this loop for as long as musicPlayer is non-null, so the dance
		// lasts as long as the clip.
		startAnimation(Const.ANI_MUSIC_LOOP);
	}

	// ---------------------------------------------------------------- buttons

	@Override
	public void onButtonClick(View v) {
		// The tag set in initButtons picks the action.
		switch ((Integer) v.getTag()) {
		case Const.BUTTON_LOGO:
			playMovie();
			break;
		case Const.BUTTON_COLL:
			collectionView.setVisibility(View.VISIBLE);
			break;
		case Const.BUTTON_INFOMATION:
			noticeView.setVisibility(View.VISIBLE);
			break;
		case Const.BUTTON_NUMBER:
			showNextNumber();
			break;
		case Const.BUTTON_ALPHABET:
			showNextAlphabet();
			break;
		case Const.BUTTON_SHAPE:
			startRandom(new int[] { Const.ANI_CIRCLE, Const.ANI_SQUARE, Const.ANI_TRIANGLE });
			break;
		case Const.BUTTON_TIME:
			startTimeAnimation();
			break;
		case Const.BUTTON_COLOR:
			startRandom(new int[] { Const.ANI_BLACK, Const.ANI_BLUE, Const.ANI_RED, Const.ANI_WHITE, Const.ANI_YELLOW });
			break;
		case Const.BUTTON_MUSIC:
			startAnimation(Const.ANI_MUSIC);
			break;
		case Const.BUTTON_LOVE:
			startAnimation(Const.ANI_LOVE);
			break;
		case Const.BUTTON_TALK_TYLE:
			changeTalkType();
			break;
		default:
			// BUTTON_BG is the menu's back plate
			break;
		}
	}

	@Override
	public void onYesClick() {
		// hutosApp[0] is the full edition
		startActivity(IntentHelper.createMarketIntent(Const.hutosApp[0]));
		// Hides the notice after the store page has been started.
		noticeView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onNoClick() {
		noticeView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onSelectionChanged(boolean visible, boolean readyCollection) {
		// The collection opens only when both flags are true. Any other pair leaves it as it is.
		if (visible && readyCollection) {
			collectionView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClose() {
		collectionView.setVisibility(View.INVISIBLE);
	}

	// ---------------------------------------------------------------- character

	@Override
	public void onAnimationTouch(AnimationEventInfo eventInfo, int touchIdx) {
		switch (eventInfo.getEventIdx()) {
		case Const.EVENT_HEAD:
		case Const.EVENT_BODY:
		case Const.EVENT_SKY:
			// A touchIdx above 0 cycles through ANI_UNKNOWINGNESS. Example: with 3 entries,
			// touchIdx 1 plays entry 0 and touchIdx 4 plays entry 0 again.
			if (touchIdx > 0) {
				startAnimation(Const.ANI_UNKNOWINGNESS[(touchIdx - 1) % Const.ANI_UNKNOWINGNESS.length]);
			} else {
				int[] taps = { Const.ANI_HI, Const.ANI_NICE, Const.ANI_LASER };
				// The event index itself indexes taps, so the three event constants above must lie
				// in 0 to 2, and each one plays the entry at its own value.
				startAnimation(taps[eventInfo.getEventIdx()]);
			}
			break;
		case Const.EVENT_NUMBER:
			showNextNumber();
			break;
		case Const.EVENT_ALPHABET:
			showNextAlphabet();
			break;
		case Const.EVENT_HEAD_SWIPE:
		case Const.EVENT_BODY_SWIPE:
			startRandom(Const.ANI_ACTION);
			break;
		}
	}

	@Override
	public void onAnimationWaitingEvent() {
		// While the mic type is active, waiting plays the mic animation. Otherwise a random action
		// plays.
		if (talkType == 2) {
			startAnimation(Const.ANI_MIC);
		} else {
			startRandom(Const.ANI_ACTION);
		}
	}

	@Override
	public void onAnimationEnd(int aniIdx, AnimationInfo aniInfo) {
		// Chains the music sequence: ANI_MUSIC → startMusic → ANI_MUSIC_LOOP repeated →
		// ANI_MUSIC_END. The end of an idle or listening animation starts nothing. Every other end
		// returns to idle.
		if (aniIdx == Const.ANI_MUSIC) {
			startMusic();
		} else if (aniIdx == Const.ANI_MUSIC_LOOP && musicPlayer != null) {
			// the loop plays again while the clip plays
			startAnimation(Const.ANI_MUSIC_LOOP);
		} else if (aniIdx == Const.ANI_END[0]) {
			startAnimation(Const.ANI_READY[1]);
		} else if (!isOneOf(aniIdx, Const.ANI_DEFAULT) && !isOneOf(aniIdx, Const.ANI_LISTEN)) {
			startIdle();
		}
	}

	private static boolean isOneOf(int aniIdx, int[] aniIds) {
		// A linear scan. An empty array gives false.
		for (int id : aniIds) {
			if (id == aniIdx) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onAnimationMusicEnd() {
		if (musicPlayer != null) {
			// Setting the field to null stops onAnimationEnd from replaying the loop, and keeps
			// onDestroy from releasing the player a second time.
			musicPlayer.release();
			musicPlayer = null;
		}
		startAnimation(Const.ANI_MUSIC_END);
	}

	/**
	 * RecordSystem calls back on its recording thread: the animation changes on the UI thread.
	 */
	@Override
	public void onAnimationVoiceListen(final boolean isListening, int sound) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Listening starts the listen animation of the current type. When listening stops,
				// the talk animation starts before playVoice, so the mouth moves while the voice
				// plays.
				if (isListening) {
					aniManager.startAnimation(Const.ANI_LISTEN[talkType], true);
				} else {
					startAnimation(Const.ANI_TALK[talkType]);
					aniManager.playVoice();
				}
			}
		});
	}

	/**
	 * PlaySystem calls back on its playing thread.
	 */
	@Override
	public void onAnimationVoicePlay(boolean isPlay) {
		// Only the end of playback matters here, because the talk animation already started in
		// onAnimationVoiceListen.
		if (!isPlay) {
			runOnUiThread(new Runnable() {
				public void run() {
					startIdle();
				}
			});
		}
	}

	@Override
	public void onAnimationInfo(int aniIdex, int current, int total) {
	}

	@Override
	public void onAnimationTouchAll(int aniIdx) {
	}

	// ---------------------------------------------------------------- life cycle

	@Override
	protected void onPause() {
		// Animations pause before the activity stops.
		aniManager.setPause(true);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		aniManager.setPause(false);
		// onResume runs after onCreate and after every return, so the idle animation always
		// restarts here.
		startIdle();
	}

	@Override
	protected void onDestroy() {
		// Stops the animations, releases any music clip still playing, then releases the shared
		// SoundPool instance.
		aniManager.finish();
		if (musicPlayer != null) {
			musicPlayer.release();
			musicPlayer = null;
		}
		SoundPool.getInstance().release();
		super.onDestroy();
	}
}
