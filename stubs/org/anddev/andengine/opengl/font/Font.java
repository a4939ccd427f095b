// Stand-in for the AndEngine (GLES1) game engine: keeps and runs the scene graph, draws nothing.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	final Paint mPaint = new Paint();
	final float mSize;

	public Font(final Typeface pTypeface, final float pSize, final int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setColor(pColor);
		mSize = pSize;
	}

	public float getLineHeight() { return mSize; }
	public float getStringWidth(final String pText) { return mPaint.measureText(pText); }
}
