/*
 * A centred text menu entry with a fixed ID that turns yellow when selected and white when not; it
 * is created at the origin, so the menu that holds it must position it.
 */
package com.pelmevex.hungrymonkey;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class MyTextMenuItem extends Text {
	final int mID;

	public MyTextMenuItem(final int pID, final Font pFont, final String pText) {
		super(0, 0, pFont, pText, HorizontalAlign.CENTER);
		mID = pID;
	}

	public int getID() {
		return mID;
	}

	public void onSelected() {
		setColor(1f, 1f, 0f);
	}

	public void onUnselected() {
		setColor(1f, 1f, 1f);
	}
}
