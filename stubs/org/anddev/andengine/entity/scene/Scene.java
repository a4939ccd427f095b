// Stand-in for the AndEngine (GLES1) game engine: keeps and runs the scene graph, draws nothing.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	public interface ITouchArea {
		boolean contains(float pX, float pY);
		float getX();
		float getY();
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	IOnAreaTouchListener mOnAreaTouchListener;
	IOnSceneTouchListener mOnSceneTouchListener;
	Scene mChildScene;
	boolean mIgnoreUpdate = false;

	public Scene() {
		super(0, 0);
	}

	public void registerTouchArea(final ITouchArea pArea) { mTouchAreas.add(pArea); }
	public void unregisterTouchArea(final ITouchArea pArea) { mTouchAreas.remove(pArea); }
	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }
	public IOnAreaTouchListener getOnAreaTouchListener() { return mOnAreaTouchListener; }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public IOnSceneTouchListener getOnSceneTouchListener() { return mOnSceneTouchListener; }
	public void registerUpdateHandler(final IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public void unregisterUpdateHandler(final IUpdateHandler pHandler) { mUpdateHandlers.remove(pHandler); }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	public boolean isIgnoreUpdate() { return mIgnoreUpdate; }
	public Scene getChildScene() { return mChildScene; }
	public void setChildScene(final Scene pChildScene) { mChildScene = pChildScene; }
	public void clearChildScene() { mChildScene = null; }

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mIgnoreUpdate) return;
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers))
			handler.onUpdate(pSecondsElapsed);
		super.onUpdate(pSecondsElapsed);
		if (mChildScene != null) mChildScene.onUpdate(pSecondsElapsed);
	}

	/** A child scene is modal: it takes every touch. Then the touch areas, topmost first, then the scene's listener. */
	public boolean onSceneTouchEvent(final TouchEvent pEvent) {
		if (mChildScene != null) {
			// The child's answer is dropped and true returned; AndEngine passes a touch that a
			// non-modal child leaves unhandled on to this scene.
			mChildScene.onSceneTouchEvent(pEvent);
			return true;
		}
		if (mOnAreaTouchListener != null)
			for (int a = mTouchAreas.size() - 1; a >= 0; a--) {
				final ITouchArea area = mTouchAreas.get(a);
				// Local coordinates here only subtract the area's position; AndEngine converts
				// through its scale and rotation too.
				if (area.contains(pEvent.getX(), pEvent.getY())
						&& mOnAreaTouchListener.onAreaTouched(pEvent, area, pEvent.getX() - area.getX(), pEvent.getY() - area.getY()))
					return true;
			}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pEvent);
	}
}
