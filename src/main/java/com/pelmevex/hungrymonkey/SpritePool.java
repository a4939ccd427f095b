/*
 * Tracks every sprite it hands out in mUsed and keeps released ones in mFree; globalPool is
 * static, so GameObject and the player's shield draw from the same pool.
 */
package com.pelmevex.hungrymonkey;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Reuses sprites: a released sprite leaves its parent and waits for the next Obtain of its texture. */
public class SpritePool {
	public static SpritePool globalPool = new SpritePool();
	ArrayList<Sprite> mFree = new ArrayList<Sprite>();
	ArrayList<Sprite> mUsed = new ArrayList<Sprite>();

	public Sprite Obtain(TextureRegion region, Entity parent, float x, float y) {
		Sprite sprite = null;
		for (Sprite s : mFree)
			if (s.getTextureRegion() == region) { sprite = s; break; }
		if (sprite == null) sprite = new Sprite(x, y, region);
		else mFree.remove(sprite);
		sprite.reset();
		sprite.setPosition(x, y);
		parent.attachChild(sprite);
		mUsed.add(sprite);
		return sprite;
	}

	public void Release(Sprite sprite) {
		// Sprites that this pool did not hand out, or that are already released, are ignored.
		if (!mUsed.remove(sprite)) return;
		sprite.detachSelf();
		mFree.add(sprite);
	}

	public void ReleaseAll() {
		// Walks backward because Release removes each sprite from mUsed.
		for (int a = mUsed.size() - 1; a >= 0; a--)
			Release(mUsed.get(a));
	}
}
