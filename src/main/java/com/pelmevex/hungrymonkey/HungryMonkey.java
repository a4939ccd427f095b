/*
 * Runs the game as an AndEngine activity and holds the state that the other classes read
 * statically: the instance, the screen size and scale factor, the fonts, and the sound, graphics
 * and OpenFeint settings kept in the settings preferences. The engine calls onLoadEngine,
 * onLoadResources, onLoadScene and onLoadComplete in that order. They read settings and screen
 * size, load fonts and textures, build the game and menu scenes and finally show the menu.
 * SetNewScene stops the old scene before starting the new one, and the Ask methods open
 * QuestionPopups whose answers update settings or return to the menu.
 */
package com.pelmevex.hungrymonkey;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.AdView;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Score;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class HungryMonkey extends BaseGameActivity {
	static HungryMonkey sInstance;
	public static float sScreenWidth, sScreenHeight, sScaleFactor = 1;
	public static boolean gSoundEnabled = true;
	public static boolean gUseOpenFeint = false;
	static boolean sLowGFX = false;
	/**
	 * Stays -1 until the player answers the OpenFeint question, then holds 1 for yes and 0 for no.
	 */
	static int sOpenFeintSetting = -1;
	static SharedPreferences sSettings;
	static Font sScoreFont, sMenuFont;
	GameScene mGameScene;
	MainMenuScene mMainMenuScene;
	MyScene mCurrentScene;
	AdView mAdView;

	public static HungryMonkey Instance() {
		return sInstance;
	}

	public static float ScaledDist(float d) {
		// Design sizes assume a 320-pixel-wide screen; e.g. on 720 pixels the factor is 2.25, so
		// 100 becomes 225.
		return d * sScaleFactor;
	}

	public static TextureRegion GetTexture(int n) {
		TextureRegionFactory.setAssetBasePath("gfx/");
		// Uses sInstance as the asset context, so it works only after onLoadEngine has set it.
		return TextureRegionFactory.createFromAsset(sInstance, n + ".png");
	}

	/** The tiles are square and side by side. */
	public static TiledTextureRegion GetTiledTexture(int n) {
		TextureRegion region = GetTexture(n);
		// The column count is the width divided by the height in whole tiles; e.g. a 96 by 32
		// region gives three 32-pixel tiles in one row.
		return new TiledTextureRegion(region.getWidth(), region.getHeight(), region.getWidth() / region.getHeight(), 1);
	}

	public static Font GetScoreFont() {
		return sScoreFont;
	}

	public static Font GetMenuFont() {
		return sMenuFont;
	}

	public static void SetFPS(int fps) {
		sInstance.mEngine.setFPS(fps);
	}

	public static boolean getSoundsEnable() {
		return gSoundEnabled;
	}

	public static void setSoundsEnable(boolean enable) {
		// Sounds that are playing are stopped when sound is turned off, and the choice is saved
		// under the sound key with an asynchronous apply.
		if (!enable) GameScene.StopSounds();
		gSoundEnabled = enable;
		sSettings.edit().putBoolean("sound", enable).apply();
	}

	public static boolean getLowGFX() {
		return sLowGFX;
	}

	public static void setOpenFeintSetting(int setting) {
		sOpenFeintSetting = setting;
		gUseOpenFeint = setting == 1;
		sSettings.edit().putInt("openfeint", setting).apply();
	}

	@Override
	public Engine onLoadEngine() {
		// Set first, because texture loading and the settings writers read sInstance and
		// sSettings.
		sInstance = this;
		sSettings = getSharedPreferences("settings", MODE_PRIVATE);
		gSoundEnabled = sSettings.getBoolean("sound", true);
		sLowGFX = sSettings.getBoolean("lowgfx", false);
		sOpenFeintSetting = sSettings.getInt("openfeint", -1);
		gUseOpenFeint = sOpenFeintSetting == 1;
		OpenFeint.initialize(this);
		// A stored yes signs the player in again at each launch without asking.
		if (gUseOpenFeint) OpenFeint.userApprovedFeint();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		sScreenWidth = metrics.widthPixels;
		sScreenHeight = metrics.heightPixels;
		sScaleFactor = sScreenWidth / 320f;
		return new Engine(new Camera(0, 0, sScreenWidth, sScreenHeight));
	}

	@Override
	public void onLoadResources() {
		// Font sizes scale with the screen; e.g. the score font is 24 at 320 pixels wide and 48 at
		// 640.
		sScoreFont = new Font(Typeface.DEFAULT_BOLD, ScaledDist(24), Color.WHITE);
		sMenuFont = new Font(Typeface.DEFAULT_BOLD, ScaledDist(32), Color.WHITE);
		GameLevel.LoadResources();
		GameScene.LoadResources(this, mEngine);
		MainMenuScene.LoadResources(this, mEngine);
	}

	@Override
	public Scene onLoadScene() {
		mGameScene = new GameScene(this);
		// Both scenes are built now and kept for the whole run, and the menu scene is the engine's
		// first scene.
		mGameScene.onLoadScene();
		mMainMenuScene = new MainMenuScene(this);
		return mMainMenuScene.onLoadScene();
	}

	@Override
	public void onLoadComplete() {
		mAdView = new AdView(this);
		// Laid over the engine view, spanning the screen's width with the banner's own height.
		addContentView(mAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		SetNewScene(mMainMenuScene);
		// Readings go to whichever scene is current when they arrive, so each scene decides what
		// tilting does.
		mEngine.enableAccelerometerSensor(this, new IAccelerometerListener() {
			@Override
			public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
				mCurrentScene.onAccelerometerChanged(pAccelerometerData);
			}
		});
	}

	public GameScene GetGameScene() {
		return mGameScene;
	}

	public MainMenuScene GetMainMenuScene() {
		return mMainMenuScene;
	}

	public MyScene GetCurrentScene() {
		return mCurrentScene;
	}

	public void SetNewScene(MyScene scene) {
		// Stopping the old scene clears any popup left on its HUD before the new scene takes over
		// the camera's HUD in Start.
		if (mCurrentScene != null) mCurrentScene.Stop();
		mCurrentScene = scene;
		mEngine.setScene(scene);
		scene.Start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The current scene handles the key first, and keys it does not handle fall through to the
		// default activity handling.
		if (mCurrentScene != null && mCurrentScene.onKeyDown(keyCode, event)) return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Only a game that is running and not paused gets paused, so a paused game is not paused
		// again.
		if (mCurrentScene == mGameScene && !mGameScene.isPaused()) mGameScene.DoPause();
		GameScene.PauseSounds();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameScene.ResumeSounds();
	}

	public void ShowAd(boolean show) {
		// mAdView exists only after onLoadComplete, so earlier calls do nothing.
		if (mAdView != null) mAdView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public boolean isAdLoaded() {
		return mAdView != null && mAdView.isLoaded();
	}

	public int getAdViewH() {
		return mAdView.getHeight();
	}

	void ShowDialog(String title, String text) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(text).setPositiveButton("OK", null).show();
	}

	public void ShowHelp() {
		ShowDialog("Help", "Tap to make the monkey jump, then tilt the phone to steer it.\n\nCatch bananas to score and bounce higher. Birds knock you down unless a shield protects you; a rocket carries you up for a while.\n\nReach the top of the level to win. Fall out of view and the game is over.");
	}

	public void ShowAbout() {
		ShowDialog("About", "Hungry Monkey\n\nA tilt-and-jump game by Pelmevex.");
	}

	public void AskUseOpenFeint(boolean force) {
		// Without force the question is asked only once, because a stored answer of 0 or 1 skips
		// it.
		if (!force && sOpenFeintSetting != -1) return;
		QuestionPopup popup = new QuestionPopup(this, "Enable OpenFeint?", new IQuestionPopupListener() {
			@Override
			public void onPopupFinished(MyTextMenuItem pMenuItem) {
				if (pMenuItem.getText().equals("Yes")) {
					OpenFeint.userApprovedFeint();
					setOpenFeintSetting(1);
				} else {
					OpenFeint.userDeclinedFeint();
					setOpenFeintSetting(0);
				}
			}
		});
		popup.AddItems(new String[] {"Yes", "No"});
		popup.ShowPopup();
	}

	public void AskChangeGFX() {
		QuestionPopup popup = new QuestionPopup(this, "Graphics", new IQuestionPopupListener() {
			@Override
			public void onPopupFinished(MyTextMenuItem pMenuItem) {
				sLowGFX = pMenuItem.getText().equals("Low");
				sSettings.edit().putBoolean("lowgfx", sLowGFX).apply();
				// Tile 0 of the graphics icon means low and tile 1 means high; the new frame rate
				// takes effect at the next scene Start.
				mMainMenuScene.mGfxSprite.setCurrentTileIndex(sLowGFX ? 0 : 1);
			}
		});
		popup.AddItems(new String[] {"Low", "High"});
		popup.ShowPopup();
	}

	public void AskPostScore(final Player player, final GameLevel level) {
		// Gives the percent of the level climbed, judged by the highest point reached; e.g. minY
		// 750 in a 3000-high level gives 100 - 25 = 75 %, and a minY below 0 counts as 0, which
		// gives 100 %.
		int height = 100 - (int) (Math.max(0, player.minY) / level.GetHeight() * 100f);
		QuestionPopup popup = new QuestionPopup(this, "Score: " + player.scores + "\nHeight: " + height + " %", new IQuestionPopupListener() {
			@Override
			public void onPopupFinished(MyTextMenuItem pMenuItem) {
				// Either answer returns to the main menu, and the score is posted only when Post
				// Score is chosen.
				if (pMenuItem.getText().equals("Post Score")) new Score(player.scores).submitTo(level.mLeaderboard);
				SetNewScene(mMainMenuScene);
			}
		});
		// Post Score is offered only while OpenFeint is enabled.
		popup.AddItems(gUseOpenFeint ? new String[] {"Post Score", "Main Menu"} : new String[] {"Main Menu"});
		popup.ShowPopup();
	}
}
