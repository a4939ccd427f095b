package com.pelmevex.hungrymonkey;

import org.anddev.andengine.entity.sprite.Sprite;

/** The main menu's backdrop: the ground and the monkey under a few bananas, nothing to steer. */
public class GameLevelMainMenu extends GameLevel {
	public GameLevelMainMenu(MyScene scene) {
		super(scene, "", HungryMonkey.sScreenHeight / HungryMonkey.sScaleFactor, 0, 0, 0, 0, 0);
	}

	@Override
	public void Prepare() {
		PlaceBackdrop();
		float groundY = mHeight - HungryMonkey.ScaledDist(sBackdrop.getHeight());
		mScene.attachChild(new Sprite(HungryMonkey.sScreenWidth / 2 - sMonkey.getWidth() / 2, groundY - sMonkey.getHeight(), sMonkey));
		for (int n = 1; n <= 3; n++)
			mScene.attachChild(new Sprite(HungryMonkey.sScreenWidth * n / 4, groundY - HungryMonkey.ScaledDist(80 * n), sBanana));
	}
}
