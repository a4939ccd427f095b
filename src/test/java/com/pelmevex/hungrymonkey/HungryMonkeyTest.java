/*
 * Drives the whole activity under Robolectric. Helpers feed taps, key presses and clock time to
 * the engine, find menu items by their text and read the popup on the current HUD. Each test plays
 * one path from the main menu through levels, pausing, settings or OpenFeint. Taps go through the
 * engine's touch handling at the centre of an entity's scaled bounds, and popups are answered
 * through the MyMenu stored as the child scene's area touch listener.
 */
package com.pelmevex.hungrymonkey;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.openfeint.api.OpenFeint;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HungryMonkeyTest {
	ActivityController<HungryMonkey> mController;
	HungryMonkey mMain;

	@Before
	public void setUp() {
		// Each test gets a fresh activity that has been created, started and resumed.
		mController = Robolectric.buildActivity(HungryMonkey.class).setup();
		mMain = mController.get();
	}

	void Restart() {
		// Simulates quitting and relaunching, so the settings saved in preferences must survive
		// it.
		mController.pause().stop().destroy();
		setUp();
	}

	void Run(int ms) {
		// Advances the main looper by ms and runs what it queues in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void Touch(int action, float x, float y) {
		View view = mMain.findViewById(android.R.id.content);
		// The first child of the content view is taken as the engine's view.
		View engineView = ((android.view.ViewGroup) view).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		mMain.getEngine().onTouch(engineView, MotionEvent.obtain(t, t, action, x, y, 0));
	}

	void Tap(Entity e) {
		float x = e.getX() + e.getWidthScaled() / 2, y = e.getY() + e.getHeightScaled() / 2;
		Touch(MotionEvent.ACTION_DOWN, x, y);
		Touch(MotionEvent.ACTION_UP, x, y);
	}

	void Key(int code) {
		mMain.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		mMain.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	boolean Asking() {
		// A popup is showing exactly when the current HUD has a child scene.
		return mMain.GetCurrentScene().mHud.getChildScene() != null;
	}

	void Choose(String text) {
		Tap(Item((MyMenu) mMain.GetCurrentScene().mHud.getChildScene().getOnAreaTouchListener(), text));
	}

	void Menu(String text) {
		Tap(Item(mMain.GetMainMenuScene().mMainMenu, text));
	}

	String Dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	GameScene Play() {
		Menu("Start Game");
		Tap(Item(mMain.GetMainMenuScene().mLevelMenu, "Easy"));
		// Touching the screen after picking Easy starts the climb.
		Touch(MotionEvent.ACTION_DOWN, 160, 300);
		return mMain.GetGameScene();
	}

	MyTextMenuItem Item(MyMenu menu, String text) {
		for (MyTextMenuItem item : menu.GetItems())
			if (item.getText().equals(text)) return item;
		// Fails with the missing text as its message.
		throw new AssertionError(text);
	}

	@Test
	public void launchShowsMainMenuAndAsksOpenFeintOnce() {
		MainMenuScene menu = mMain.GetMainMenuScene();
		assertSame(menu, mMain.GetCurrentScene());
		assertTrue(menu.mMainMenu.isVisible());
		assertFalse(menu.mLevelMenu.isVisible());
		assertEquals(6, menu.mMainMenu.GetItems().size());
		assertTrue(menu.mLogoSprite.isVisible());
		assertTrue(menu.mMainMenuLevel.GetHeight() > 0);
		// The OpenFeint question appears within 1.5 seconds; the No answer is stored, so no
		// question appears after a relaunch.
		Run(1500);
		Choose("No");
		Restart();
		Run(1500);
		assertFalse(Asking());
		assertFalse(HungryMonkey.gUseOpenFeint);
	}

	@Test
	public void levelMenuBackAndBackKey() {
		MainMenuScene menu = mMain.GetMainMenuScene();
		Menu("Start Game");
		assertTrue(menu.mLevelMenu.isVisible());
		Tap(Item(menu.mLevelMenu, "Back"));
		assertTrue(menu.mMainMenu.isVisible());
		Menu("Start Game");
		// Back on the level menu returns to the main menu, and Back on the main menu finishes the
		// activity.
		Key(KeyEvent.KEYCODE_BACK);
		assertTrue(menu.mMainMenu.isVisible());
		assertFalse(menu.mLevelMenu.isVisible());
		Key(KeyEvent.KEYCODE_BACK);
		assertTrue(mMain.isFinishing());
	}

	@Test
	public void playJumpsSteersAndScores() {
		GameScene game = Play();
		Run(1000);
		// After one second the monkey is above the ground.
		assertTrue(game.mPlayer.minY < game.mLevel.GetHeight());
		float x = game.mPlayer.mSprite.getX();
		// Tilting to the right moves the sprite to the right.
		game.onAccelerometerChanged(new AccelerometerData(2, 0, 0));
		Run(200);
		assertTrue(game.mPlayer.mSprite.getX() > x);
		// The first banana, centred above the start, has been caught.
		assertTrue(game.mPlayer.scores > 0);
		Run(2000);
		// After two more seconds the HUD shows the same score and a positive height percentage.
		assertEquals(Integer.toString(game.mPlayer.scores), game.mScores.getText());
		assertTrue(game.mHeightInd.getText().matches("[1-9]\\d* %"));
	}

	@Test
	public void losingPostsScoreAndWinningReturnsToMenu() {
		Run(1500);
		// Accepting OpenFeint makes Post Score appear after the game.
		Choose("Yes");
		GameScene game = Play();
		// Thirty seconds without steering ends in a fall, which plays the losing sound.
		Run(30000);
		assertTrue(GameScene.mSoundStates[GameScene.LOSESOUND]);
		Choose("Post Score");
		// Posting adds one score to this level's leaderboard.
		assertEquals(1, game.mLevel.mLeaderboard.scores.size());
		assertSame(mMain.GetMainMenuScene(), mMain.GetCurrentScene());
		// Setting y to 1 puts the monkey just below the level top, so the next update wins.
		Play().mPlayer.mSprite.setPosition(0, 1);
		Run(2000);
		assertTrue(GameScene.mSoundStates[GameScene.WINSOUND]);
		Choose("Main Menu");
		assertSame(mMain.GetMainMenuScene(), mMain.GetCurrentScene());
	}

	@Test
	public void birdShieldAndRocket() {
		GameScene game = Play();
		Player player = game.mPlayer;
		// A bird hit without a shield pushes the monkey downward.
		player.Hit(new GameObject(game, GameObject.BIRD, GameLevel.sBird, 0, 0, 0));
		assertTrue(player.mYVel > 0);
		player.Hit(new GameObject(game, GameObject.SHIELD, GameLevel.sShield, 0, 0, 0));
		player.mYVel = -1;
		player.Hit(new GameObject(game, GameObject.BIRD, GameLevel.sBird, 0, 0, 0));
		// With a shield, a bird leaves the speed unchanged.
		assertEquals(-1, player.mYVel, 0);
		player.Hit(new GameObject(game, GameObject.ROCKET, GameLevel.sRocket, 0, 0, 0));
		assertTrue(GameScene.mSoundStates[GameScene.ROCKETSOUND]);
		// Rocket time is two seconds, so after one second it is still lifting and after 2.1
		// seconds its sound has stopped.
		Run(1000);
		assertTrue(player.mYVel < 0);
		Run(1100);
		assertFalse(GameScene.mSoundStates[GameScene.ROCKETSOUND]);
	}

	@Test
	public void pauseMenuAndBackInGame() {
		GameScene game = Play();
		Run(100);
		Key(KeyEvent.KEYCODE_MENU);
		assertTrue(game.isPaused());
		float y = game.mPlayer.mSprite.getY();
		Run(500);
		// While paused, the monkey does not move.
		assertEquals(y, game.mPlayer.mSprite.getY(), 0);
		Choose("Resume");
		Run(100);
		assertNotEquals(y, game.mPlayer.mSprite.getY(), 0);
		Key(KeyEvent.KEYCODE_MENU);
		// Restart leaves a player that has not yet jumped.
		Choose("Restart");
		assertFalse(game.mPlayer.mStarted);
		Key(KeyEvent.KEYCODE_MENU);
		Choose("Main Menu");
		assertSame(mMain.GetMainMenuScene(), mMain.GetCurrentScene());
		Play();
		// Back during play returns to the main menu.
		Key(KeyEvent.KEYCODE_BACK);
		assertSame(mMain.GetMainMenuScene(), mMain.GetCurrentScene());
	}

	@Test
	public void leavingPausesGameAndSounds() {
		GameScene game = Play();
		mController.pause();
		// Leaving the app pauses the game, shows a popup and silences the music until the app
		// resumes.
		assertTrue(game.isPaused() && Asking());
		assertFalse(GameScene.mSounds[GameScene.BGSOUND].isPlaying());
		mController.resume();
		assertTrue(GameScene.mSounds[GameScene.BGSOUND].isPlaying());
	}

	@Test
	public void soundIconTogglesAndPersists() {
		// Tapping the icon turns sound off; after a relaunch the icon still shows tile 1 and the
		// game stays silent.
		Tap(mMain.GetMainMenuScene().mSoundSprite);
		Restart();
		assertEquals(1, mMain.GetMainMenuScene().mSoundSprite.getCurrentTileIndex());
		Play();
		assertFalse(GameScene.mSounds[GameScene.BGSOUND].isPlaying());
	}

	@Test
	public void lowGraphicsLowersFPS() {
		// Choosing Low selects tile 0, and the game then runs at 30 frames per second.
		Tap(mMain.GetMainMenuScene().mGfxSprite);
		Choose("Low");
		assertEquals(0, mMain.GetMainMenuScene().mGfxSprite.getCurrentTileIndex());
		Play();
		assertEquals(30, mMain.getEngine().getFPS());
	}

	@Test
	public void openFeintIconLeaderboardsAndAchievements() {
		// The first Leaderboards tap asks about OpenFeint, and once the player is signed in the
		// menu entries open dashboard dialogs.
		Menu("Leaderboards");
		Choose("Yes");
		assertTrue(OpenFeint.isUserLoggedIn());
		Menu("Leaderboards");
		assertEquals("OpenFeint Leaderboards", Dialog());
		Menu("Achievements");
		assertEquals("OpenFeint Achievements", Dialog());
		// Disabling through the icon signs the player out, and the next tap on the icon asks
		// again.
		Tap(mMain.GetMainMenuScene().mFeintSprite);
		Choose("Disable OpenFeint");
		assertFalse(OpenFeint.isUserLoggedIn() || HungryMonkey.gUseOpenFeint);
		Tap(mMain.GetMainMenuScene().mFeintSprite);
		assertTrue(Asking());
	}

	@Test
	public void helpAboutAndQuit() {
		Menu("Help");
		assertEquals("Help", Dialog());
		Menu("About");
		assertEquals("About", Dialog());
		// Quit finishes the activity and stops the engine.
		Menu("Quit");
		assertTrue(mMain.isFinishing());
		assertFalse(mMain.getEngine().isRunning());
	}
}
