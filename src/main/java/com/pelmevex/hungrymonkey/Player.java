/*
 * Simulates the monkey as an update handler. It waits for FirstJump, then applies gravity or
 * rocket thrust, tilt steering and screen wrap, scrolls the camera upward, times the shield, moves
 * every GameObject and resolves hits. Reaching y 0 at the level top wins and falling below the
 * view loses. Both start a 1.5-second dying phase, after which GetDelete returns true for the
 * owner to act on. A negative y speed means upward.
 */
package com.pelmevex.hungrymonkey;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.sprite.Sprite;

public class Player implements IUpdateHandler {
	/**
	 * Highest point reached, stored as the smallest y seen; it starts far below any level.
	 */
	public float minY = 1000000;
	public int scores = 0;
	public Sprite mShieldSprite = null;
	GameLevel mLevel;
	MyScene mScene;
	Sprite mSprite;
	float mXVel = 0, mYVel = 0;
	float mShieldTime = 0, mRocketTime = 0, mDyingTime = 0;
	boolean mStarted = false, mDying = false, mDelete = false;

	public Player(GameLevel level, MyScene scene, float x, float y) {
		mLevel = level;
		mScene = scene;
		mSprite = new Sprite(x, y, GameLevel.sMonkey);
		mSprite.setScale(HungryMonkey.sScaleFactor);
		scene.attachChild(mSprite);
	}

	public void SetXVel(float v) {
		// The tilt value is multiplied by 5 and scaled; e.g. 2 on a 480-wide screen gives 15
		// pixels per second to the right.
		mXVel = HungryMonkey.ScaledDist(v * 5);
	}

	public boolean GetDying() {
		return mDying;
	}

	public boolean GetDelete() {
		return mDelete;
	}

	public void FirstJump() {
		// Only the first call launches the monkey, and later calls do nothing.
		if (mStarted) return;
		mStarted = true;
		mYVel = -mLevel.mJumpSpeed;
		GameScene.PlaySound(GameScene.JUMPSOUND);
		((GameScene) mScene).StartInfoOff();
	}

	void Die(int sound) {
		mDying = true;
		StopRocket();
		GameScene.PlaySound(sound);
	}

	void StopRocket() {
		if (mRocketTime > 0) GameScene.StopSound(GameScene.ROCKETSOUND);
		mRocketTime = 0;
	}

	void Hit(GameObject go) {
		switch (go.mType) {
		case GameObject.BANANA:
			scores += 100;
			// A banana bounces the monkey up again unless a rocket is already lifting it.
			if (mRocketTime <= 0) mYVel = -mLevel.mJumpSpeed;
			GameScene.PlaySound(GameScene.BONUSSOUND);
			break;
		case GameObject.BIRD:
			GameScene.PlaySound(GameScene.HITSOUND);
			// Without a shield, a bird ends any rocket and knocks the monkey downward at half the
			// jump speed.
			if (mShieldSprite == null) {
				StopRocket();
				mYVel = mLevel.mJumpSpeed / 2;
			}
			break;
		case GameObject.SHIELD:
			mShieldTime = mLevel.mShieldTime;
			// Another shield restarts the timer but keeps the single sprite.
			if (mShieldSprite == null) mShieldSprite = SpritePool.globalPool.Obtain(GameLevel.sShield, mScene, mSprite.getX(), mSprite.getY());
			break;
		case GameObject.ROCKET:
			// The rocket sound starts only if no rocket is running; another rocket just restarts
			// the timer.
			if (mRocketTime <= 0) GameScene.PlaySound(GameScene.ROCKETSOUND);
			mRocketTime = mLevel.mRocketTime;
			break;
		}
		// This removes the object from the scene list, which the update loop allows by walking the
		// list backward.
		go.Kill();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mDying) {
			// While dying the monkey stays frozen, and after 1.5 seconds mDelete is set for the
			// owner to poll.
			mDyingTime += pSecondsElapsed;
			if (mDyingTime > 1.5f) mDelete = true;
			return;
		}
		if (!mStarted) return;
		final Camera camera = mScene.mCamera;
		if (mRocketTime > 0) {
			// Thrust holds a fixed upward speed in place of gravity.
			mYVel = -mLevel.mRocketSpeed;
			mRocketTime -= pSecondsElapsed;
			if (mRocketTime <= 0) GameScene.StopSound(GameScene.ROCKETSOUND);
		} else mYVel += mLevel.mGravity * pSecondsElapsed;
		float x = mSprite.getX() + mXVel * pSecondsElapsed;
		// Leaving one side brings the monkey back on the other.
		if (x > camera.getWidth()) x = -mSprite.getWidth();
		else if (x < -mSprite.getWidth()) x = camera.getWidth();
		float y = mSprite.getY() + mYVel * pSecondsElapsed;
		mSprite.setPosition(x, y);
		minY = Math.min(minY, y);
		// The camera only follows upward, centring on the monkey whenever it rises above the
		// view's centre line.
		if (y < camera.getCenterY()) camera.setCenter(camera.getWidth() / 2, y);
		if (mShieldSprite != null) {
			mShieldTime -= pSecondsElapsed;
			// The shield sprite is released when its time runs out; otherwise it is kept centred
			// on the monkey.
			if (mShieldTime <= 0) {
				SpritePool.globalPool.Release(mShieldSprite);
				mShieldSprite = null;
			} else mShieldSprite.setPosition(x + (mSprite.getWidth() - mShieldSprite.getWidth()) / 2, y + (mSprite.getHeight() - mShieldSprite.getHeight()) / 2);
		}
		// Walks backward because Hit may remove the current object; objects only move while this
		// player is active.
		for (int a = mScene.mGameObjects.size() - 1; a >= 0; a--) {
			GameObject go = mScene.mGameObjects.get(a);
			go.Move(pSecondsElapsed);
			if (go.isVisible() && mSprite.collidesWith(go.mSprite)) Hit(go);
		}
		// y 0 is the level top, which wins, and dropping past the view's bottom edge loses.
		if (y <= 0) Die(GameScene.WINSOUND);
		else if (y > camera.getMinY() + camera.getHeight()) Die(GameScene.LOSESOUND);
	}

	@Override
	public void reset() {
	}
}
