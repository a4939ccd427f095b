// Stand-in for the AndEngine (GLES1) game engine: keeps and runs the scene graph, draws nothing.
package org.anddev.andengine.audio.sound;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {
	final SoundPool mSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);

	public SoundPool getSoundPool() { return mSoundPool; }
}
