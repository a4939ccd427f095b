/*
 * Describes one level and builds it into a scene. The constructor scales the level height, the
 * bird speed and fixed physics values by the screen scale factor, and Prepare lays out the
 * backdrop, the player, bananas, birds, shields and rockets. LoadResources must run before any
 * level is built, because Prepare and Player read its static texture regions. Coordinates grow
 * downward, so a level spans y from 0 at its top to mHeight at the ground, and the camera starts
 * with its bottom edge on mHeight.
 */
package com.pelmevex.hungrymonkey;

import java.util.Random;

import com.openfeint.api.resource.Leaderboard;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameLevel {
	/**
	 * Shared by every level and by Player; LoadResources fills them from gfx/1.png to gfx/6.png.
	 */
	public static TextureRegion sMonkey, sBanana, sBird, sShield, sRocket, sBackdrop;
	MyScene mScene;
	Leaderboard mLeaderboard;
	float mHeight;
	int mBananas, mBirds, mShields, mRockets;
	float mBirdSpeed, mJumpSpeed, mGravity, mRocketSpeed, mRocketTime, mShieldTime;

	public static void LoadResources() {
		sMonkey = HungryMonkey.GetTexture(1);
		sBanana = HungryMonkey.GetTexture(2);
		sBird = HungryMonkey.GetTexture(3);
		sShield = HungryMonkey.GetTexture(4);
		sRocket = HungryMonkey.GetTexture(5);
		sBackdrop = HungryMonkey.GetTexture(6);
	}

	public GameLevel(MyScene scene, String leaderboardID, float height, int bananas, int birds, int shields, int rockets, float birdSpeed) {
		mScene = scene;
		mLeaderboard = new Leaderboard(leaderboardID);
		// Sizes are given for a 320-pixel-wide screen; e.g. a height of 3000 on a 480-pixel-wide
		// screen becomes 4500.
		mHeight = HungryMonkey.ScaledDist(height);
		mBananas = bananas;
		mBirds = birds;
		mShields = shields;
		mRockets = rockets;
		mBirdSpeed = HungryMonkey.ScaledDist(birdSpeed);
		// Speeds are scaled pixels per second, gravity is added per second squared, and the rocket
		// and shield times are seconds.
		mJumpSpeed = HungryMonkey.ScaledDist(500);
		mGravity = HungryMonkey.ScaledDist(600);
		mRocketSpeed = HungryMonkey.ScaledDist(700);
		mRocketTime = 2;
		mShieldTime = 5;
	}

	public float GetHeight() {
		return mHeight;
	}

	public void PlaceCamera() {
		// Centres the view horizontally and puts its bottom edge on mHeight, the ground line.
		mScene.mCamera.setCenter(mScene.mCamera.getWidth() / 2, mHeight - mScene.mCamera.getHeight() / 2);
	}

	void PlaceBackdrop() {
		// The backdrop's scaled bottom sits on mHeight, and scaling about its top-left corner
		// keeps that corner where it was placed.
		Sprite backdrop = new Sprite(0, mHeight - HungryMonkey.ScaledDist(sBackdrop.getHeight()), sBackdrop);
		backdrop.setScaleCenter(0, 0);
		backdrop.setScale(HungryMonkey.sScaleFactor);
		mScene.attachChild(backdrop);
	}

	void Place(Random random, int type, TextureRegion region, int count, float speed) {
		// x is drawn from 0 up to the screen width minus the region width, and y from 0 up to
		// mHeight minus 300 scaled pixels, which keeps the ground area clear; a coin flip picks
		// the direction.
		float width = HungryMonkey.sScreenWidth - region.getWidth();
		for (int n = 0; n < count; n++)
			new GameObject(mScene, type, region, random.nextFloat() * width, random.nextFloat() * (mHeight - HungryMonkey.ScaledDist(300)), random.nextBoolean() ? speed : -speed);
	}

	public void Prepare() {
		PlaceBackdrop();
		// The monkey stands on top of the backdrop.
		float startY = mHeight - HungryMonkey.ScaledDist(sBackdrop.getHeight()) - sMonkey.getHeight();
		Player player = new Player(this, mScene, HungryMonkey.sScreenWidth / 2 - sMonkey.getWidth() / 2, startY);
		mScene.mPlayer = player;
		mScene.registerUpdateHandler(player);
		// Bananas climb the level evenly, the first just above the start, so the first jump reaches it.
		Random random = new Random((long) mHeight);
		// Seeded by the height, the layout repeats on each play at the same screen width. The top
		// banana lands ScaledDist(50) below y 0; e.g. startY 2900 with 30 bananas gives a step of
		// 95.
		float step = (startY - HungryMonkey.ScaledDist(50)) / mBananas;
		for (int n = 1; n <= mBananas; n++)
			new GameObject(mScene, GameObject.BANANA, sBanana, n == 1 ? (HungryMonkey.sScreenWidth - sBanana.getWidth()) / 2 : random.nextFloat() * (HungryMonkey.sScreenWidth - sBanana.getWidth()), startY - step * n, 0);
		// These draws continue the banana layout's random sequence, so changing the banana count
		// moves every bird, shield and rocket.
		Place(random, GameObject.BIRD, sBird, mBirds, mBirdSpeed);
		Place(random, GameObject.SHIELD, sShield, mShields, 0);
		Place(random, GameObject.ROCKET, sRocket, mRockets, 0);
	}
}
