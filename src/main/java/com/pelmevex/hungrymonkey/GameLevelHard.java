/*
 * Level 8000 high with 65 bananas and 30 birds flying at 120.
 */
package com.pelmevex.hungrymonkey;

public class GameLevelHard extends GameLevel {
	public GameLevelHard(GameScene scene) {
		super(scene, "hard", 8000, 65, 30, 2, 1, 120);
	}
}
