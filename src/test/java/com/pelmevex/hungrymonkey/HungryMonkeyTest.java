package com.pelmevex.hungrymonkey;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.entity.Entity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HungryMonkeyTest {
	ActivityController<HungryMonkey> mController;
	HungryMonkey mMain;

	@Before
	public void setUp() {
		mController = Robolectric.buildActivity(HungryMonkey.class).setup();
		mMain = mController.get();
	}

	void Run(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void Touch(int action, float x, float y) {
		View view = mMain.findViewById(android.R.id.content);
		View engineView = ((android.view.ViewGroup) view).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		mMain.getEngine().onTouch(engineView, MotionEvent.obtain(t, t, action, x, y, 0));
	}

	void Tap(Entity e) {
		float x = e.getX() + e.getWidthScaled() / 2, y = e.getY() + e.getHeightScaled() / 2;
		Touch(MotionEvent.ACTION_DOWN, x, y);
		Touch(MotionEvent.ACTION_UP, x, y);
	}

	MyTextMenuItem Item(MyMenu menu, String text) {
		for (MyTextMenuItem item : menu.GetItems())
			if (item.getText().equals(text)) return item;
		throw new AssertionError(text);
	}

	@Test
	public void launchShowsMainMenu() {
		MainMenuScene menu = mMain.GetMainMenuScene();
		assertSame(menu, mMain.GetCurrentScene());
		assertTrue(menu.mMainMenu.isVisible());
		assertFalse(menu.mLevelMenu.isVisible());
		assertEquals(6, menu.mMainMenu.GetItems().size());
		assertTrue(menu.mLogoSprite.isVisible());
		assertNotNull(menu.mMainMenuLevel);
	}

	@Test
	public void levelMenuAndBack() {
		MainMenuScene menu = mMain.GetMainMenuScene();
		Tap(Item(menu.mMainMenu, "Start Game"));
		assertTrue(menu.mLevelMenu.isVisible());
		Tap(Item(menu.mLevelMenu, "Back"));
		assertTrue(menu.mMainMenu.isVisible());
		assertFalse(menu.mLevelMenu.isVisible());
	}

	@Test
	public void playEasyLevelJumpsAndScores() {
		MainMenuScene menu = mMain.GetMainMenuScene();
		Tap(Item(menu.mMainMenu, "Start Game"));
		Tap(Item(menu.mLevelMenu, "Easy"));
		GameScene game = mMain.GetGameScene();
		assertSame(game, mMain.GetCurrentScene());
		Touch(MotionEvent.ACTION_DOWN, 160, 200);
		Run(3000);
		assertTrue(game.mPlayer.minY < game.mLevel.GetHeight());
		assertTrue(game.mPlayer.scores > 0);
	}

	@Test
	public void quitFinishes() {
		Tap(Item(mMain.GetMainMenuScene().mMainMenu, "Quit"));
		assertTrue(mMain.isFinishing());
		assertFalse(mMain.getEngine().isRunning());
	}
}
