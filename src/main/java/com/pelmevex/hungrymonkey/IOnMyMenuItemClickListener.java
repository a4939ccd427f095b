/*
 * Called with a tapped menu item; QuestionPopup returns true after handling it.
 */
package com.pelmevex.hungrymonkey;

public interface IOnMyMenuItemClickListener {
	boolean onMenuItemClicked(MyTextMenuItem pMenuItem);
}
