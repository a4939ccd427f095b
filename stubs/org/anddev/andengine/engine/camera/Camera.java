// Stand-in for the AndEngine (GLES1) game engine: keeps and runs the scene graph, draws nothing.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.entity.scene.Scene;

public class Camera {
	float mMinX, mMinY;
	final float mWidth, mHeight;
	Scene mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mMinX = pX;
		mMinY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getMinX() { return mMinX; }
	public float getMinY() { return mMinY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getCenterY() { return mMinY + mHeight / 2; }

	public void setCenter(final float pX, final float pY) {
		mMinX = pX - mWidth / 2;
		mMinY = pY - mHeight / 2;
	}

	public Scene getHUD() { return mHUD; }
	public void setHUD(final Scene pHUD) { mHUD = pHUD; }
}
