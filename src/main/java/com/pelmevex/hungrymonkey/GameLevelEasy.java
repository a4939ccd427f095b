/*
 * Shortest level: 3000 high, 30 bananas, five birds flying at 60.
 */
package com.pelmevex.hungrymonkey;

public class GameLevelEasy extends GameLevel {
	public GameLevelEasy(GameScene scene) {
		super(scene, "easy", 3000, 30, 5, 2, 1, 60);
	}
}
