// Stand-in for the AndEngine (GLES1) game engine: keeps and runs the scene graph, draws nothing.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class ChangeableText extends Text {
	final int mMaximumLength;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pMaximumLength) {
		super(pX, pY, pFont, pText, HorizontalAlign.LEFT);
		mMaximumLength = pMaximumLength;
	}

	public void setText(final String pText) {
		updateText(pText.length() > mMaximumLength ? pText.substring(0, mMaximumLength) : pText);
	}
}
