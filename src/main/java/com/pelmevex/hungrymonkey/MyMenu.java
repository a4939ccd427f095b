/*
 * Vertical text menu laid on a parent scene. Items are added hidden; ShowMenu attaches, positions
 * and registers them and installs this menu as the scene's area and scene touch listener, saving
 * the previous ones, and HideMenu reverses that. While shown, touch-down or move on an item
 * highlights it, and lifting over the same highlighted item fires the click listener. Touches on
 * other areas and all scene touches are passed on to the saved listeners. Items are stacked top to
 * bottom, centered horizontally, with a scaled spacing between them.
 */
package com.pelmevex.hungrymonkey;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SingleValueSpanEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MyMenu implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener {
	// Fades the alpha of all items of the menu together.
	public class MyMenuAlphaModifier extends SingleValueSpanEntityModifier {
		MyMenu mMenu;
		
		public MyMenuAlphaModifier(MyMenu menu, final float pDuration, final float pAlphaFrom, final float pAlphaTo) {
			this(menu, pDuration, pAlphaFrom, pAlphaTo, null, IEaseFunction.DEFAULT);
		}

		public MyMenuAlphaModifier(MyMenu menu, final float pDuration, final float pAlphaFrom, final float pAlphaTo, final IEntityModifier.IEntityModifierListener pEntityModifierListener) {
			super(pDuration, pAlphaFrom, pAlphaTo, pEntityModifierListener, IEaseFunction.DEFAULT);
			mMenu = menu;
		}

		public MyMenuAlphaModifier(MyMenu menu, final float pDuration, final float pAlphaFrom, final float pAlphaTo, final IEntityModifier.IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
			super(pDuration, pAlphaFrom, pAlphaTo, pEntityModifierListener, pEaseFunction);
			mMenu = menu;
		}

		protected MyMenuAlphaModifier(final MyMenuAlphaModifier pAlphaModifier) {
			super(pAlphaModifier);
			mMenu = pAlphaModifier.mMenu;
		}

		@Override
		public MyMenuAlphaModifier clone() {
			return new MyMenuAlphaModifier(this);
		}

		@Override
		protected void onSetInitialValue(final IEntity pEntity, final float pAlpha) {
			// The entity the modifier runs on is ignored; the alpha goes to every item of the menu
			// instead.
			for (int n=0; n<mMenu.mItems.size(); n++) {
				final MyTextMenuItem item = mMenu.mItems.get(n);
				item.setAlpha(pAlpha);
			}

		}

		@Override
		protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pAlpha) {
			for (int n=0; n<mMenu.mItems.size(); n++) {
				final MyTextMenuItem item = mMenu.mItems.get(n);
				item.setAlpha(pAlpha);
			}
		}
	}
    
	/**
	 * Item highlighted since touch-down or move; null when none, and reset on click, cancel, scene
	 * touch, show and hide.
	 */
	MyTextMenuItem mSelectedMenuItem = null;
    ArrayList<MyTextMenuItem> mItems = new ArrayList<MyTextMenuItem>();
	Scene mParent;
	/**
	 * The parent's listeners captured by ShowMenu and put back by HideMenu; either may be null, in
	 * which case forwarded touches return false.
	 */
	Scene.IOnAreaTouchListener oldIOnAreaTouchListener;
	Scene.IOnSceneTouchListener oldIOnSceneTouchListener;
	Font mFont;
	boolean mIsVisible = false;
	public HorizontalAlign mAlign = HorizontalAlign.CENTER;
	/**
	 * -1 means no forced top; any other value overrides the alignment-derived Y.
	 */
	public float mForcedY = -1;
	
	private IOnMyMenuItemClickListener mOnMenuItemClickListener;
	float mSpacing = 10;
	
    public MyMenu(final Scene parent, final IOnMyMenuItemClickListener pOnMenuItemClickListener) {
    	super();
    	mParent = parent;
    	this.mOnMenuItemClickListener = pOnMenuItemClickListener;
    	SetSpacing(10);
    	mFont = HungryMonkey.GetMenuFont();

    	SetSpacing(10);
    }
    
    /**
     * Returning false makes show and hide act at once and skips both fade branches; a subclass can
     * override it to enable the fade.
     */
    boolean animate() { return false; }
    
    public ArrayList<MyTextMenuItem> GetItems() {
    	return mItems;
    }
    
    /**
     * Detaches and unregisters every item and empties the list; it does not change mIsVisible or
     * the installed listeners.
     */
    public void Clear() {
    	for (int n=0; n<mItems.size(); n++) {
    		MyTextMenuItem item = mItems.get(n);
    		item.reset();
    		item.detachSelf();
    		mParent.unregisterTouchArea(item);
    	}
    	mItems.clear();
    }
    
    public void SetSpacing(float spacing) {
    	// Stored already scaled, so layout code adds it directly to pixel positions.
    	mSpacing = HungryMonkey.ScaledDist(spacing);
    }
    
    public void SetFont(Font font) {
    	mFont = font;
    }
    
    public boolean isVisible() {
    	return mIsVisible;
    }
    
    public MyTextMenuItem AddStringItem(final int pID, final String pText) {
    	MyTextMenuItem menuItem = new MyTextMenuItem(pID, mFont, pText);
		// The new item has no parent and stays hidden until ShowMenu attaches and places it.
		menuItem.setParent(null);
		menuItem.setVisible(false);
    	mItems.add(menuItem);
    	return menuItem;
    }
    
    /**
     * Sums item heights with one spacing between neighbours: three items of height 40 with spacing
     * 10 give 120 + 30 - 10 = 140. An empty menu yields -mSpacing.
     */
    float CalcHeight() {
    	float Y = 0;
    	for (int n=0; n<mItems.size(); n++) {
    		MyTextMenuItem item = mItems.get(n);
    		Y += item.getHeight();
    		Y += mSpacing;
    	}
    	Y -= mSpacing;
    	return Y;
    }
    
    /**
     * Repositions items without attaching them, registering touch areas or touching listeners;
     * ShowMenu uses it when the menu is already visible.
     */
    void ReLayout() {
    	float menuH = CalcHeight();
    	float X = HungryMonkey.sScreenWidth / 2.0f;
    	float Y = HungryMonkey.sScreenHeight / 2.0f - menuH / 2;
    	
    	// The horizontal align value picks vertical placement: LEFT pins the top at one spacing,
    	// RIGHT pins the bottom one spacing above the screen edge. With a 480-pixel screen, menu
    	// height 140 and spacing 10, the default Y is 170 and RIGHT gives 330.
    	if ( mAlign == HorizontalAlign.LEFT )
    		Y = mSpacing;
    	else if ( mAlign == HorizontalAlign.RIGHT )
    		Y = HungryMonkey.sScreenHeight - menuH - mSpacing;
    	if ( mForcedY != -1 )
    		Y = mForcedY;
    	
    	for (int n=0; n<mItems.size(); n++) {
    		MyTextMenuItem item = mItems.get(n);
    		// Each item is centered on the screen's middle X using its own width.
    		item.setPosition(X - item.getWidth()/2, Y);
    		item.setVisible(true);
    		Y += item.getHeight();
    		Y += mSpacing;
    	}
    }
    
    public void ShowMenu() {
    	// Returning early also keeps a second ShowMenu from saving this menu as its own previous
    	// listener.
    	if ( mIsVisible ) {
    		ReLayout();
    		return;
    	}
    	
    	float menuH = CalcHeight();
    	float X = HungryMonkey.sScreenWidth / 2.0f;
    	float Y = HungryMonkey.sScreenHeight / 2.0f - menuH / 2;
    	if ( mAlign == HorizontalAlign.LEFT )
    		Y = mSpacing;
    	else if ( mAlign == HorizontalAlign.RIGHT )
    		Y = HungryMonkey.sScreenHeight - menuH - mSpacing;
    	if ( mForcedY != -1 )
    		Y = mForcedY;
    	
    	for (int n=0; n<mItems.size(); n++) {
    		MyTextMenuItem item = mItems.get(n);
    		item.reset();
    		// Items are re-attached only when their parent differs, so repeated shows never attach
    		// an item twice.
    		if ( item.getParent() != mParent ) {
    			item.detachSelf();
    			mParent.attachChild(item);
    		}
    		item.setPosition(X - item.getWidth()/2, Y);
    		item.setVisible(true);
    		mParent.registerTouchArea(item);
    		Y += item.getHeight();
    		Y += mSpacing;
    	}
    	
		oldIOnSceneTouchListener = mParent.getOnSceneTouchListener();
		oldIOnAreaTouchListener = mParent.getOnAreaTouchListener();
		mParent.setOnSceneTouchListener(this);
		mParent.setOnAreaTouchListener(this);
       	mSelectedMenuItem = null;
       	mIsVisible = true;
       	
       	if ( animate() )
       		mParent.registerEntityModifier(new MyMenuAlphaModifier(this, 0.3f, 0.0f, 1.0f));
    }
    
    public void HideMenu() {
    	if ( !mIsVisible )
    		return;
       	mIsVisible = false;
       	mSelectedMenuItem = null;
		// Menus sharing a parent behave like a stack: each restores what was installed when it was
		// shown, so hiding in a different order than showing would leave a hidden menu's listener
		// installed.
		mParent.setOnSceneTouchListener(oldIOnSceneTouchListener);
		mParent.setOnAreaTouchListener(oldIOnAreaTouchListener);
    	for (int n=0; n<mItems.size(); n++) {
    		MyTextMenuItem item = mItems.get(n);
    		mParent.unregisterTouchArea(item);
        	// Without animation every item is cleared, reset and hidden right away.
        	if ( !animate() ) {
        		item.clearEntityModifiers();
        		item.reset();
        		item.setVisible(false);
        	}
    	}
    	
    	if ( animate() ) {
			IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pEntity) {
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pEntity) {
					for (int n=0; n<mItems.size(); n++) {
			    		MyTextMenuItem item = mItems.get(n);
			    		item.clearEntityModifiers();
			    		item.reset();
			    		item.setVisible(false);
			    	}
				}};
    		// Fades all items from 1 to 0 over 0.3 seconds and hides them only when the fade
    		// finishes.
    		mParent.registerEntityModifier(new MyMenuAlphaModifier(this, 0.3f, 1.0f, 0.0f, listener));
    	}
    }
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (mIsVisible && pTouchArea instanceof MyTextMenuItem) {
			final MyTextMenuItem menuItem = (MyTextMenuItem)pTouchArea;
			// An item belonging to another menu is passed to the saved listener rather than
			// handled here.
			if ( !mItems.contains(menuItem) ) {
				return (oldIOnAreaTouchListener == null) ? false : oldIOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			
			switch (pSceneTouchEvent.getAction()) { 
				case TouchEvent.ACTION_DOWN: 
				case TouchEvent.ACTION_MOVE:
					// Sliding the finger onto another item moves the highlight to it.
					if (mSelectedMenuItem != menuItem) {
						if(this.mSelectedMenuItem != null) {
							this.mSelectedMenuItem.onUnselected();
						}
						this.mSelectedMenuItem = menuItem;
						this.mSelectedMenuItem.onSelected();
					}
					break;
				case TouchEvent.ACTION_UP:
					// The click fires only when the finger lifts over the item that is
					// highlighted; the listener's result is returned.
					if(this.mOnMenuItemClickListener != null && mSelectedMenuItem == menuItem) {
						menuItem.onUnselected();
						boolean res = mOnMenuItemClickListener.onMenuItemClicked(menuItem);
						mSelectedMenuItem = null;
						return res;
					}
					break;
				case TouchEvent.ACTION_CANCEL:
					if (mSelectedMenuItem == menuItem)
						menuItem.onUnselected();
					mSelectedMenuItem = null;
					break;
			}
			// Every other touch on one of this menu's items is consumed.
			return true;
		} else {
			return (oldIOnAreaTouchListener == null) ? false : oldIOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// A scene touch that no area consumed clears the highlight before being forwarded.
		if(this.mSelectedMenuItem != null) {
			this.mSelectedMenuItem.onUnselected();
			this.mSelectedMenuItem = null;
		}
		return (oldIOnSceneTouchListener == null) ? false : oldIOnSceneTouchListener.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
}
