/*
 * Level 5000 high with 45 bananas and 15 birds flying at 90.
 */
package com.pelmevex.hungrymonkey;

public class GameLevelMedium extends GameLevel {
	public GameLevelMedium(GameScene scene) {
		super(scene, "medium", 5000, 45, 15, 2, 1, 90);
	}
}
