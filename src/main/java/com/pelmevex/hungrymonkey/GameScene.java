/*
 * Runs the in-game scene. It loads and controls a shared static table of sounds, turns
 * accelerometer tilt into horizontal player speed and a screen tap into the first jump, and keeps
 * a HUD showing a score counter and a height percentage. A repeating 0.1 s timer moves the shown
 * score toward the player's real score in steps, so the number rolls rather than jumps. Start
 * resets the HUD and timer and plays the looping background sound, and Stop hides the pause popup,
 * clears game objects and pooled sprites, and stops the sounds. When the player is flagged for
 * deletion, the scores are shown once.
 */
package com.pelmevex.hungrymonkey;

import android.content.Context;
import android.view.KeyEvent;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.util.HorizontalAlign;

public class GameScene extends MyScene implements Scene.IOnSceneTouchListener {
	boolean mScoresVisible = false;
	public static int BGSOUND = 0;
	public static int BONUSSOUND = 1;
	public static int HITSOUND = 2;
	public static int JUMPSOUND = 3;
	public static int LOSESOUND = 4;
	public static int WINSOUND = 5;
	public static int ROCKETSOUND = 6;
	public static int SOUNDCOUNT = 7;
	/**
	 * Both arrays are indexed by the sound constants above; a true entry in mSoundStates marks a
	 * sound that was started and not stopped, which is what ResumeSounds relies on.
	 */
	public static Sound[] mSounds = new Sound[SOUNDCOUNT];
	public static boolean[] mSoundStates = new boolean[SOUNDCOUNT];
	ChangeableText mScores;
	ChangeableText mHeightInd;
	Text mStartInfo;
	int currentScore = 0;
	int currentHeight = 0;

	final ITimerCallback scoreUpdater = new ITimerCallback() {
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			// The height indicator is left unchanged while minY still equals 1000000.
			if (mPlayer.minY != 1000000) {
				// A minY of 0 gives 100 %, and a minY equal to the level height gives 0 %; the
				// text is only rebuilt when the value changes.
				int h = 100 - (int)(mPlayer.minY/mLevel.GetHeight()*100f);
				if (h!=currentHeight) {
					currentHeight = h;
					mHeightInd.setText(Integer.toString(currentHeight) + " %");
				}
			}
			final int score = mPlayer.scores;
			if (currentScore < score) {
				// The step size depends on the gap: going from 0 to 1250 takes 1000, then 100
				// twice, then 10 four times (the gap is 10 at that point, not more), then 1 ten
				// times, so 17 ticks or about 1.7 s.
				int d = score - currentScore;
				if (d>10000) currentScore += 10000;
				else if (d>1000) currentScore += 1000;
				else if (d>100) currentScore += 100;
				else if (d>10) currentScore += 10;
				else currentScore ++;
				mScores.setText(Integer.toString(currentScore));
			} else if (score < currentScore) {
				// Mirrors the upward case with the same step sizes when the real score drops below
				// the shown one.
				int d = currentScore - score;
				if (d>10000) currentScore -= 10000;
				else if (d>1000) currentScore -= 1000;
				else if (d>100) currentScore -= 100;
				else if (d>10) currentScore -= 10;
				else currentScore --;
				mScores.setText(Integer.toString(currentScore));
			}
		}
	};
	final TimerHandler scoreUpdateTimer = new TimerHandler(0.1f, true, scoreUpdater);
	
	public GameScene(HungryMonkey pMain) {
		super(pMain);
		setOnSceneTouchListener(this);
	}

	public static void LoadResources(Context ctx, Engine engine) {
		// The base path must be set before the loads below, since each asset name is resolved
		// against it.
		SoundFactory.setAssetBasePath("gfx/");
		try {
			mSounds[BGSOUND] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), ctx, "bg.ogg");
			mSounds[BONUSSOUND] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), ctx, "bonus.ogg");
			mSounds[HITSOUND] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), ctx, "birdhit.ogg");
			mSounds[JUMPSOUND] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), ctx, "jump.ogg");
			mSounds[LOSESOUND] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), ctx, "gameover.ogg");
			mSounds[WINSOUND] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), ctx, "tada.ogg");
			mSounds[ROCKETSOUND] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), ctx, "rocket2.ogg");
			mSounds[ROCKETSOUND].setLooping(true);
			mSounds[BGSOUND].setLooping(true);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when sound is disabled. Otherwise it flags the sound as active, so a later
	 * ResumeSounds restarts it.
	 */
	static void PlaySound(final int snd) {
		if (!HungryMonkey.gSoundEnabled) return;
		if (mSounds[snd] != null) {
			mSoundStates[snd] = true;
			mSounds[snd].play();
		}
	}

	static void StopSound(final int snd) {
		if (!HungryMonkey.gSoundEnabled) return;
		if (mSounds[snd] != null) {
			mSoundStates[snd] = false;
			mSounds[snd].stop();
		}
	}

	/**
	 * Unlike StopSound, this ignores the sound setting and clears every flag, so nothing is
	 * resumed afterwards.
	 */
	static void StopSounds() {
		for (int a=0;a<SOUNDCOUNT;a++)
			if (mSounds[a] != null) {
				mSoundStates[a] = false;
				mSounds[a].stop();
			}
	}


	/**
	 * Leaves mSoundStates untouched, so ResumeSounds restarts only the sounds that were flagged as
	 * active.
	 */
	static void PauseSounds() {
		if (!HungryMonkey.gSoundEnabled) return;
		for (int a=0;a<SOUNDCOUNT;a++)
			if (mSounds[a] != null) {
				mSounds[a].pause();
			}
	}

	static void ResumeSounds() {
		if (!HungryMonkey.gSoundEnabled) return;
		for (int a=0;a<SOUNDCOUNT;a++)
			if (mSounds[a] != null)
				if (mSoundStates[a]) mSounds[a].resume();
	}


	@Override
	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
		if (mPlayer != null) {
			// The tilt's x reading is scaled by 7 to give the horizontal speed.
			mPlayer.SetXVel(pAccelerometerData.getX()*7f);
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Taps are ignored while the player is dying. Returning false leaves the event unconsumed.
		if (mPlayer.GetDying()) return false;
		if(pSceneTouchEvent.isActionDown()) {
			mPlayer.FirstJump();
		}
		return false;
	}
		
	@Override
	public Scene onLoadScene() {
		super.onLoadScene();
		// The pause popup is built before the HUD texts, which can hold at most 32 and 8
		// characters.
		createMenuScene();
		
		mScores = new ChangeableText(10, 10, HungryMonkey.GetScoreFont(), "0", 32);
		mScores.setColor(1f, 1f, 1f, 0.8f);
		mHud.attachChild(mScores);

		mHeightInd = new ChangeableText(10, 13+mScores.getHeight(), HungryMonkey.GetScoreFont(), "0 %", 8);
		mHeightInd.setColor(1f, 1f, 1f, 0.8f);
		mHud.attachChild(mHeightInd);

		mStartInfo = new Text(10,10,HungryMonkey.GetScoreFont(),"Collect bananas!\n\nTilt to control\nTap to start", HorizontalAlign.CENTER);
		mStartInfo.setColor(1f, 1f, 1f, 0.8f);
		// Centres the start message on the camera once its size is known from the text.
		mStartInfo.setPosition(mCamera.getWidth()/2-mStartInfo.getWidth()/2, mCamera.getHeight()/2-mStartInfo.getHeight()/2);
		mStartInfo.setVisible(false);
		mHud.attachChild(mStartInfo);
		
		return this;
	}
    
	@Override
	public void Start() {
		super.Start();
		currentScore = 0;
		currentHeight = 0;
		mScoresVisible = false;
		mScores.setText("0");
		mHeightInd.setText("0 %");
		mStartInfo.setVisible(true);
		mStartInfo.clearEntityModifiers();
		mStartInfo.registerEntityModifier(new ScaleModifier(0.5f, 0f, 1f));
		// Removing the timer first keeps repeated Start calls from registering it twice.
		unregisterUpdateHandler(scoreUpdateTimer);
		registerUpdateHandler(scoreUpdateTimer);
		PlaySound(BGSOUND);
		mPaused = false;
		setIgnoreUpdate(mPaused);
	}

	
	public void StartInfoOff() {
		mStartInfo.registerEntityModifier(new ScaleModifier(0.5f, 1f, 0f));
	}

	@Override
	public void Stop(){
		mPauseMenu.HidePopup();
		// Objects and pooled sprites are released before the base Stop runs, and sounds are
		// stopped last.
		ClearGameObjects();
		SpritePool.globalPool.ReleaseAll();
		super.Stop();
		StopSounds();
	}

	@Override
	public void PrepareGame(GameLevel l) {
		mScoresVisible = false;
		// The shield sprite goes back to the pool before the base class prepares the level.
		// Nulling it stops the same sprite from being released again.
		if (mPlayer != null && mPlayer.mShieldSprite != null) {
				SpritePool.globalPool.Release(mPlayer.mShieldSprite);
				mPlayer.mShieldSprite = null;
		}
		super.PrepareGame(l);
	}


	//===================================================
	// Menu
	//===================================================
	QuestionPopup mPauseMenu = null;

	protected void createMenuScene() {
		mPauseMenu = new QuestionPopup(mMain, "Game paused!", new IQuestionPopupListener() {
			@Override
			public void onPopupFinished(final MyTextMenuItem pMenuItem) {
				// Items are matched by their text. Resume and BACK only fall through to the
				// unpause below.
				if(pMenuItem.getText().equals("Restart")) {
					Stop();
					PrepareGame(mLevel);
					Start();
				} else if(pMenuItem.getText().equals("Resume")) {
					;
				} else if(pMenuItem.getText().equals("BACK")) {
					;
				} else if(pMenuItem.getText().equals("Main Menu")) {
					mMain.SetNewScene(mMain.GetMainMenuScene());
				} 
				mPaused = false;
				setIgnoreUpdate(mPaused);
			}
		});
		mPauseMenu.AddItems(new String[] {
				"Restart",
				"Resume", 
				"Main Menu"
		});
	}

	public boolean isPaused(){
		return mPaused;
	}
	
	public void DoPause(){
		if ( mPaused ){
			mPauseMenu.HidePopup();
			mPaused = false;
		} else {
			// A pause is refused while the scores are shown or the player is dying, but an active
			// pause can always be ended.
			if (mScoresVisible) return;
			if (mPlayer.GetDying()) return;
			mPaused = true;
			mPauseMenu.ShowPopup();
		}
		setIgnoreUpdate(mPaused);
	}
	
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if(pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			switch(pKeyCode){
			case KeyEvent.KEYCODE_MENU:
				//top -> bottom : Restart, resume, main menu
				DoPause();
				return true;
			case KeyEvent.KEYCODE_BACK:
				// Back leaves for the main menu at once, without the popup.
				mMain.SetNewScene(mMain.GetMainMenuScene());
				return true;
			}
		}
		return false;
	}

	@Override
	public void onEngineUpdate2(float pSecondsElapsed) {
		//check if dead here
		if (mPlayer.GetDelete() && !mScoresVisible)	ShowScores();
	}
	
	void ShowScores() {
		mScoresVisible = true;
		StopSound(BGSOUND);
		// Kills every visible game object, walking from the last index down.
		for (int a = mGameObjects.size() - 1; a >= 0; a--) {
			GameObject go = mGameObjects.get(a);
			if (go.isVisible()) {
				go.Kill();
			}
		}
		HungryMonkey.Instance().AskPostScore(mPlayer, mLevel);
	}
}
