// Stand-in for the AndEngine (GLES1) game engine: keeps and runs the scene graph, draws nothing.
package org.anddev.andengine.audio.sound;

public class Sound {
	final SoundManager mSoundManager;
	final int mSoundID;
	int mStreamID = 0;
	int mLoopCount = 0;
	boolean mPlaying = false;

	Sound(final SoundManager pSoundManager, final int pSoundID) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
	}

	public void setLooping(final boolean pLooping) { mLoopCount = pLooping ? -1 : 0; }

	public void play() {
		mStreamID = mSoundManager.getSoundPool().play(mSoundID, 1, 1, 1, mLoopCount, 1);
		mPlaying = true;
	}

	public void stop() {
		if (mStreamID != 0) mSoundManager.getSoundPool().stop(mStreamID);
		mPlaying = false;
	}

	public void pause() {
		if (mStreamID != 0) mSoundManager.getSoundPool().pause(mStreamID);
		mPlaying = false;
	}

	public void resume() {
		if (mStreamID != 0) mSoundManager.getSoundPool().resume(mStreamID);
		mPlaying = mStreamID != 0;
	}

	/** True from play or resume until stop or pause (a stand-in cannot hear a sound end). */
	public boolean isPlaying() { return mPlaying; }
}
