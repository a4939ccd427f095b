/*
 * Holds one item in a level, a banana, bird, shield or rocket, as a pooled sprite registered in
 * its scene's mGameObjects list. Player moves each object and tests it for collision on every
 * update. Kill returns the sprite to the pool and takes the object out of that list.
 */
package com.pelmevex.hungrymonkey;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameObject {
	public static final int BANANA = 0;
	public static final int BIRD = 1;
	public static final int SHIELD = 2;
	public static final int ROCKET = 3;

	int mType;
	MyScene mScene;
	Sprite mSprite;
	float mVelX;

	public GameObject(MyScene scene, int type, TextureRegion region, float x, float y, float velX) {
		mScene = scene;
		mType = type;
		mVelX = velX;
		mSprite = SpritePool.globalPool.Obtain(region, scene, x, y);
		scene.mGameObjects.add(this);
	}

	public boolean isVisible() {
		return mSprite != null && mSprite.isVisible();
	}

	/** Birds fly from side to side and turn at the edges. */
	public void Move(float pSecondsElapsed) {
		// Objects placed with zero speed never move.
		if (mVelX == 0) return;
		float x = mSprite.getX() + mVelX * pSecondsElapsed;
		// On crossing an edge the speed flips, but this step's position is still applied, so the
		// object turns back on the next update.
		if (x < 0 || x + mSprite.getWidth() > HungryMonkey.sScreenWidth) mVelX = -mVelX;
		mSprite.setPosition(x, mSprite.getY());
	}

	public void Kill() {
		// A second Kill finds mSprite null and skips the release.
		if (mSprite != null) SpritePool.globalPool.Release(mSprite);
		mSprite = null;
		mScene.mGameObjects.remove(this);
	}
}
