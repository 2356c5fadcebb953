/*
 * A level-select title screen drawn over a slowly orbiting 3D world. onEnter builds the world,
 * loads the interface images and sets up a menu with a back button and two entries; update runs
 * once per frame, advancing a small state machine, drawing the world and then the interface, and
 * reading keys. One countdown timer paces all input, so most accepted keys block further input for
 * about a second. Outside the menu, left and right cycle through seven levels and fire opens the
 * menu, but only for an unlocked level; pause and resume freeze updates and music.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class TitleScreen extends Screen
{
	private boolean running;
	
	/**
	 * lastTime and previousTime are the clock readings of the current and previous update; elapsed
	 * is their difference in milliseconds and is taken off timer and introTimer.
	 */
	private long lastTime;
	private long previousTime;
	private long elapsed;
	private long timer;
	
	private Image scrollHandleImage;
	private Image backImage;
	private Image playImage;
	
	/**
	 * 0 is idle; 2 advances through 3 and 1 back to 0 within one update and reloads the level; a
	 * menu choice sets 4 and the 0x4000 key bit outside the menu sets 5.
	 */
	private short state = 0;
	
	private World world;
	
	private String titleText;
	
	/**
	 * True when the current level is below Game.unlockedLevels; it gates the play icon and opening
	 * the menu, and a lock image is shown otherwise.
	 */
	private boolean unlocked;
	private Image lockImage;
	
	private MenuController menuController;
	private boolean inMenu;
	private boolean paused = false;
	
	private Image topBarImage;
	private Image bottomBarImage;
	
	/**
	 * Milliseconds left for the two hint texts: 2000 for a locked level, 0 for an unlocked one.
	 */
	private long introTimer;
	
	private SceneManager sceneManager;
	private Renderer renderTarget;
	private Resources resources;
	
	public final void onEnter() 
	{
		this.elapsed = 0;
		this.lastTime = this.previousTime = System.currentTimeMillis();
		this.state = 0;
		
		new Preloader();
		
		this.titleText = Game.texts.getText(37).toUpperCase();
		// With unlockedLevels 3, levels 0 to 2 count as unlocked and level 3 or higher as locked.
		if(Game.currentLevel < Game.unlockedLevels)
		{
			this.unlocked = true;
			this.introTimer = 0;
		} else
		{
			this.unlocked = false;
			this.introTimer = 2000;
		}
		
		// All engine and image setup is in one try: an exception prints its stack trace and
		// onEnter carries on with whatever fields were set before it.
		try 
		{
			Engine3D.setEnabled(false);
			Engine3D.renderer.setViewport(0,0,0,0,0);
			Engine3D.renderer.setClearColor(0x000000);
			Engine3D.camera.setPosition(0,0,-110);
			
			this.world = World.create(Game.screenWidth,Game.screenHeight,512,5,8192);
			this.sceneManager = new SceneManager();
			this.sceneManager.setWorld(this.world);
			this.renderTarget = new MeshRenderer(Engine3D.camera,this.world);
			this.sceneManager.setRenderTarget(this.renderTarget);
			
			Game.worldRenderer.setWorld(this.world);
			this.scrollHandleImage = ImageLoader.loadImage("/content/interface/soft_scroll_h.png");
			this.backImage = ImageLoader.loadImage("/content/interface/soft_back.png");
			this.playImage = ImageLoader.loadImage("/content/interface/soft_play.png");
			this.lockImage = ImageLoader.loadImage("/content/interface/schloss.png");
			// Each bar is loaded once only to read its height, then loaded again scaled to the
			// screen width at that height.
			this.topBarImage = ImageLoader.createImage("/content/interface/balken_oben.png");
			this.bottomBarImage = ImageLoader.loadImage("/content/interface/balken_unten.png");
			this.topBarImage = ImageLoader.loadScaledImage("/content/interface/balken_oben.png",Game.screenWidth,topBarImage.getHeight());
			this.bottomBarImage = ImageLoader.loadScaledImage("/content/interface/balken_unten.png",Game.screenWidth,bottomBarImage.getHeight());
			
		} catch(Exception e) { e.printStackTrace(); }
		
		this.menuController = new MenuController();
		MenuContainer container = new MenuContainer();
		
		// The back button only leaves menu mode; it does not leave the screen.
		container.add(new Button(Game.graphics,"/content/interface/soft_back.png",5,
				Game.screenHeight-19,(short)0,new ButtonListener()
		{
			public final void onClick()
			{
				inMenu = false;
			}

			public final boolean isEnabled() {
				return true;
			}
		}));
		
		Widget menu = new Menu(Game.menuSettings,10,Game.screenWidth,Game.screenHeight,Game.graphics);
		// The two entries differ only in the fromMenu value they store before setting state 4.
		menu.add(new MenuItem(Game.texts,28,Game.graphics,new ButtonListener()
		{
			private boolean fromMenu = false;
			
			public final void onClick() 
			{
				GameFlags.fromMenu = fromMenu;
				state = 4;
			}

			public final boolean isEnabled() {
				return true;
			}
		}));
		
		menu.add(new MenuItem(Game.texts,27,Game.graphics,new ButtonListener()
		{
			private boolean fromMenu = true;
			
			public final void onClick() 
			{
				GameFlags.fromMenu = fromMenu;
				state = 4;
			}

			public final boolean isEnabled() {
				return true;
			}
		}));
		
		container.add(menu);
		
		menuController.setContainer(container);
		menuController.activate();
		this.inMenu = false;
    // The menu starts closed, and timer 1000 blocks input for roughly the first second.
    timer = 1000L;
		GameFlags.locked = false;
		this.running = true;
	}
	
	/**
	 * Resets the engine and works out unlocked and introTimer again for the newly chosen level, by
	 * the same rule as onEnter.
	 */
	private void refreshSave()
	{
		Engine3D.reset();
		
		Engine3D.setEnabled(false);
		Engine3D.renderer.setViewport(0,0,0,0,0);
		Engine3D.renderer.setClearColor(0x000000);
				
		if(Game.currentLevel < Game.unlockedLevels)
		{
			this.unlocked = true;
			this.introTimer = 0;
		} else
		{
			this.unlocked = false;
			this.introTimer = 2000;
		}
	}
	
	/**
	 * Drops the image references before asking for garbage collection; isRunning then reports
	 * false.
	 */
	public final void release() 
	{
		Engine3D.reset();
		
		this.playImage = null;
		this.backImage = null;
		this.scrollHandleImage = null;
		this.lockImage = null;
		this.bottomBarImage = null;
		this.topBarImage = null;
		System.gc();
		this.running = false;
	}
	
	public final boolean isRunning() {
		return this.running;
	}
	
	public final void update(final int keys) 
	{
		// elapsed is measured on every call, but while paused or not running nothing else happens.
		this.previousTime = this.lastTime;
		this.lastTime = System.currentTimeMillis();
		this.elapsed = this.lastTime-this.previousTime;
		if(this.paused) previousTime = lastTime;
		if(!this.running) return;
		if(this.paused) return;
		
		// At 40 ms per frame a timer of 1000 goes below zero after 26 frames (1000 - 26*40 = -40).
		this.timer -= this.elapsed;
		
		// A level change set state 2 in an earlier update, and here it runs through 3, 1 and 0 in
		// one call: refreshSave, renderer time back to 0, then idle again.
		if(this.state == 2) this.state = 3;
		if(this.state == 3)
		{
		  this.refreshSave();
		  Engine3D.renderer.setTime(0L);
		  this.state = 1;
		}
		if(this.state == 1) this.state = 0;
		
		this.renderWorld();
		this.renderUi();
		
		// Down and up move the menu selection and restart the cooldown; fire confirms without
		// restarting it.
		if(this.inMenu)
		{
			if((keys & Game.keyDown) != 0) 
	    {
				if(this.timer < 0)
				{
					this.menuController.next();
					this.timer = 1000L;
				}
			}
	    
	    if((keys & Game.keyUp) != 0)
	    {
	    	if(this.timer < 0)
			{
	    		this.menuController.previous();
	    		this.timer = 1000L;
			}
	    }
	    
	    if((keys & GameCanvas.FIRE_PRESSED) != 0 && this.timer < 0)
	    	this.menuController.confirm();
	    
	    // The 0x4000 key bit opens menu entry 0 and restarts the cooldown.
	    if((keys & 0x4000) != 0 && this.timer < 0)
	    {
	    	this.menuController.open((short)0);
	    	this.timer = 1000L;
	    }
	    
	    
	    // Once a menu entry set state 4, a sound is picked by Game.selection (clip 0 for 0, clip 5
	    // for 1, none otherwise) and the update ends.
	    if(this.state == 4)
	    {
	    	if(Game.selection == 0)
	    	{
	    		Game.soundManager.play(Game.soundClips[0]);
	    	} else if(Game.selection == 1)
	    	{
	    		Game.soundManager.play(Game.soundClips[5]);
	    	}
	    	return;
	    }
		} else
		{
			// Level changes need state 0 and an expired timer; levels wrap, 0 going back to 6 and
			// 6 forward to 0, and state 2 triggers the reload on the next update.
			if((keys & Game.keyLeft) != 0 && this.timer < 0 && this.state == 0)
			{
				this.timer = 1000L;
				this.state = 2;
				Game.currentLevel--;
				if(Game.currentLevel < 0)
					Game.currentLevel = 6;
			}
			
			if((keys & Game.keyRight) != 0 && this.timer < 0 && this.state == 0)
			{
				this.timer = 1000L;
				this.state = 2;
				Game.currentLevel++;
				if(Game.currentLevel >= 7)
					Game.currentLevel = 0;
			}
			
			// Fire or the 0x2000 key bit opens the menu on its second entry, but only for an
			// unlocked level.
			if(((keys & GameCanvas.FIRE_PRESSED) != 0 || (keys & 0x2000) != 0) && this.timer < 0 && this.unlocked)
			{
				this.timer = 1000L;
				this.inMenu = true;
				this.menuController.select(1);
		    }
			
			// State 5 plays clip 4 when Game.selection is 0 and clip 1 otherwise, then ends the
			// update.
			if((keys & 0x4000) != 0 && this.timer < 0)
				state = 5;
			
			if(this.state == 5)
			{
				if(Game.selection == 0)
				{
					Game.soundManager.play(Game.soundClips[4]);
				} else
				{
					Game.soundManager.play(Game.soundClips[1]);
				}
				return;
			}
		}
	}
	
	/**
	 * Fills the screen with dark grey and clears the 3D renderer before the world and its overlay
	 * are drawn.
	 */
	private void renderWorld()
	{
		Game.graphics.setColor(0x222222);
		Game.graphics.fillRect(0,0,Game.screenWidth,Game.screenHeight);
		Engine3D.renderer.clear();
	  
		// The camera's x and z follow sin and cos of the current time divided by 8, so the view
		// circles at height 100.
		world.setCameraPosition(TrigTable.sin((int)lastTime)>>3,100,TrigTable.cos((int)lastTime)>>3);
	    
		Game.worldRenderer.setClock(Engine3D.clock);
		Game.worldRenderer.setResources(this.resources);
		Game.uiRenderer.setGraphics(Game.graphics);
	    		
		Game.worldRenderer.render();
		Game.uiRenderer.render();
	}
	
	/**
	 * Draws the bars, title, soft-key icons, level name and either the menu or the hint text, on
	 * top of the world.
	 */
	private void renderUi()
	{
		TextRenderer.setScheme(2);
	    
		final int titleWidth = TextRenderer.getTextWidth(this.titleText);
	    
		Game.graphics.setColor(0xffffff);
		
		Game.graphics.drawImage(this.topBarImage,0,0,0);
		Game.graphics.drawImage(this.bottomBarImage,0,Game.screenHeight - bottomBarImage.getHeight(),0);
		
		if(this.state != 4)
		{
			// Centred title: with a 176-pixel screen and a 60-pixel title, x is 88-30 = 58; the
			// rounded frame starts 3 pixels further left and is 4 pixels wider than the text.
			TextRenderer.drawLeft(this.titleText,(Game.screenWidth>>1)-(titleWidth>>1),(Game.titleAreaHeight>>1)+5-(TextRenderer.getLineHeight()>>1));
			Game.graphics.setColor(0x888888);
			Game.graphics.drawRoundRect((Game.screenWidth>>1)-(titleWidth>>1)-3,(Game.titleAreaHeight>>1)+7-(TextRenderer.getLineHeight()>>1),titleWidth+4,TextRenderer.getLineHeight(),2,2);
		}
		
	    // Outside the menu: back and scroll icons along the bottom, then play at the right for an
	    // unlocked level or a lock in the screen centre, with the level name 48 pixels above the
	    // bottom.
	    if(!this.inMenu)
	    {
	    	Game.graphics.drawImage(this.backImage,5,Game.screenHeight-5,Graphics.BOTTOM | Graphics.LEFT);
	    	Game.graphics.drawImage(this.scrollHandleImage,Game.screenWidth>>1,Game.screenHeight-5,Graphics.BOTTOM | Graphics.HCENTER);
	    	if(this.unlocked)
	    		Game.graphics.drawImage(this.playImage,Game.screenWidth-5,Game.screenHeight-5,Graphics.BOTTOM | Graphics.RIGHT);
	    	else
	    		Game.graphics.drawImage(this.lockImage,(Game.screenWidth>>1)-(lockImage.getWidth()>>1),(Game.screenHeight>>1)-(lockImage.getHeight()>>1),0);
	    	TextRenderer.setScheme(1);
	    	TextRenderer.drawLeft(Game.levelNames[Game.currentLevel],10,Game.screenHeight-24-24);
	    }
	    
	    // The hint texts and their countdown only run while the menu is not shown: 2000 ms at 50
	    // ms per frame lasts 40 frames.
	    if(this.inMenu && this.state != 4)
	    {
	    	this.menuController.draw();
	    } else if(this.introTimer > 0)
	    {
	    	TextDrawer.draw(Game.texts.getText(38),0,-(TextRenderer.getLineHeight()>>1),0xfff000);
	    	TextDrawer.draw(Game.texts.getText(39),0,(TextRenderer.getLineHeight()>>1),0xfff000);
	    	introTimer -= elapsed;
	    }
	}
	
	public final void pause()
	{
		this.paused = true;
		Game.music.pause();
	}
	
	/**
	 * The 2000 ms cooldown blocks input for about two seconds after resuming, and resetting
	 * lastTime leaves the paused time out of the next elapsed.
	 */
	public final void resume()
	{
		this.timer = 2000;
		this.lastTime = System.currentTimeMillis();
		this.paused = false;
		Game.music.resume();
	}
}
