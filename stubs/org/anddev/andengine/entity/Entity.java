// Stand-in for the AndEngine (GLES1) game engine: keeps and runs the scene graph, draws nothing.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	final float mInitialX, mInitialY;
	protected float mX, mY;
	protected float mWidth = 0, mHeight = 0;
	float mScale = 1, mScaleCenterX, mScaleCenterY;
	float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	boolean mVisible = true;
	IEntity mParent;
	final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	final ArrayList<IEntityModifier> mModifiers = new ArrayList<IEntityModifier>();

	public Entity(final float pX, final float pY) {
		mInitialX = mX = pX;
		mInitialY = mY = pY;
	}

	protected void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mScaleCenterX = pWidth / 2;
		mScaleCenterY = pHeight / 2;
	}

	public void setPosition(final float pX, final float pY) { mX = pX; mY = pY; }
	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getWidthScaled() { return mWidth * mScale; }
	public float getHeightScaled() { return mHeight * mScale; }
	public void setScale(final float pScale) { mScale = pScale; }
	public float getScale() { return mScale; }
	public void setScaleCenter(final float pX, final float pY) { mScaleCenterX = pX; mScaleCenterY = pY; }
	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }
	public void setColor(final float pRed, final float pGreen, final float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) { setColor(pRed, pGreen, pBlue); mAlpha = pAlpha; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public boolean isVisible() { return mVisible; }
	public IEntity getParent() { return mParent; }
	public void setParent(final IEntity pParent) { mParent = pParent; }

	public void reset() {
		mX = mInitialX;
		mY = mInitialY;
		mScale = 1;
		mRed = mGreen = mBlue = mAlpha = 1;
		mVisible = true;
		for (IEntityModifier modifier : mModifiers) modifier.reset();
	}

	public void attachChild(final Entity pChild) {
		mChildren.add(pChild);
		pChild.mParent = this;
	}

	@Override
	public boolean detachChild(final IEntity pChild) {
		// AndEngine clears a detached child's parent; this leaves it set, and only detachSelf and
		// detachChildren clear it.
		return mChildren.remove(pChild);
	}

	public void detachChildren() {
		for (Entity child : mChildren) child.mParent = null;
		mChildren.clear();
	}

	public boolean detachSelf() {
		if (mParent == null) return false;
		mParent.detachChild(this);
		mParent = null;
		return true;
	}

	public void registerEntityModifier(final IEntityModifier pModifier) { mModifiers.add(pModifier); }
	public void clearEntityModifiers() { mModifiers.clear(); }

	public void onUpdate(final float pSecondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) mModifiers.remove(modifier);
		}
		for (Entity child : new ArrayList<Entity>(mChildren)) child.onUpdate(pSecondsElapsed);
	}

	public float getScaledLeft() { return mX + mScaleCenterX * (1 - mScale); }
	public float getScaledTop() { return mY + mScaleCenterY * (1 - mScale); }

	/**
	 * Uses the entity's own x and y, ignoring parent offsets and rotation, which AndEngine applies
	 * through its scene transform.
	 */
	public boolean contains(final float pX, final float pY) {
		return pX >= getScaledLeft() && pX <= getScaledLeft() + getWidthScaled() && pY >= getScaledTop() && pY <= getScaledTop() + getHeightScaled();
	}

	public boolean collidesWith(final Entity pOther) {
		return getScaledLeft() < pOther.getScaledLeft() + pOther.getWidthScaled() && pOther.getScaledLeft() < getScaledLeft() + getWidthScaled()
				&& getScaledTop() < pOther.getScaledTop() + pOther.getHeightScaled() && pOther.getScaledTop() < getScaledTop() + getHeightScaled();
	}
}
