/*
 * Shows a question in its own scene, as a title above a MyMenu of answers, attached as the child
 * scene of the current scene's HUD. Items get their IDs from their order. A tap hides the popup
 * first and then hands the item to the listener, so the listener may open another popup or switch
 * scenes.
 */
package com.pelmevex.hungrymonkey;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.HorizontalAlign;

public class QuestionPopup implements IOnMyMenuItemClickListener {
	HungryMonkey mMain;
	IQuestionPopupListener mListener;
	Scene mScene = new Scene();
	Scene mOwner;
	MyMenu mMenu;

	public QuestionPopup(HungryMonkey main, String title, IQuestionPopupListener listener) {
		mMain = main;
		mListener = listener;
		Text titleText = new Text(0, 0, HungryMonkey.GetMenuFont(), title, HorizontalAlign.CENTER);
		titleText.setPosition(HungryMonkey.sScreenWidth / 2 - titleText.getWidth() / 2, HungryMonkey.ScaledDist(40));
		mScene.attachChild(titleText);
		mMenu = new MyMenu(mScene, this);
	}

	public void AddItems(String[] items) {
		for (int n = 0; n < items.length; n++)
			mMenu.AddStringItem(n, items[n]);
	}

	public void ShowPopup() {
		mOwner = mMain.GetCurrentScene().mHud;
		mOwner.setChildScene(mScene);
		mMenu.ShowMenu();
	}

	public void HidePopup() {
		mMenu.HideMenu();
		// Clears the HUD only if this popup is still its child scene, so a popup shown in the
		// meantime is left in place.
		if (mOwner != null && mOwner.getChildScene() == mScene) mOwner.clearChildScene();
		mOwner = null;
	}

	@Override
	public boolean onMenuItemClicked(MyTextMenuItem pMenuItem) {
		HidePopup();
		mListener.onPopupFinished(pMenuItem);
		return true;
	}
}
