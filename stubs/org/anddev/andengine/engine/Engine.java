// Stand-in for the AndEngine (GLES1) game engine: keeps and runs the scene graph, draws nothing.
package org.anddev.andengine.engine;

import java.util.ArrayList;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public class Engine implements View.OnTouchListener {
	final Camera mCamera;
	final SoundManager mSoundManager = new SoundManager();
	final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	final Handler mHandler = new Handler(Looper.getMainLooper());
	Scene mScene;
	int mFPS = 60;
	boolean mRunning = false;

	final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			// Passes a fixed 1/FPS seconds, not the time really elapsed as AndEngine's update
			// thread measures it, so late Handler ticks slow the game down.
			onUpdate(1f / mFPS);
			mHandler.postDelayed(this, 1000 / mFPS);
		}
	};

	public Engine(final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() { return mCamera; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public Scene getScene() { return mScene; }
	public void setScene(final Scene pScene) { mScene = pScene; }
	public void setFPS(final int pFPS) { mFPS = pFPS; }
	public int getFPS() { return mFPS; }
	public boolean isRunning() { return mRunning; }

	public void registerUpdateHandler(final IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public void unregisterUpdateHandler(final IUpdateHandler pHandler) { mUpdateHandlers.remove(pHandler); }

	public void start() {
		if (mRunning) return;
		mRunning = true;
		mHandler.postDelayed(mTick, 1000 / mFPS);
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers))
			handler.onUpdate(pSecondsElapsed);
		if (mScene != null) mScene.onUpdate(pSecondsElapsed);
		if (mCamera.getHUD() != null) mCamera.getHUD().onUpdate(pSecondsElapsed);
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		final int action = pEvent.getActionMasked();
		final Scene hud = mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(action, pEvent.getX(), pEvent.getY()))) return true;
		// Touch pixels are shifted by the camera's corner but never scaled to camera size as
		// AndEngine does, and the HUD gets them unshifted.
		return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(action, pEvent.getX() + mCamera.getMinX(), pEvent.getY() + mCamera.getMinY()));
	}

	public void enableAccelerometerSensor(final Context pContext, final IAccelerometerListener pListener) {
		final SensorManager manager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		manager.registerListener(new SensorEventListener() {
			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				// Portrait: the screen's X grows to the right, the sensor's the other way.
				pListener.onAccelerometerChanged(new AccelerometerData(-pEvent.values[0], pEvent.values[1], pEvent.values[2]));
			}
			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
			}
		}, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}
}
