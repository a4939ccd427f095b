/*
 * Builds and drives the title screen: a HUD with a logo, an OpenFeint icon and sound and graphics
 * toggles, plus two text menus (main and difficulty), of which Start, Stop and the menu handlers
 * keep only one on screen. LoadResources must run before onLoadScene, because onLoadScene builds
 * its sprites from the static texture regions it fills. onLoadScene creates the four difficulty
 * levels against the shared game scene and a backdrop level for this screen, lays out the HUD and
 * builds both menus. Start and Stop show or hide the menus and the ad each time the scene is
 * entered or left. Item IDs arrive in onMenuItemClicked, where a difficulty choice hands its level
 * to the game scene and switches to it.
 */
package com.pelmevex.hungrymonkey;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.ui.Dashboard;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MainMenuScene extends MyScene implements IOnMyMenuItemClickListener, Scene.IOnAreaTouchListener {
	/**
	 * Main menu item IDs; the order items appear on screen comes from the AddStringItem calls in
	 * createMenuScene, not from these values.
	 */
	protected static final int MENU_START 				= 0;
	protected static final int MENU_ACHIEVEMENTS 		= MENU_START + 2;
	protected static final int MENU_LEADERBOARD 		= MENU_START + 1;
	protected static final int MENU_ABOUT				= MENU_START + 3;
	protected static final int MENU_HELP 				= MENU_START + 4;
	protected static final int MENU_QUIT 				= MENU_START + 5;
	
	/**
	 * Difficulty menu IDs start at 100 so they cannot collide with main menu IDs in the single
	 * switch of onMenuItemClicked.
	 */
	protected static final int MENU_EASY				= MENU_START + 100;
	protected static final int MENU_MEDIUM				= MENU_START + 101;
	protected static final int MENU_HARD				= MENU_START + 102;
	protected static final int MENU_CRAZY				= MENU_START + 103;
	protected static final int MENU_BACK				= MENU_START + 104;
	
    MyMenu mLevelMenu;
    MyMenu mMainMenu;
    
    public GameLevel mLevelEasy;
    public GameLevel mLevelMedium;
    public GameLevel mLevelHard;
    public GameLevel mLevelCrazy;
    public GameLevel mMainMenuLevel;
    
    Sprite mLogoSprite;
    Sprite mFeintSprite;
    TiledSprite mGfxSprite;
    TiledSprite mSoundSprite;
    
	/**
	 * Filled by LoadResources and read by onLoadScene; they stay null until LoadResources has run.
	 */
	public static TiledTextureRegion mSoundTextureRegion = null;
	public static TiledTextureRegion mGfxTextureRegion = null;
	
	public static TextureRegion mLogoTextureRegion = null;
	public static TextureRegion mFeintTextureRegion = null;
	
	/**
	 * Created on the first tap of the OpenFeint icon while OpenFeint is in use, then reused for
	 * later taps.
	 */
	QuestionPopup mOpenFeintPopup = null;
	final String mOpenFeintTxt = "OpenFeint is enabled";
	
    public MainMenuScene(HungryMonkey main) {
    	super(main);
	}
    
    public static void LoadResources(Context ctx, Engine engine) {
		mLogoTextureRegion = HungryMonkey.GetTexture(9);
		mFeintTextureRegion = HungryMonkey.GetTexture(12);
		
		mSoundTextureRegion = HungryMonkey.GetTiledTexture(18);
		mGfxTextureRegion = HungryMonkey.GetTiledTexture(8);
    }
    
    @Override
	public Scene onLoadScene() {
		super.onLoadScene();
		
		mLevelEasy = new GameLevelEasy(HungryMonkey.Instance().GetGameScene());
    	mLevelMedium = new GameLevelMedium(HungryMonkey.Instance().GetGameScene());
    	mLevelHard = new GameLevelHard(HungryMonkey.Instance().GetGameScene());
    	mLevelCrazy = new GameLevelCrazy(HungryMonkey.Instance().GetGameScene());
    	mMainMenuLevel = new GameLevelMainMenu(this);
    	
    	mLogoSprite = new Sprite(0,20, mLogoTextureRegion);
    	mLogoSprite.setScaleCenter(0,0);
    	mLogoSprite.setScale(HungryMonkey.sScaleFactor);
    	mHud.attachChild(mLogoSprite);
    	
    	// Bottom icon row: X starts a scaled 20 from the left edge, and Y puts the row 10 pixels
    	// above the camera bottom using the OpenFeint icon's scaled height; all three icons share
    	// this Y.
    	float X = HungryMonkey.ScaledDist(20.0f);
    	float Y = mCamera.getHeight() - HungryMonkey.ScaledDist(mFeintTextureRegion.getHeight()) - 10.0f;
    	mFeintSprite = new Sprite(X, Y, mFeintTextureRegion);
    	mFeintSprite.setScaleCenter(0,0);
    	mFeintSprite.setAlpha(0.5f);
    	mFeintSprite.setScale(HungryMonkey.sScaleFactor);
    	mHud.attachChild(mFeintSprite);
    	// Each icon advances X by its own scaled width plus a scaled gap of 20, so the icons sit
    	// side by side.
    	X += mFeintSprite.getWidthScaled();
    	
    	X += HungryMonkey.ScaledDist(20.0f);
    	mSoundSprite = new TiledSprite(X, Y, mSoundTextureRegion);
    	mSoundSprite.setScaleCenter(0,0);
    	mSoundSprite.setAlpha(0.5f);
    	mSoundSprite.setScale(HungryMonkey.sScaleFactor);
    	// Tile 0 means sounds on and tile 1 off; onAreaTouched flips the tile and writes back the
    	// setting with the same mapping.
    	mSoundSprite.setCurrentTileIndex(HungryMonkey.getSoundsEnable() ? 0 : 1);
    	mHud.attachChild(mSoundSprite);
    	X += mSoundSprite.getWidthScaled() ;
    	
    	X += HungryMonkey.ScaledDist(20.0f);
    	mGfxSprite = new TiledSprite(X, Y, mGfxTextureRegion);
    	mGfxSprite.setScaleCenter(0,0);
    	mGfxSprite.setAlpha(0.5f);
    	mGfxSprite.setScale(HungryMonkey.sScaleFactor);
    	// Tile 0 is shown when low graphics is on, tile 1 otherwise.
    	mGfxSprite.setCurrentTileIndex(HungryMonkey.getLowGFX() ? 0 : 1);
    	mHud.attachChild(mGfxSprite);
    	X += mGfxSprite.getWidthScaled() ;
    	
    	mHud.registerTouchArea(mFeintSprite);
    	mHud.registerTouchArea(mSoundSprite);
    	mHud.registerTouchArea(mGfxSprite);
    	// The HUD listener is set before any menu is shown, so MyMenu.ShowMenu saves it and
    	// forwards touches on these icons back here.
    	mHud.setOnAreaTouchListener(this);
    	
    	PrepareGame(mMainMenuLevel);
		
    	createMenuScene();
		return this;
	}
    
	public int getLogoHeight() {
		// Uses the unscaled height, giving the logo's bottom edge in pixels.
		return (int) (mLogoSprite.getY() + mLogoSprite.getHeight());
	}
    
	@Override
	public void Start() {
		super.Start();
		mMain.ShowAd(true);
		RepositionLogo();
		HungryMonkey.SetFPS(30);
		mLevelMenu.HideMenu();
		mMainMenu.ShowMenu();
		
		// One-shot timer: after one second it unregisters itself and asks about OpenFeint, passing
		// false here where a tap on an OpenFeint control passes true.
		mEngine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				HungryMonkey.Instance().AskUseOpenFeint(false);
			}
		}));
	}
   
	// Places the logo below the ad banner when one is loaded.
	public void RepositionLogo() {
    	float Y = 20.0f;
    	// The 20-pixel fallback matches where onLoadScene first placed the logo.
    	if ( mMain.isAdLoaded() )
    		Y = mMain.getAdViewH();
    	mLogoSprite.setPosition(0, Y);
	}
    
	@Override
	public void PrepareGame(GameLevel level) {
		super.PrepareGame(level);
	}
	
    @Override
    public void Stop() {
    	// Menus are hidden before super.Stop so each restores the touch listeners it replaced on
    	// the HUD.
    	mMainMenu.HideMenu();
    	mLevelMenu.HideMenu();
    	mMain.ShowAd(false);
    	super.Stop();
    }
    
    void StartGame(GameLevel level) {
    	// The game scene is prepared with the chosen level before SetNewScene switches to it.
    	mLevelMenu.HideMenu();
    	GameScene gameScene = HungryMonkey.Instance().GetGameScene();
    	gameScene.PrepareGame(level);
    	mMain.SetNewScene(gameScene);
    }
    
    
    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        // Only Back while the difficulty menu is visible is consumed, returning to the main menu;
        // any other key returns false so the caller handles it.
        if(pEvent.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch(pKeyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                	if ( mLevelMenu.isVisible() ) {
                		mLevelMenu.HideMenu();
                		mMainMenu.ShowMenu();
                		return true;
                	}
                    break;
            }
        }
        return false;
    }

    protected FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
    	final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    	layoutParams.gravity = Gravity.CENTER;
    	return layoutParams;
    }
	
	@Override
	public boolean onMenuItemClicked(MyTextMenuItem pMenuItem) {
		switch (pMenuItem.getID()) {
			case MENU_EASY: {
				StartGame(mLevelEasy);
				return true;
			}
			case MENU_MEDIUM: {
				StartGame(mLevelMedium);
				return true;
			}
			case MENU_HARD: {
				StartGame(mLevelHard);
				return true;
			}
			case MENU_CRAZY: {
				StartGame(mLevelCrazy);
				return true;
			}
			case MENU_BACK: {
				mLevelMenu.HideMenu();
	    		mMainMenu.ShowMenu();
				return true;
			}
			// The block has no return of its own; control leaves it and reaches the return true
			// that follows.
			case MENU_START: {
				mMainMenu.HideMenu();
				mLevelMenu.ShowMenu();
			}
			return true;
			case MENU_ACHIEVEMENTS:
				// While OpenFeint is not in use, the tap asks to enable it instead of opening the
				// dashboard; the leaderboard case below works the same way.
				if ( !HungryMonkey.gUseOpenFeint )
					HungryMonkey.Instance().AskUseOpenFeint(true);
				else
					Dashboard.openAchievements();
				return true;
			case MENU_LEADERBOARD:
				if ( !HungryMonkey.gUseOpenFeint )
					HungryMonkey.Instance().AskUseOpenFeint(true);
				else
					Dashboard.openLeaderboards();
				return true;
			case MENU_ABOUT:
				mMain.ShowAbout();
				return true;
			case MENU_HELP:
				mMain.ShowHelp();
				return true;
			case MENU_QUIT:
				// The engine is stopped before the activity is finished.
				mEngine.stop();
				mMain.finish();
				return true;
			default:
				return false;
		}
	}
    
	protected void createMenuScene() {
		mMainMenu = new MyMenu(mHud, this);
		mMainMenu.AddStringItem(MENU_START		, "Start Game");
		mMainMenu.AddStringItem(MENU_LEADERBOARD, "Leaderboards");
		mMainMenu.AddStringItem(MENU_ACHIEVEMENTS, "Achievements");
		mMainMenu.AddStringItem(MENU_HELP		, "Help");
		mMainMenu.AddStringItem(MENU_ABOUT		, "About");
		mMainMenu.AddStringItem(MENU_QUIT		, "Quit");
		
		mLevelMenu = new MyMenu(mHud, this);
		mLevelMenu.AddStringItem(MENU_EASY		, "Easy");
		mLevelMenu.AddStringItem(MENU_MEDIUM	, "Medium");
		mLevelMenu.AddStringItem(MENU_HARD		, "Hard");
		mLevelMenu.AddStringItem(MENU_CRAZY		, "Crazy!");
		mLevelMenu.AddStringItem(MENU_BACK		, "Back");
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Only touch-down reacts; the OpenFeint icon consumes it, while the sound and graphics
		// icons act and still return false.
		if (pSceneTouchEvent.isActionDown()) {
			if ( pTouchArea == mFeintSprite ) {
				if ( !HungryMonkey.gUseOpenFeint ) {
					HungryMonkey.Instance().AskUseOpenFeint(true);
				} else {
					if ( mOpenFeintPopup == null ) {
						mOpenFeintPopup = new QuestionPopup(mMain, mOpenFeintTxt, new IQuestionPopupListener() {
							@Override
							public void onPopupFinished(MyTextMenuItem pMenuItem) {
								// Choices are matched by their text, so these strings must equal
								// those passed to AddItems below; "Back" matches neither and just
								// closes.
								if ( pMenuItem.getText().equals("Open Dashboard") ) {
									Dashboard.open();
								} else if ( pMenuItem.getText().equals("Disable OpenFeint") ) {
									if ( OpenFeint.isUserLoggedIn() ) {
										OpenFeint.logoutUser();
									}
									OpenFeint.userDeclinedFeint();
									HungryMonkey.setOpenFeintSetting(0);
								}
							}
						});
						mOpenFeintPopup.AddItems(new String[] {"Open Dashboard", "Disable OpenFeint", "Back"});
					}
					mOpenFeintPopup.ShowPopup();
				}
				return true;
			} else if ( pTouchArea == mSoundSprite ) {
				// Example: with tile 0 (sounds on) the tile becomes 1 and setSoundsEnable receives
				// false; a second tap restores both.
				mSoundSprite.setCurrentTileIndex( mSoundSprite.getCurrentTileIndex() == 0 ? 1 : 0 );
				HungryMonkey.setSoundsEnable( mSoundSprite.getCurrentTileIndex() == 0 );
			} else if ( pTouchArea == mGfxSprite ) {
				mMain.AskChangeGFX();
			}
		}
		return false;
	}
}
