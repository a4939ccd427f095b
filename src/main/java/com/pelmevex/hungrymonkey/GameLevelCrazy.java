/*
 * Longest level: 12000 high, 90 bananas, 60 birds flying at 160.
 */
package com.pelmevex.hungrymonkey;

public class GameLevelCrazy extends GameLevel {
	public GameLevelCrazy(GameScene scene) {
		super(scene, "crazy", 12000, 90, 60, 1, 2, 160);
	}
}
