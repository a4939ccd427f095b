// Stand-in for the AndEngine (GLES1) game engine: keeps and runs the scene graph, draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier implements IEntityModifier, Cloneable {
	final float mDuration, mFrom, mTo;
	final IEntityModifierListener mListener;
	final IEaseFunction mEaseFunction;
	float mElapsed = 0;
	boolean mStarted = false, mFinished = false;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null, IEaseFunction.DEFAULT);
	}

	public SingleValueSpanEntityModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mFrom = pFrom;
		mTo = pTo;
		mListener = pListener;
		mEaseFunction = pEaseFunction;
	}

	protected SingleValueSpanEntityModifier(final SingleValueSpanEntityModifier pModifier) {
		this(pModifier.mDuration, pModifier.mFrom, pModifier.mTo, pModifier.mListener, pModifier.mEaseFunction);
	}

	@Override
	public abstract SingleValueSpanEntityModifier clone();

	protected abstract void onSetInitialValue(IEntity pEntity, float pValue);
	protected abstract void onSetValue(IEntity pEntity, float pPercentageDone, float pValue);

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) return;
		if (!mStarted) {
			mStarted = true;
			onSetInitialValue(pEntity, mFrom);
			if (mListener != null) mListener.onModifierStarted(this, pEntity);
		}
		mElapsed = Math.min(mDuration, mElapsed + pSecondsElapsed);
		final float percentage = mEaseFunction.getPercentage(mElapsed, mDuration);
		onSetValue(pEntity, percentage, mFrom + (mTo - mFrom) * percentage);
		if (mElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null) mListener.onModifierFinished(this, pEntity);
		}
	}

	@Override
	public boolean isFinished() { return mFinished; }

	@Override
	public void reset() {
		mElapsed = 0;
		mStarted = mFinished = false;
	}
}
