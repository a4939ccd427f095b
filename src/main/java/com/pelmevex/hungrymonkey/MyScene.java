/*
 * Base scene shared by the menu and the game. It keeps references to the activity, engine, camera,
 * a HUD scene, the player, the level and the list of live GameObjects. Each engine update is
 * forwarded to onEngineUpdate2, and the key, tilt and update hooks do nothing until a subclass
 * overrides them. onLoadScene must run before Start or Stop, because both use the HUD it creates.
 */
package com.pelmevex.hungrymonkey;

import java.util.ArrayList;

import android.view.KeyEvent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;

public class MyScene extends Scene {
	HungryMonkey mMain;
	Engine mEngine;
	Camera mCamera;
	Scene mHud;
	Player mPlayer;
	GameLevel mLevel;
	ArrayList<GameObject> mGameObjects = new ArrayList<GameObject>();
	boolean mPaused = false;

	public MyScene(HungryMonkey main) {
		mMain = main;
		mEngine = main.getEngine();
		mCamera = mEngine.getCamera();
		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				onEngineUpdate2(pSecondsElapsed);
			}
			@Override
			public void reset() {
			}
		});
	}

	public Scene onLoadScene() {
		mHud = new Scene();
		return this;
	}

	public void Start() {
		mCamera.setHUD(mHud);
		// A scene with a level puts the camera back at that level's ground.
		if (mLevel != null) mLevel.PlaceCamera();
		HungryMonkey.SetFPS(HungryMonkey.getLowGFX() ? 30 : 60);
	}

	public void Stop() {
		mHud.clearChildScene();
	}

	public void PrepareGame(GameLevel l) {
		// Objects are killed first so their sprites return to the pool. Then the old player stops
		// updating, and the remaining children, such as the backdrop and the player sprite, are
		// detached before the new level fills the scene.
		ClearGameObjects();
		if (mPlayer != null) unregisterUpdateHandler(mPlayer);
		mPlayer = null;
		detachChildren();
		mLevel = l;
		l.Prepare();
	}

	public void ClearGameObjects() {
		// Walks backward because Kill removes each object from the list.
		for (int a = mGameObjects.size() - 1; a >= 0; a--)
			mGameObjects.get(a).Kill();
	}

	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		return false;
	}

	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
	}

	public void onEngineUpdate2(float pSecondsElapsed) {
	}
}
