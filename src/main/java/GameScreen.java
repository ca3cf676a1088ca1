/*
 * Runs a zombie-shooting game on a full-screen game canvas. The run() thread steps a state machine
 * held in screenState (logo, splash, menu, instructions, game), paint() draws whatever the current
 * state shows, and keyPressed() switches states, shoots, reloads and pauses. During play,
 * resetLevel() builds each level, the loop moves zombies, applies trashcan and wall damage and
 * resolves hits, and drawGame() renders the scene and HUD. Two timers, with 1000 ms and 100 ms
 * periods, are handed this canvas. Record stores keep the saved game, the coins carried between
 * levels and finish times.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class GameScreen extends GameCanvas implements Runnable{
	
	/**
	 * Read by the run() thread and written from key and paint callbacks, hence volatile. Values
	 * used: 1 continue, 2 instructions, 3 help, 4 sound, 5 about, 6 high scores, 7 exit, 8 logo, 9
	 * menu, 10 splash, 15 game. Menu rows 1 to 7 map directly onto states 1 to 7.
	 */
	public volatile int screenState;
	private EMidlet midlet;
	private Player menuPlayer=null;
	private Player reloadPlayer=null;
	private RecordStoreManager recordStore;
	/**
	 * sampleScores holds the saved game as three records in the order level, life, coins.
	 * powerScores holds the carried coin count in element 0. highScores is filled only while the
	 * high-score screen draws.
	 */
	private Vector sampleScores,powerScores,highScores;
	private Timer secondTimer;
	private TimerTask secondTask;
	/**
	 * Only the length (7) is used: paint() draws one image per row, and row 0 is drawn only when a
	 * game can be continued.
	 */
	private String menuItems[]={
			"continue"
			,"newgame"
			,"help"
			,"sound"
			,"about"
			,"highscore"
			,"exit"
	};
	private Image yesImage,noImage,vol0Image,vol1Image;
	private Sprite thunderSprite;
	private int menuY,menuX;
	int level;
	private int menuSelection,menuSpacing;
	int secondsElapsed;
	/**
	 * volumeLevel runs from 0 to 5 and is applied as volumeLevel*20, so 5 gives VolumeControl
	 * level 100 and 0 is silent. hitThreshold is the hit count that kills a zombie.
	 */
	private int volumeLevel=5,hitThreshold;
	private boolean soundOn=true;
	boolean paused;
	volatile boolean suspended;
	private boolean confirm,running=true;
	private VolumeControl menuVolume,reloadVolume,shootVolume,hitVolume;
	private Image tankImage=null,lifeImage,life1Image,reloadImage,helpImage;
	private Sprite zombieSprite=null,trashcanSprite=null,wallSprite=null,gunpointSprite=null,heroSprite;
	private Random random;
	private Timer levelTimer;
	private TimerTask levelTask;
	private Graphics canvasGraphics;
	private Player shootPlayer=null,hitPlayer=null;
	private int hitCount;
	/**
	 * Kills still needed to finish the level. resetLevel() sets it from the level, and the game
	 * loop ends the level when it reaches 0.
	 */
	int zombiesLeft=20;
	private int health=100; // trashcan health
	int respawnDelay=15;		// delay before the next zombie respawns
	private int life=3;		//hero lives
	private int wallHealth=20;  // wall health in level 7
	/**
	 * Count of zombie placements so far, initial spawns included. Respawning stops once it passes
	 * spawnLimit.
	 */
	private int spawnedZombies;
	private int zombieImageIndex;	// index of the zombie image to load
	/**
	 * resetLevel() always sets it to zombiesLeft minus one, so the number of placements equals the
	 * number of kills required. zombiesLeft==spawnLimit+1 therefore means no zombie has been
	 * killed yet.
	 */
	int spawnLimit;
	private int minutes,hours;
	/**
	 * These tick counters, together with animTick, shootDuration, secondsElapsed, reloadTimer and
	 * hideTimer, are never incremented in this class. Code here only compares them against
	 * thresholds and resets them after acting.
	 */
	int damageTimer;
	int wallDamageTimer;
	int moveTick;
	int attackTick;
	int thunderTicks;
	int arrowTicks;
	private int trashcanAttackers;	// zombies attacking the trashcan
	private int wallAttackers;	// zombies attacking the wall
	private int soundPlayed;
	Vector zombies=null;
	/**
	 * Per-slot flags parallel to the zombies vector, where index i is zombies.elementAt(i). Only
	 * the first seven slots ever hold a sprite, so index 10 stays free to act as the "coin gone"
	 * marker.
	 */
	boolean zombieAlive[]={true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,
			true,true,true};
	private boolean zombieAttacking[]={false,false,false,false,false,false,false,false,false,false,
			false,false,false,false,false,false,false,false,false};
	boolean shooting,reloading;
	/**
	 * These starting values are replaced in resetLevel() before any respawn reads them.
	 */
	private int spawnX[]={this.getWidth(),
						3*this.getWidth()/4,
						this.getWidth()/2,
						this.getWidth()/2+50,
						this.getWidth()/2+110,
						this.getWidth()/2+160,
						this.getWidth()/2+210};
	private int spawnY=0;
	/**
	 * Lane multiplier per spawn slot. spawnZombie(i) offsets slot i by 50*laneNums[i] to the right
	 * and 20*laneNums[i] upward, so slots with larger lane numbers start farther off-screen and
	 * arrive later.
	 */
	private int laneNums[]={0,7,2,6,8,5,3,1,4};
	private int xCords[]={this.getWidth(),5*this.getWidth()/4,3*this.getWidth()/2,2*this.getWidth()};
	private int yCords[]={this.getHeight()/3,this.getHeight()/3};
	/**
	 * Frame heights, and for 45 also a frame width, of the zombie images. The code tells zombie
	 * kinds apart by comparing sprite getHeight()/getWidth() with these entries. The kind sets
	 * speed, hit zones and coin offset, and on level 7 whether the zombie attacks the wall
	 * (height[0]).
	 */
	private int height[]={55,54,56,48,45};
	private Font font=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	private int bullets;
	int reloadTimer;
	int hideTimer;
	private Image bulletImage;
	/**
	 * goldZombieIndex is the slot carrying the gold coin: 0 while none has been picked and 10 once
	 * the coin is gone. goldAppearsAt is the zombiesLeft value at which the coin appears.
	 * introState 0 runs the opening aim animation and 1 enables play.
	 */
	private int menuDrawn,goldZombieIndex,goldAppearsAt,coins,introState;
	int animTick;
	private int coinHitCount;
	int shootDuration;
	/**
	 * Candidate goldAppearsAt values; resetLevel() picks one of the four at random.
	 */
	private int[] goldPositions;
	boolean waveActive;
	private Image wave1Image,wave2Image,wave3Image;
	private Sprite waveSprite,arrowSprite;
	private Sprite aimingSprite,coinSprites[];
	private int aimX,aimY;
	/**
	 * Loads images, sounds and the saved game before calling resetLevel() and starting the thread,
	 * so run() never sees unbuilt sprites or zombies. The thread begins on the logo state (8).
	 */
	protected GameScreen(EMidlet midlet) { //constructor of class
		super(false);
		goldZombieIndex=0;
		goldAppearsAt=0;
		coins=0;
		introState=0;
		goldPositions=new int[]{10,8,15,20};
		coinSprites=new Sprite[]{null,null};
		this.midlet=midlet;
		setFullScreenMode(true);
		random=new Random();
		// Off-screen buffer of this GameCanvas. The run() thread draws on it directly, outside
		// paint(), through drawGame() and drawLevelComplete().
		canvasGraphics=getGraphics();
		screenState=8;
		level=1;	
		
		recordStore=new RecordStoreManager();
		highScores=new Vector();
		sampleScores=new Vector();
		powerScores=new Vector();
		// A non-empty saved game makes the menu draw and allow the continue row.
		recordStore.openStore("SampleGame");    
		sampleScores=recordStore.readRecords();
		recordStore.closeStore();
		System.out.println(" rms value is "+sampleScores.size());
		menuY=(getHeight()/2)-20;
		menuX=getWidth()/2;
		menuSpacing=16;
		 // Starts on row 2, new game. Row 1 (continue) is reachable only when a game can be
		 // continued.
		 menuSelection=2;
		 try
			{
			 	yesImage=Image.createImage("/yes.png");
			 	noImage=Image.createImage("/no.png");
			 	vol0Image=Image.createImage("/vol0.png");
			 	vol1Image=Image.createImage("/vol1.png");
			 	reloadImage=Image.createImage("/reloadgun.png");
			 	helpImage=Image.createImage("/help2.png");
			 	tankImage=Image.createImage("/tank.png");
				lifeImage=Image.createImage("/life.png");
				life1Image=Image.createImage("/life1.png");
				bulletImage=Image.createImage("/bullet.png");
			  }catch(Exception e){e.printStackTrace();}
				loadMenuMusic("menu.mid");	
				loadReloadSound("reload.mid");
				loadHitSound("hit.mid");
				loadShootSound("shoot1.mid");
				
				
				// resetLevel() also starts both timers, and it relies on the sounds and
				// recordStore set up above.
				resetLevel();
				Thread thread=new Thread(this);
				thread.start();
			}
	/**
	 * Creates the looping menu player only when none exists. stopMenuMusic() sets it back to null,
	 * so the next playMenuMusic() call rebuilds it from the resource.
	 */
	private void loadMenuMusic(String fileName)//music load method
	{
		
		if(menuPlayer == null)
		{
			System.out.println(fileName);
			 InputStream is = getClass().getResourceAsStream("/sound/"+fileName);
             try 
             {
               menuPlayer = Manager.createPlayer(is,"audio/midi");
             } catch (IOException ioe) {
            	 ioe.printStackTrace();
             } catch (MediaException me) {
            	 me.printStackTrace();
             }
            SoundPlayerListener listener = new SoundPlayerListener();
            menuPlayer.addPlayerListener(listener);
			try {
				menuPlayer.realize();
				// A loop count of -1 makes the MIDI repeat until it is stopped.
				menuPlayer.setLoopCount(-1);
				menuVolume = (VolumeControl)menuPlayer.getControl("VolumeControl");
				// Level 0–5 times 20 gives the 0–100 range that VolumeControl accepts; the default
				// of 5 plays at 100.
				menuVolume.setLevel(volumeLevel*10*2);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The shoot player plays once per start() and is kept for the whole session; keyPressed()
	 * stops and restarts it on each shot.
	 */
	private void loadShootSound(String fileName)//shoot sound load method
	{
		
		if(shootPlayer == null)
		{
			System.out.println(fileName);
			 InputStream is = getClass().getResourceAsStream("/sound/"+fileName);
             try 
             {
               shootPlayer = Manager.createPlayer(is,"audio/midi");
				shootPlayer.realize();
				shootVolume = (VolumeControl)shootPlayer.getControl("VolumeControl");
				shootVolume.setLevel(volumeLevel*10*2);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private void loadHitSound(String fileName)//hit sound load method
	{
		
		if(hitPlayer == null)
		{
			System.out.println(fileName);
			 InputStream is = getClass().getResourceAsStream("/sound/"+fileName);
             try 
             {
               hitPlayer = Manager.createPlayer(is,"audio/midi");
             } catch (IOException ioe) {
            	 ioe.printStackTrace();
             } catch (MediaException me) {
            	 me.printStackTrace();
             }
            MusicPlayerListener listener = new MusicPlayerListener();
            hitPlayer.addPlayerListener(listener);
			try {
				hitPlayer.realize();
				hitVolume = (VolumeControl)hitPlayer.getControl("VolumeControl");
				hitVolume.setLevel(volumeLevel*10*2);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The reload prompt sound loops until stopReloadSound() stops it. Unlike the menu player, this
	 * reference is never set back to null.
	 */
	private void loadReloadSound(String fileName)
	{
		if(reloadPlayer == null)
		{
		System.out.println(fileName);
		 InputStream is = getClass().getResourceAsStream("/sound/"+fileName);
         try 
         {
           reloadPlayer = Manager.createPlayer(is,"audio/midi");
			reloadPlayer.realize();
			reloadPlayer.setLoopCount(-1);
			reloadVolume = (VolumeControl)reloadPlayer.getControl("VolumeControl");
			reloadVolume.setLevel(volumeLevel*10*2);

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	}
	/**
	 * Rebuilds the menu player if needed, then starts it only while sound is on. With sound off it
	 * stops any running player instead.
	 */
	private void playMenuMusic()
	{	
		loadMenuMusic("menu.mid");
		try {
			if(soundOn==false)
			{
				if(menuPlayer!=null)
				{
					menuPlayer.stop();
				}
				return;
			}
			if(menuPlayer == null)return;
			menuPlayer.start();
		}
		catch (MediaException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Stops and deallocates the menu player and drops the reference, which is what lets
	 * loadMenuMusic() create it again. A null player is left alone.
	 */
	private void stopMenuMusic()
	{
		{
			try {

				if(menuPlayer!=null)
				{				
					menuPlayer.stop();
					menuPlayer.deallocate();
					menuPlayer=null;
				}
				return;
			}
			catch (MediaException e) {
			e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Stops the looping reload sound but keeps the player for the next empty magazine.
	 */
	private void stopReloadSound()
	{
		try
		{
		if(reloadPlayer != null)
		{
			reloadPlayer.stop();
		}
	}
	catch (MediaException e) {
		e.printStackTrace();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	}
	private void stopShootSound()
	{
		try
		{
		if(shootPlayer!= null)
		{
			shootPlayer.stop();
		}
	}
	catch (MediaException e) {
	
		e.printStackTrace();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	}	
	/**
	 * Builds every sprite for the current level. Thunder, wave and arrow sprites are created only
	 * on the levels that use them. Any failing image load ends the method silently, leaving the
	 * later sprites unbuilt.
	 */
	private void loadSprites()// sprite load method
	{
		try{
		Image heroImage=Image.createImage("/hero1.png");
		Image gunPointImage=Image.createImage("/gunpoint.png");
		// The hero image holds a 2-by-3 grid of frames. The game loop picks frames 1, 3 and 5 by
		// aim direction, and prevFrame() steps to 0, 2 or 4. The hero is placed at the bottom-left
		// corner.
		heroSprite=new Sprite(heroImage,heroImage.getWidth()/2,heroImage.getHeight()/3);
		heroSprite.setPosition(0,this.getHeight()-heroImage.getHeight()/3);

		gunpointSprite=new Sprite(gunPointImage);
		gunpointSprite.setPosition(this.getWidth()/2,this.getHeight()/2);

		Image aimg=Image.createImage("/gunpoint1.png");
		// The aim sprite rests at (aimX, aimY), a point just above the hero. The intro animation
		// and shots move it away, and later calls put it back.
		aimingSprite=new Sprite(aimg,aimg.getWidth()/2,aimg.getHeight());
		this.aimY=this.heroSprite.getY()-9;
		this.aimX=35;
		aimingSprite.setPosition(aimX,aimY);		
		Image trashcanImage=Image.createImage("/trashcan.png");
		// Three stacked frames, switched by health in the game loop. It sits at the bottom-left
		// like the hero.
		trashcanSprite=new Sprite(trashcanImage,trashcanImage.getWidth(),trashcanImage.getHeight()/3);
		trashcanSprite.setPosition(0,this.getHeight()-trashcanSprite.getHeight());

		Image wall=Image.createImage("/wall.png");
		// Three wall frames side by side. The wall is hidden here and shown only when resetLevel()
		// builds level 7.
		this.wallSprite=new Sprite(wall,wall.getWidth()/3,wall.getHeight());
		this.wallSprite.setPosition(0,(this.getHeight()-wallSprite.getHeight()/2)/3);
		this.wallSprite.setVisible(false);
		if(level>=5)
		{
			Image thunder=Image.createImage("/thunder.png");
			thunderSprite=new Sprite(thunder,thunder.getWidth()/2,thunder.getHeight()/2);
			thunderSprite.setPosition(getWidth()/2,0);
		}
		
		//Coin Sprites are loading Here
		
		Image coin=Image.createImage("/coin.png");
		// coinSprites[0] is the gold coin carried by a zombie and starts hidden. coinSprites[1] is
		// the HUD icon at the bottom centre, next to the coin count.
		for(int i=0;i<coinSprites.length;i++)
		coinSprites[i]=new Sprite(coin);
		coinSprites[0].setVisible(false);
		coinSprites[1].setPosition(getWidth()/2-coinSprites[0].getWidth()/2,getHeight()-coinSprites[0].getHeight());
		//Loading Sprites of wave here
		
		if(level>=4)
		{
			 wave1Image=Image.createImage("/s_W1.png");
			 wave2Image=Image.createImage("/s_W2.png");
			 wave3Image=Image.createImage("/s_W3.png");
			 waveSprite=new Sprite(wave1Image);
			 waveSprite.setPosition(0,0);
		}
		
	// Arrow Image Loading
		
		if((level!=1&&level<6))
		{
			Image arrowImage=Image.createImage("/arrow.png");
			arrowSprite=new Sprite(arrowImage,arrowImage.getWidth()/2,arrowImage.getHeight());
		}
		
	}catch(Exception e){}
}
	/**
	 * Loads the image for zombieImageIndex (set by the caller), builds a sprite and appends it.
	 * resetLevel() calls this with 0, 1, 2… on an empty vector, so slot i of zombies is the sprite
	 * for index i.
	 */
	private void spawnZombie(int index)//create zombies
	{
		
		try
		{
			Image zombieImage=Image.createImage("/zombies"+zombieImageIndex+".png");
			// Each zombie image is a 3-by-2 grid: frames 0–1 walk, 2–4 attack, and 5 is the corpse
			// pose set by resetZombieSprites().
			zombieSprite=new Sprite(zombieImage,zombieImage.getWidth()/3,zombieImage.getHeight()/2);

			if(level==7)
			{
				// On level 7, image-0 zombies start at a random x from xCords at one third of the
				// screen height; others start at 3/4 width + 60*lane, -25*lane. Example off level
				// 7 on a 240-pixel-wide screen: index 1 (lane 7) starts at (120+350, -140) = (470,
				// -140).
				if(zombieImageIndex==0)
					zombieSprite.setPosition(xCords[Math.abs(random.nextInt()%4)],yCords[Math.abs(random.nextInt()%2)]);
				else
					zombieSprite.setPosition(this.getWidth()-this.getWidth()/4+60*laneNums[index],-25*laneNums[index]);
			}
			else
				zombieSprite.setPosition(this.getWidth()-this.getWidth()/2+50*laneNums[index],-20*laneNums[index]);
			zombieSprite.setVisible(true);
			zombies.addElement(zombieSprite);
			System.out.println(zombies.size());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Builds the current level from scratch. It restores carried coins, reloads sprites, resets
	 * per-slot flags and counters, sets ammunition, health and kill targets, restarts both timers
	 * and spawns the first zombies. The game loop and key handler run releaseSprites() first; the
	 * constructor and the continue path call it directly.
	 */
	private void resetLevel()			//Reset current level
	{
		// Coins carried from earlier levels come from record 0 of the "power" store; level 1
		// always starts at zero.
		if(powerScores!=null)
		{
			recordStore.openStore("power"); 
			powerScores=recordStore.readRecords();
			recordStore.closeStore();
			if(powerScores.size()>0)
			coins=Integer.parseInt(powerScores.elementAt(0).toString());	
			}
			if(level==1)
			coins=0;
			introState=0;
			waveActive=false;
			coinHitCount=0;
			goldZombieIndex=0;
			menuDrawn=0;
			soundPlayed=0;
			this.confirm=false;
			this.suspended=false;
			this.paused=false;
			
			// A fresh vector, so spawnZombie() below fills slots starting from 0.
			this.zombies=new Vector();
			loadSprites();
			if(this.level<7)
			{
			spawnX=new int[]{this.getWidth()/2+200,this.getWidth(),
					this.getWidth()/2+60,
					this.getWidth()/2+270,
					this.getWidth()/2+130,
					this.getWidth()/2,
					this.getWidth()/2+320};
			spawnY=-40;
			}
			else 
			{
				spawnX=new int[]{this.getWidth()/2+200,
						this.getWidth(),this.getWidth(),
						this.getWidth()/2+60,
						this.getWidth()/2+130,
						this.getWidth()/2,
						this.getWidth()/2+200};
				spawnY=-40;
			}
			xCords=new int[]{this.getWidth(),5*this.getWidth()/4,3*this.getWidth()/2,2*this.getWidth()};
			yCords=new int[]{this.getHeight()/3,this.getHeight()/3};
			laneNums=new int[]{0,7,2,6,8,5,3,1,4};
			height=new int[]{55,54,56,48,45};
			// All 19 flags are reset, not only the used slots.
			for(int i=0;i<zombieAlive.length;i++)
			{
				zombieAlive[i]=true;
				zombieAttacking[i]=false;				
			}
			// Magazine size, also used by the reload step in run(): 25 from level 4 on, otherwise
			// 15.
			if(level>=4)bullets=25;
			else bullets=15;
			this.hitThreshold=3;
			this.respawnDelay=15;
		
			// Kill targets per level: 25 for levels 1–2, 30 for 3–4, 40 for 5, 45 for 6, 50
			// otherwise; spawnLimit is one less. Level 1 example: 4 zombies are placed below
			// (spawnedZombies=4), and respawns continue while spawnedZombies<=24. That gives 21
			// more, so 25 placements for 25 kills.
			if(level<3)
			{
				zombiesLeft=25;
				spawnLimit=24;
			}
		else if((level>=3)&&(level<5))
			{
				zombiesLeft=30;
				spawnLimit=29;
			}
			else if(level==5)
			{
				zombiesLeft=40;
				spawnLimit=39;
			}
			else if(level==6)
			{
				zombiesLeft=45;
				spawnLimit=44;
			}
			else
			{
				zombiesLeft=50;
				spawnLimit=49;
			}
	
			// Coin candidates depend on the kill target. A limit of 44 (level 6) matches no
			// branch, so the array from the previous call stays.
			if(spawnLimit==(24))
				goldPositions=new int[]{10,12,15,20};
			else if(spawnLimit==(29))
				goldPositions=new int[]{25,18,15,20};
			else if(spawnLimit==(39))
				goldPositions=new int[]{30,28,33,25};
			else if(spawnLimit==(49))
				goldPositions=new int[]{40,35,38,42};
			// Math.abs keeps the remainder of a signed random int in 0..3. Level 1 example:
			// picking 12 shows the coin once 12 kills remain.
			goldAppearsAt=goldPositions[Math.abs(random.nextInt()%4)];
			
			System.out.println(goldAppearsAt+"===gold zo");
			trashcanAttackers=0;
			wallAttackers=0;
			hideTimer=0;
			soundPlayed=0;
			shooting=false;
			reloading=false;
			wallHealth=30;
			// The trashcan starts at 50 health up to level 3 and at 100 after that. wallHealth is
			// 30 on every level, though the wall shows only on level 7.
			if(level<=3)
				health=50;
			else
				health=100;
			hitCount=0;
			moveTick=0;
			thunderTicks=0;
			attackTick=0;
			reloadTimer=0;
			hideTimer=0;
			damageTimer=0;
			wallDamageTimer=0;
			reloading=false;
			// Restarting the timers here means every level restart also resumes ticking.
			startSecondTimer();
			startTickTimer();
			try
			{
				// Levels 1 and 2 place four zombies of a single image. Levels 3 and up place seven
				// in the second loop, with an image chosen per slot.
				for(int i=0;i<4;i++)
				{
					spawnedZombies=4;
					if(level==1)
					{
						zombieImageIndex=1;
						spawnZombie(i);
					}
					else if(level==2)
					{
						zombieImageIndex=2;
						spawnZombie(i);
					}
				}
				// Early slots get fixed images and later slots a random pick. Respawns reuse these
				// sprites, so a slot keeps its kind for the whole level.
				for(int i=0;i<7;i++)
				{
					if(level==3)
					{
						if(i<4)
							zombieImageIndex=3;
						else if(i>=4)
							zombieImageIndex=(new int[]{3,1})[Math.abs(random.nextInt()%2)];
					}
					else if(level==4)
					{
						if(i<4)
							zombieImageIndex=0;
						else if(i>=4)
							zombieImageIndex=(new int[]{0,2})[Math.abs(random.nextInt()%2)];
					}
					else if(level==5)
					{
						zombieImageIndex=4;
					}
					else if(level==6)
					{
						if(i<=0)
							zombieImageIndex=0;
						else if(i==1)
							zombieImageIndex=3;
						else if(i==2)
							zombieImageIndex=2;
						else
							zombieImageIndex=(new int[]{0,2,3,1})[Math.abs(random.nextInt()%4)];
					}
					else if(level==7)
					{
						// Level 7 shows the wall and resets its damage and thunder counters. Slots
						// 0–2 use image 0; these are the slots the respawn code later places along
						// xCords.
						wallDamageTimer=0;
						thunderTicks=0;
						wallSprite.setVisible(true);
						if(i<3)
							zombieImageIndex=0;
						else if(i==3)
							zombieImageIndex=2;
						else if(i==4)
							zombieImageIndex=3;
						else if(i==5)
							zombieImageIndex=4;
						else
							zombieImageIndex=(new int[]{4,2,3,1})[Math.abs(random.nextInt()%4)];
					}
					if(level>2)
					{
						spawnedZombies=7;
						spawnZombie(i);
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
	}
	private static void sleep(int millis)
	{
		try { 
			  
			Thread.sleep(millis);	
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Stops both timers and drops the references to the zombies and the main sprites. resetLevel()
	 * must run before the game loop touches them again, and every call here is followed by it.
	 */
	private void releaseSprites()//when u restart the game it realese the sprites 
	{
		stopSecondTimer();
		stopTickTimer();
		if((zombies!=null)&&(zombies.size()>0))
		{
			zombies.removeAllElements();	
			zombies=null;
		}
		if(thunderSprite!=null)thunderSprite=null;

		if(trashcanSprite!=null)trashcanSprite=null;
		if(wallSprite!=null)wallSprite=null;
		if(heroSprite!=null)heroSprite=null;
		if(gunpointSprite!=null)gunpointSprite=null;
		for(int i=0;i<coinSprites.length;i++)
			if(coinSprites[i]!=null)coinSprites[i]=null;
		if(waveSprite!=null)waveSprite=null;
		if(wave2Image!=null)wave2Image=null;
	}
	/**
	 * Game thread; it loops until exitGame() clears running. While suspended it does no work.
	 * Otherwise it handles the timed screens, the automatic level-4 instruction advance, and one
	 * pass of the game loop per iteration.
	 */
	public final void run() {
		while(running)
		{
			if(!this.suspended)
				switch(screenState)
				{	
				// The logo and the splash each show for two seconds before the menu (state 9).
				case 8:		// logo
				{
					sleep(2000);
					screenState=10;
					repaint();
					break;
				}
				case 10:	// splash
				{
					sleep(2000);
					screenState=9;
					repaint();
					break;
				}
				// Only level 4's instructions advance by themselves, after 1.2 s; other levels
				// wait for FIRE in keyPressed(). The suspended check skips the reset if the game
				// was hidden during the wait.
				case 2:		// instruction screen
				{
					if(level==4)
					{
						sleep(1200);
						if(!this.suspended)
						{
						releaseSprites();
						resetLevel();
						screenState=15;
						}
					}
					repaint();
				}
				// falls through into the game loop
				case 15:		// Main Loop 
					{
						try
						{
							if(!this.suspended)
							{	
								// While a shot is in flight, the aim sprite sits 5 pixels above
								// the crosshair.
								if(shooting&&shootDuration>0)
									aimingSprite.setPosition(gunpointSprite.getX(),gunpointSprite.getY()-5);
								// introState 0 runs the opening aim animation inside drawGame();
								// this repaints until drawGame() sets introState to 1.
								if(introState==0)repaint();
								if(introState==1)
								{
									// Polled key states move the crosshair by one pixel, followed
									// by a 20 ms pause inside moveCrosshair().
									moveCrosshair(getKeyStates() );				
									if(health>0&&zombiesLeft>0)
									{
										// A reload started with key 0 finishes once reloadTimer
										// passes 1, refilling to the level's magazine size.
										if(reloading&&(reloadTimer>1))
										{
										if(level>=4)bullets=25;
										else
											bullets=15;
											reloading=false;
									reloadTimer=0;		
						
									}
										
										// A wave attack lasts until animTick reaches 14;
										// drawGame() cycles the wave images until then.
										if(animTick>=14)
										{
											waveActive=false;
											animTick=0;
										}
									// Visibility pass. Once health is below 6, every zombie is
									// shown. On level 6, hideTimer drives a cycle. At 1–3, the
									// height[3] and height[2] kinds hide while high on screen. At
									// 4–10, height[3] shows again, and those reaching the bottom
									// with x below 80 become attackers. At 10–16, height[2] shows
									// and height[3] hides. Any other value shows all and restarts
									// the cycle at 1.
									for(int i=0;i<zombies.size();i++)
								{
									// to check health of trashcan and level velocity changes 
									
									if(health<6)
									{
										((Sprite)zombies.elementAt(i)).setVisible(true);
									}
									else if(level==6&&health>5)
									{
										if(!zombieAlive[i])
										((Sprite)zombies.elementAt(i)).setVisible(true);
										// A height[3] attacker is snapped onto the top of the
										// trashcan before it hides, so it reappears in place.
										if(hideTimer>0&&hideTimer<4)
										{
											if(((Sprite)zombies.elementAt(i)).getHeight()==height[3]&&zombieAlive[i])
											{
												if(((Sprite)zombies.elementAt(i)).getY()+height[3]<this.getHeight()-3*trashcanSprite.getHeight()/2&&
														((!zombieAttacking[i])))
													((Sprite)zombies.elementAt(i)).setVisible(false);
												else if(zombieAttacking[i]&&zombieAlive[i])
												{
													((Sprite)zombies.elementAt(i)).setPosition(((Sprite)zombies.elementAt(i)).getX(),
															this.getHeight()-trashcanSprite.getHeight()-height[3]);
													((Sprite)zombies.elementAt(i)).setVisible(false);
												}
												}
											if(((Sprite)zombies.elementAt(i)).getHeight()==height[2]&&zombieAlive[i])
											{
												if(((Sprite)zombies.elementAt(i)).getY()+height[2]<this.getHeight()-3*trashcanSprite.getHeight()/2&&
														(!zombieAttacking[i])&&zombieAlive[i])
												{
													((Sprite)zombies.elementAt(i)).setVisible(false);
													
												}
												else if(zombieAttacking[i]&&(zombieAlive[i]))
												{
													((Sprite)zombies.elementAt(i)).setVisible(false);
												}
												
												}
										}
										else if(hideTimer>=4&&hideTimer<=10)
										{
											if(((Sprite)zombies.elementAt(i)).getHeight()==height[3]&&zombieAlive[i])
											{
											if(((Sprite)zombies.elementAt(i)).getY()+height[3]<=this.getHeight()-trashcanSprite.getHeight())
												((Sprite)zombies.elementAt(i)).setVisible(true);
											else if(((Sprite)zombies.elementAt(i)).getY()+height[3]>=this.getHeight()-trashcanSprite.getHeight()&&
													((Sprite)zombies.elementAt(i)).getX()<80)
											{
											
												if(!zombieAttacking[i])
												{
													zombieAttacking[i]=true;
													trashcanAttackers=trashcanAttackers+1;
												}
												
												if(zombieAttacking[i])
												{
												((Sprite)zombies.elementAt(i)).setPosition(((Sprite)zombies.elementAt(i)).getX(),
														this.getHeight()-trashcanSprite.getHeight()-height[3]);	
												}
												((Sprite)zombies.elementAt(i)).setVisible(true);
												
											}
											else 
											{
												((Sprite)zombies.elementAt(i)).setVisible(true);
											}
										
											}
									}
									else if(hideTimer>=10&&hideTimer<=16)
									{
										if(((Sprite)zombies.elementAt(i)).getHeight()==height[2]&&zombieAlive[i])
										{
											((Sprite)zombies.elementAt(i)).setVisible(true);
										}
										if(((Sprite)zombies.elementAt(i)).getHeight()==height[3]&&
												zombieAlive[i])
										{
											((Sprite)zombies.elementAt(i)).setVisible(false);
										}
										
									}
									else
									{
										
									((Sprite)zombies.elementAt(i)).setVisible(true);
									hideTimer=1;
									
									}
								}
								}
								try
								{
									// Movement happens once per moveTick, not on every loop pass;
									// moveTick is reset to 0 after all zombies have moved.
									if(moveTick>0)
									{
								for(int j=0;j<zombies.size();j++){
									if(zombieAlive[j]&&(!zombieAttacking[j]))
									{
									// Walkers alternate frames 0 and 1; attackers and dead zombies
									// are skipped.
									if(((Sprite)zombies.elementAt(j)).getFrame()>0)			
										((Sprite)zombies.elementAt(j)).setFrame(0);
									else
									((Sprite)zombies.elementAt(j)).nextFrame();
									int speed=0;
									// Speed below level 6: 3 pixels for the height[4] kind, and
									// after level 1 also for the height[1] kind of another width;
									// 2 otherwise.
									if(level<6)
									{
										if(((Sprite)zombies.elementAt(j)).getHeight()==height[4])
											speed=3;
										else if(((Sprite)zombies.elementAt(j)).getHeight()
												==height[1]&&
												((Sprite)zombies.elementAt(j)).getWidth()!=height[4]&&
												level!=1)
											speed=3;
										else
											speed=2;
										// Path: diagonally down-left until the left edge or the
										// bottom. At the left edge x is clamped to 0 and the
										// zombie drops straight down; at the bottom y is clamped
										// and it walks left. Example at speed 2: (200,100) moves
										// to (198,102).
										if(((Sprite)zombies.elementAt(j)).getX()>0&&((Sprite)zombies.elementAt(j)).getY()
												<this.getHeight()-((Sprite)zombies.elementAt(j)).getHeight())
											((Sprite)zombies.elementAt(j)).move(-1*speed,1*speed);
										else if(((Sprite)zombies.elementAt(j)).getX()<=0&&((Sprite)zombies.elementAt(j)).getY()
												<=this.getHeight()-((Sprite)zombies.elementAt(j)).getHeight())
										{
											((Sprite)zombies.elementAt(j)).setPosition(0,((Sprite)zombies.elementAt(j)).getY());
											((Sprite)zombies.elementAt(j))
											.move(((Sprite)zombies.elementAt(j)).getX(),1*speed);	
										}
										else if(((Sprite)zombies.elementAt(j)).getY()
												>=this.getHeight()-((Sprite)zombies.elementAt(j)).getHeight()&&
												((Sprite)zombies.elementAt(j)).getX()>=0)
										{
											((Sprite)zombies.elementAt(j)).setPosition(((Sprite)zombies.elementAt(j)).getX(),this.getHeight()-((Sprite)zombies.elementAt(j)).getHeight());
											((Sprite)zombies.elementAt(j)).move(-1*speed,0);	
									}
									}
									else if(level==6)
									{
										// Level 6 uses 3 pixels for every kind except height[1]
										// and height[2], which move at 2, on the same path.
										if(((Sprite)zombies.elementAt(j)).getHeight()!=height[1]
												&&((Sprite)zombies.elementAt(j)).getHeight()!=height[2])
										{
											speed=3;
										}
										else
											speed=2;
										if(((Sprite)zombies.elementAt(j)).getX()>0&&((Sprite)zombies.elementAt(j)).getY()
												<this.getHeight()-((Sprite)zombies.elementAt(j)).getHeight())
											((Sprite)zombies.elementAt(j)).move(-1*speed,1*speed);
										else if(((Sprite)zombies.elementAt(j)).getX()<=0&&((Sprite)zombies.elementAt(j)).getY()
												<=this.getHeight()-((Sprite)zombies.elementAt(j)).getHeight())
										{
											((Sprite)zombies.elementAt(j)).setPosition(0,((Sprite)zombies.elementAt(j)).getY());
											((Sprite)zombies.elementAt(j))
											.move(((Sprite)zombies.elementAt(j)).getX(),1*speed);	
										}
										else if(((Sprite)zombies.elementAt(j)).getY()
												>=this.getHeight()-((Sprite)zombies.elementAt(j)).getHeight()&&
												((Sprite)zombies.elementAt(j)).getX()>=0)
										{
											((Sprite)zombies.elementAt(j)).setPosition(((Sprite)zombies.elementAt(j)).getX(),this.getHeight()-((Sprite)zombies.elementAt(j)).getHeight());
											((Sprite)zombies.elementAt(j)).move(-1*speed,0);	
										}
									}
									else
									{
										// On level 7 the height[0] kind walks straight left at 3
										// pixels while x is positive; all others follow the
										// diagonal path at 3.
										if(level==7)
										{
										if(((Sprite)zombies.elementAt(j)).getHeight()==height[0])
										{
											if(((Sprite)zombies.elementAt(j)).getX()
													>0)
											{
											((Sprite)zombies.elementAt(j)).move(-3,0);	
											}
										}
									else
									{
									if(((Sprite)zombies.elementAt(j)).getX()
											>0&&((Sprite)zombies.elementAt(j)).getY()
											<this.getHeight()-((Sprite)zombies.elementAt(j)).getHeight())
										((Sprite)zombies.elementAt(j)).move(-3,3);
									else if(((Sprite)zombies.elementAt(j)).getX()
											<=0)
									{
										((Sprite)zombies.elementAt(j)).setPosition(0,((Sprite)zombies.elementAt(j)).getY());
										((Sprite)zombies.elementAt(j))
										.move(((Sprite)zombies.elementAt(j)).getX(),3);		
									}
									else if(((Sprite)zombies.elementAt(j)).getY()
											>=this.getHeight()-((Sprite)zombies.elementAt(j)).getHeight())
									{
										((Sprite)zombies.elementAt(j)).setPosition(((Sprite)zombies.elementAt(j)).getX(),this.getHeight()-((Sprite)zombies.elementAt(j)).getHeight());
										((Sprite)zombies.elementAt(j)).move(-3,0);			
									}
									}																						
									}
									}
									// the gold coin appears on a zombie once the count reaches its random value
									if(zombiesLeft==goldAppearsAt&&!coinSprites[0].isVisible()&&goldZombieIndex==0)
									{
										System.out.println(zombiesLeft+"======"+goldAppearsAt+"======"+goldZombieIndex);
										// The coin attaches to the first live walker checked once
										// zombiesLeft equals goldAppearsAt; the visibility test
										// keeps it from moving to another zombie later.
										coinSprites[0].setVisible(true);
										goldZombieIndex=j;
									}	
									// Before the first kill on levels 2–5, the arrow is pinned to
									// zombie 0 with a per-level offset.
									if(zombiesLeft==(spawnLimit+1)&&level!=1&&level<6)
									{
										
										if(level==2)
											arrowSprite.setPosition(((Sprite)zombies.elementAt(0)).getX()
												+11,((Sprite)zombies.elementAt(0)).getY()-3);
										else if(level==3)
											arrowSprite.setPosition(((Sprite)zombies.elementAt(0)).getX()
													+20,((Sprite)zombies.elementAt(0)).getY()+31);
										else if(level==4)
											arrowSprite.setPosition(((Sprite)zombies.elementAt(0)).getX(),
													((Sprite)zombies.elementAt(0)).getY()+20);
										else if(level==5)
											arrowSprite.setPosition(((Sprite)zombies.elementAt(0)).getX()+20,
													((Sprite)zombies.elementAt(0)).getY()-10);
											
									}
									// The coin follows its zombie with an offset picked by the
									// zombie's kind, but stays put while that zombie attacks. A
									// value of 10 means the coin is gone.
									if(coinSprites[0].isVisible()&&goldZombieIndex!=10)
									{
										int cx = 0,cy = 0;
										if(((Sprite)zombies.elementAt(goldZombieIndex)).getWidth()==height[4])
										{
											cx=18;cy=13;
										}
										else if(((Sprite)zombies.elementAt(goldZombieIndex)).getHeight()==height[0])
										{
											cx=30;cy=19;
										}
										else if(((Sprite)zombies.elementAt(goldZombieIndex)).getHeight()==height[1])
										{
											cx=21;cy=21;
										}
										else if(((Sprite)zombies.elementAt(goldZombieIndex)).getHeight()==height[2])
										{
											cx=19;cy=24;
										}
										else if(((Sprite)zombies.elementAt(goldZombieIndex)).getHeight()==height[3])
										{
											cx=25;cy=22;
										}
											if(!zombieAttacking[goldZombieIndex])
												coinSprites[0].setPosition(((Sprite)zombies.elementAt(goldZombieIndex)).getX()+cx
														,((Sprite)zombies.elementAt(goldZombieIndex)).getY()+cy);
									}
									
								}
							}
									moveTick=0;
									}
									}catch(Exception e){e.printStackTrace();}
								
								// Runs on each pass while the level is live, marking new trashcan
								// and wall attackers.
								checkTrashcanHits();								
							}
							// Trashcan frame by health: above 35 gives frame 0, 21–35 frame 1,
							// 0–20 frame 2. Example: health 30 shows frame 1.
							if(health>35)
								trashcanSprite.setFrame(0);
							else if(health>20&&health<=35)
								trashcanSprite.setFrame(1);
							else if(health>=0&&health<=20)
								trashcanSprite.setFrame(2);

							// The wall uses the same three-stage scheme with bounds 25 and 10.
							if(wallHealth>25)
								wallSprite.setFrame(0);
							else if(wallHealth>10&&wallHealth<=25)
								wallSprite.setFrame(1);
							else if(wallHealth>=0&&wallHealth<=10)
								wallSprite.setFrame(2);
							applyDamage();
							// A destroyed wall restarts the same level after a one-second pause,
							// without costing a life. If the game was suspended during the pause,
							// the restart is skipped.
							if(wallHealth<=0)
							{								
									sleep(1000);
								if(!suspended)
								{
								releaseSprites();
								resetLevel();	
								respawnDelay=15;
								}
							}

							// Trashcan lost with lives left: hide it, draw the scene straight into
							// the buffer and wait. Then take a life and restart the level.
							if(life>0&&health<=0)
								{
									
									trashcanSprite.setVisible(false);
									drawGame(canvasGraphics);	
									sleep(1000);
									if(!suspended)
									{
									life=life-1;
									releaseSprites();
									resetLevel();	
									respawnDelay=15;
									}
								}
							else if(life<=0&&health<=0)
							{
								// Last life lost: after the pause, the game resets to level 1 with
								// three lives and returns to the menu.
								drawGame(canvasGraphics);
								sleep(1000);
								if(!suspended)
								{
									menuSelection=2;
									level=1;
									releaseSprites();
									resetLevel();
									life=3;
									respawnDelay=15;
									screenState=9;
									repaint();
								}

							}
							// Clamps the values that damage or kills can push below zero, so the
							// HUD and the checks on the next pass see 0.
							if(health<=0)
								health=0;
							if(zombiesLeft<=0)
								zombiesLeft=0;
							if(wallHealth<=0)
								wallHealth=0;
							if(respawnDelay<=0)
								respawnDelay=0;
							// Level complete below level 7: the crosshair hides, the aim sprite
							// heads home and the banner is drawn. After 2.5 s the level advances
							// and the coin total is saved.
							if(level<7&&zombiesLeft<=0)// Level Complete screen
							{		
								aimingSprite.setPosition(gunpointSprite.getX(),
										gunpointSprite.getY());
								gunpointSprite.setVisible(false);
								drawLevelComplete(canvasGraphics);								
								repaint();
								sleep(2500);
								if(!suspended)
								{
									level=level+1;
									// The "power" store is deleted and rewritten, so it holds a
									// single record: the one resetLevel() reads as element 0.
									if(powerScores!=null)
									{
									recordStore.openStore("power"); 
									powerScores=recordStore.readRecords();
									recordStore.closeStore();
									if(powerScores.size()>0)
									{
										RecordStoreManager.deleteStore("power");
										powerScores.removeAllElements();
									}
									recordStore.openStore("power");
									recordStore.writeRecord(String.valueOf(coins));
									recordStore.closeStore();
									}
								
									// After the increment, levels 4, 6 and 7 open their
									// instruction screen (state 2) first; the other levels start
									// straight away.
									if(level!=6&&level!=7&&level!=4)
									{
									respawnDelay=15;
									health=50;
									releaseSprites();
									resetLevel();
									}
									else
									{
										respawnDelay=15;
										health=50;
										releaseSprites();	
										resetLevel();
										screenState=2;
										repaint();
									}
								}

							}	
							// Finishing level 7 ends the run. Timers stop, the elapsed seconds
							// become h:m:s, the saved game is removed, and the time goes into the
							// HighScore store.
							if(level>=7&&zombiesLeft<=0)
							{	
								stopSecondTimer();
								stopTickTimer();
								// Example: 3725 s gives minutes 62 and seconds 5, then hours 1 and
								// minutes 2, stored as 01:02:05.
								if(secondsElapsed>=60)
								{
									minutes=secondsElapsed/60;
									secondsElapsed=secondsElapsed%60;
								}
								if(minutes>=60)
								{
									hours=minutes/60;
									minutes=minutes%60;
								}
								if(sampleScores.size()>0)
								{
									RecordStoreManager.deleteStore("SampleGame");
									sampleScores.removeAllElements();
								}
								recordStore.openStore("HighScore");
								
								  // One branch per combination of the three parts; each branch
								  // pads with a leading 0 exactly the parts below 10.
								  if ((secondsElapsed<10)&&(minutes<10)&&(hours<10))
									  recordStore.writeRecord(new StringBuffer().append("0").
											  append(hours).append(":").append("0").append(minutes).append(":").
											  append("0").append(secondsElapsed).toString());
								  else if((secondsElapsed<10)&&(minutes<10)&&(hours>=10))recordStore.
			  	 writeRecord(new StringBuffer().append(hours).append(":").append("0").append
			  			 (minutes).append(":").append("0").append(secondsElapsed).toString());
								  else if((secondsElapsed>=10)&&(minutes<10)&&(hours<10))recordStore.
										  writeRecord(new StringBuffer().append("0").append(hours).
												  append(":").append("0").append(minutes).append(":"). 
												  append(secondsElapsed).toString());
								  else if((secondsElapsed<10)&&(minutes>=10)&&(hours<10))recordStore.
										  writeRecord(new StringBuffer().
												  append("0").append(hours).append(":").append(minutes).
												  append(":").append("0").append(secondsElapsed).toString());
									  
									  else if((secondsElapsed>=10)&&(minutes>=10)&&(hours>=10))recordStore.
											  writeRecord(new StringBuffer().
													  append(hours).append(":").append(minutes).append(":").
													  	append(secondsElapsed).toString());
								  else if ((secondsElapsed>=10)&&(minutes>=10)&&(hours<10))
									  recordStore.writeRecord(new StringBuffer().
											  append("0").append(hours).append(":").append(minutes).
											  append(":").append(secondsElapsed).toString());
								  else if((secondsElapsed<10)&&(minutes>=10)&&(hours>=10))
									  recordStore.writeRecord(new StringBuffer().
							  	 append(hours).append(":").append(minutes).append(":").append("0").append(secondsElapsed).
							  	 toString());
								  else if((secondsElapsed>=10)&&(minutes<10)&&(hours>=10))
									  recordStore.writeRecord(new StringBuffer().
							  	 append(hours).append(":").append("0").append(minutes).append(":").
							  	 append(secondsElapsed).toString());
								  else recordStore.writeRecord(new StringBuffer().
							  	 append(hours).append(":").append(minutes).append(":").
							  	 append(secondsElapsed).toString());
								  recordStore.closeStore();
								// Level 8 is only a marker that makes drawGame() show the
								// congratulation image; afterwards the game resets to level 1 and
								// returns to the menu.
								level=8;
								drawGame(canvasGraphics);	
								sleep(2000);
								if(!suspended)
								{
									menuSelection=2;
									level=1;
									releaseSprites();
									resetLevel();
									life=3;
									health=50;
									respawnDelay=15;
									screenState=9;
									repaint();
								}
								
							}	
							// Shots and waves are resolved after the damage and level checks, so
							// their kills count on the next pass.
							checkCollisions();
							// Respawn: a dead, non-attacking slot is reused once respawnDelay runs
							// out, and it keeps its image and therefore its kind.
							for(int i=0;i<zombies.size();i++){
								if (!zombieAlive[i]&&(!zombieAttacking[i]) && respawnDelay <=0)
								{
									// Past the spawn limit the corpse is hidden instead. Either
									// way respawnDelay=5 spaces out the next respawn or hide.
									if(spawnedZombies <= spawnLimit)
									{
									if(level<7)
									{
										((Sprite)zombies.elementAt(i))
										.setPosition(spawnX[i],spawnY);
										((Sprite)zombies.elementAt(i)).setTransform(Sprite.TRANS_NONE);
										((Sprite)zombies.elementAt(i)).setFrame(0);
										((Sprite)zombies.elementAt(i)).setVisible(true);
									}
									else if(level==7)
									{
										// On level 7, slots 0–2 reappear along xCords at one third
										// of the height; the other slots pick one of the seven
										// spawnX values at random.
										if(i>=3)
											((Sprite)zombies.elementAt(i))
											.setPosition(spawnX[Math.abs(random.nextInt()%7)],spawnY);
										else
											((Sprite)zombies.elementAt(i))
											.setPosition(xCords[Math.abs(random.nextInt()%4)],this.getHeight()/3);
										((Sprite)zombies.elementAt(i)).setTransform(Sprite.TRANS_NONE);
										((Sprite)zombies.elementAt(i)).setFrame(0);
										((Sprite)zombies.elementAt(i)).setVisible(true);
									}
									// Transform and frame were cleared above to undo the rotated
									// corpse pose; the flags reset so the slot walks again, and
									// each respawn counts toward spawnLimit.
									zombieAlive[i]=true;
									zombieAttacking[i]=false;
									spawnedZombies=spawnedZombies+1;
									respawnDelay=5;
									}
									else
									{
									((Sprite)zombies.elementAt(i)).setVisible(false);respawnDelay=5;
									}
								}
							}
							// The hero's pose follows the crosshair and also sets the aim sprite's
							// rest point. Crosshair right of a third of the width and above the
							// lower third gives frame 3; the lower third gives frame 1.
							if(gunpointSprite.getX()>=this.getWidth()/3&&gunpointSprite.getY()<2*getHeight()/3&&health>1)
							{
								heroSprite.setFrame(3);
								aimX=36;
								aimY=heroSprite.getY()-6;
								if(shooting&&moveTick>0&&heroSprite.getFrame()==3)
									heroSprite.prevFrame();
							}
							else if(gunpointSprite.getY()>=2*getHeight()/3&&gunpointSprite.getX()
									>=heroSprite.getWidth()&&health>1)
							{
								// In the lower third, prevFrame() shows frame 0 during a shot on a
								// movement tick.
								heroSprite.setFrame(1);
								aimX=35;
								aimY=heroSprite.getY()-8;
								if(shooting&&moveTick>0&&heroSprite.getFrame()==1)
									heroSprite.prevFrame();
							}
								else if(gunpointSprite.getX()<heroSprite.getWidth()&&gunpointSprite.getY()
										<heroSprite.getY()&&health>1)
								{
									// Crosshair left of the hero and above it gives frame 5. Here
									// prevFrame() runs on every movement tick, whether or not a
									// shot is in flight.
									heroSprite.setFrame(5);
									aimX=31;									
									aimY=heroSprite.getY()-6;
									if(moveTick>0&&heroSprite.getFrame()==5)
										heroSprite.prevFrame();
								}
							}
							repaint();		
							}
						}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					break;
				}
			}
	}
}
	/**
	 * Acts when attackTick passes 1 and some live zombie is attacking. It steps every attacker
	 * through attack frames 2–4 once and applies at most one trashcan damage step, plus on level 7
	 * one wall step. It then clears attackTick, so the rest of the outer loop does nothing.
	 */
	private void applyDamage()
	{
		for(int i=0;i<zombies.size();i++)
		{
			if(zombieAlive[i]&&zombieAttacking[i]&&attackTick>1)
			{
				for(int k=0;k<zombies.size();k++)
				{
					if(zombieAttacking[k]&&zombieAlive[k])
					{
						if(((Sprite)zombies.elementAt(k)).getFrame()<4)
							((Sprite)zombies.elementAt(k)).nextFrame();
						else
							((Sprite)zombies.elementAt(k)).setFrame(2);
					}
					// Damage scales with trashcanAttackers and needs damageTimer above 1: 2 per
					// attacker on level 1, 1 on levels 2–4, 5 on level 5. Example: level 5 with
					// two attackers costs 10 health per step.
					if(damageTimer>1&&(level==1))
					{
						health=health-2*trashcanAttackers;
						damageTimer=0;
					}
					else if(damageTimer>1&&(level==2||level==4))
					{
						health=health-1*trashcanAttackers;
						damageTimer=0;
					}
					else if(damageTimer>1&&(level==5))
					{
						health=health-5*trashcanAttackers;
						damageTimer=0;
					}
					else if(damageTimer>1&&(level==3))
					{
						health=health-1*trashcanAttackers;
						damageTimer=0;
						
					}
					else if(damageTimer>3&&(level==6))
					{
						// Level 6 waits for damageTimer above 3 and resets it only when someone
						// attacks.
						if(trashcanAttackers>0)
						{
						health=health-1*trashcanAttackers;
						damageTimer=0;
						}
					}
					else if(level==7)
					{
						// Level 7 picks the rate from the kind of zombie k, attacking or not.
						// height[1] costs 2 per attacker, height[4] costs 5, height[0] lowers
						// wallHealth by wallAttackers, and other kinds cost 1.
						if(((Sprite)zombies.elementAt(k)).getHeight()==height[1])
						{
							if(damageTimer>1)
							{
							health=health-2*trashcanAttackers;
							damageTimer=0;
							}
						}
						else if(((Sprite)zombies.elementAt(k)).getHeight()==height[4])
						{
							if(damageTimer>1)
							{
							health=health-5*trashcanAttackers;
							damageTimer=0;
							}
						}
						else if(((Sprite)zombies.elementAt(k)).getHeight()==height[0])
						{
							if(wallDamageTimer>1)
							{
							wallHealth=wallHealth-1*wallAttackers;
							wallDamageTimer=0;
							}
						}
						else
						{
							if(damageTimer>1)
							{
							health=health-1*trashcanAttackers;
							damageTimer=0;
							}
						}
					}
					repaint();
				}
				attackTick=0;
			}
		}
	}
	/**
	 * Moves in one direction per call, tested in the order left, right, up, down. The bottom band,
	 * as tall as the hero, is entered only with x at least 45. Inside that band the crosshair
	 * cannot go left past hero x + 50, so it stays off the hero.
	 */
	private void moveCrosshair(int keyStates) {

		try 
		{
			if((keyStates & LEFT_PRESSED) != 0)
			{
				if(gunpointSprite.getX()>0&&gunpointSprite.getY()+
						gunpointSprite.getHeight()<this.getHeight()-heroSprite.getHeight())
					gunpointSprite.move(-1,0);
				else if(gunpointSprite.getX()>heroSprite.getX()+50)
					gunpointSprite.move(-1,0);
				}
				
			else if((keyStates & RIGHT_PRESSED) != 0)
			{
				if(gunpointSprite.getX()< getWidth()-gunpointSprite.getWidth())
				
				{
					gunpointSprite.move(1,0);
				}
				}
			else if((keyStates & UP_PRESSED) != 0)
			{
				if((gunpointSprite.getY()>0))
				{

					gunpointSprite.move(0,-1);	
				}
			}

			else if((keyStates & DOWN_PRESSED) != 0)
			{
				if(gunpointSprite.getY()+gunpointSprite.getHeight()<this.getHeight()-heroSprite.getHeight())
					gunpointSprite.move(0,1);
				else if((gunpointSprite.getX()>=45)&&(
					gunpointSprite.getY()<this.getHeight()-gunpointSprite.getHeight()))
				{
					
						gunpointSprite.move(0,1);
				}

			}
			
			// The 20 ms pause runs on every call, key pressed or not, and so paces the game loop.
			sleep(20);
		} catch (Exception e) {
		}

	}
	/**
	 * Resolves wave attacks and a pending shot. A kill clears the slot's flags, releases its
	 * attack count, turns all corpses into the rotated frame 5, and nudges the sprite right by 5/4
	 * of its width (37 pixels for a 30-wide sprite). zombiesLeft drops only when the sprite was
	 * not already a corpse.
	 */
	private void checkCollisions()//checks wave and bullet hits on zombies
	{
		try
		{
		if(level>=4&&waveActive)
		{		
			for (int i = 0; i < zombies.size(); i++) {
				// The wave kills every zombie it touches or whose x is left of the right screen
				// edge, which covers every zombie already on screen horizontally.
				if (waveSprite.collidesWith((Sprite)zombies.elementAt(i), true)||(((Sprite)zombies.elementAt(i)).getX()<this.getWidth())) {
						// Each kill of the gold zombie earns a coin; after the second, the coin is
						// removed and goldZombieIndex becomes 10.
						if(coinSprites[0].isVisible()&&goldZombieIndex!=10&&goldZombieIndex==i)
						{
								coins=coins+1;
								coinHitCount=coinHitCount+1;
								if(coinHitCount>=2)
								{
									goldZombieIndex=10;
									coinSprites[0].setVisible(false);
									System.out.println("==================pos set to 10 wen die");
								}
						}
					releaseAttacker(i);
					zombieAlive[i]=false;
					zombieAttacking[i]=false;
					if(((Sprite)(zombies.elementAt(i))).getFrame()!=5)
						zombiesLeft=zombiesLeft-1;
					hitCount=0;
					resetZombieSprites();
					((Sprite)zombies.elementAt(i)).setPosition(
							((Sprite)zombies.elementAt(i)).getX()+5*((Sprite)zombies.elementAt(i)).getWidth()
							/4,
							((Sprite)zombies.elementAt(i)).getY());
				}
				}
			}
			// A shot is resolved only once shootDuration reaches 3, so it lands some time after
			// firing.
			if(shooting
					&&shootDuration>=3
					)	
			{
				gunpointSprite.setVisible(true);
				for (int i = 0; i < zombies.size(); i++) {
					if (gunpointSprite.collidesWith(((Sprite)zombies.elementAt(i)), true)) {
						// Hit zones per kind: a first hit inside the zone jumps hitCount to
						// hitThreshold and kills at once, while other hits add 1. Example: for a
						// height[2] zombie at y=100, a hit at y=110 kills; a hit at y=140 needs
						// three shots.
						if(((Sprite)zombies.elementAt(i)).getHeight()==height[2])
						{
							if(gunpointSprite.getY()>=((Sprite)zombies.elementAt(i)).getY()&&
									gunpointSprite.getY()<=((Sprite)zombies.elementAt(i)).getY()+28)	
							{
								hitCount=hitCount+1;
								if(hitCount==1)
									hitCount=hitThreshold;
							}
							else
								hitCount=hitCount+1;
						}
						else if(((Sprite)zombies.elementAt(i)).getHeight()==height[0])
						{
								if(gunpointSprite.getY()>=((Sprite)zombies.elementAt(i)).getY()
										+19&&
								gunpointSprite.getY()<=((Sprite)zombies.elementAt(i)).getY()+
								((Sprite)zombies.elementAt(i)).getHeight()
						&&gunpointSprite.getX()>=((Sprite)zombies.elementAt(i)).getX()
						&&gunpointSprite.getX()<=((Sprite)zombies.elementAt(i)).getX()+33)
								{
									hitCount=hitCount+1;
									if(hitCount==1)
										hitCount=hitThreshold;
								}
								else
									hitCount=hitCount+1;
						}
						else if(((Sprite)zombies.elementAt(i)).getHeight()==height[3])
						{
							if(gunpointSprite.getY()>=((Sprite)zombies.elementAt(i)).getY()+
									30&&
								gunpointSprite.getY()<=((Sprite)zombies.elementAt(i)).getY()+
								((Sprite)zombies.elementAt(i)).getHeight())
								{
									hitCount=hitCount+1;
									if(hitCount==1)
										hitCount=hitThreshold;
								}
								else
									hitCount=hitCount+1;
						}
						else if(((Sprite)zombies.elementAt(i)).getWidth()==height[4]&&
								((Sprite)zombies.elementAt(i)).getHeight()==height[1])
						{
							if(gunpointSprite.getY()>=((Sprite)zombies.elementAt(i)).getY()
									&&gunpointSprite.getY()<=((Sprite)zombies.elementAt(i)).getY()+16)
							{
									hitCount=hitCount+1;
								if(hitCount==1)
									hitCount=hitThreshold;
							}
							else
							{
								hitCount=hitCount+1;
							}
						}
						else if((((Sprite)zombies.elementAt(i)).getWidth()!=height[4])&&
								((Sprite)zombies.elementAt(i)).getHeight()==height[1])
						{
							hitCount=hitCount+1;
							if(hitCount==1)
								hitCount=hitThreshold;
						}
					
						// hitCount is one counter shared by all zombies and resets only on a kill,
						// so body hits on different zombies add up.
						if(hitCount>=hitThreshold)
						{
							if(coinSprites[0].isVisible()&&goldZombieIndex!=10&&goldZombieIndex==i)
							{
									coins=coins+1;
									coinHitCount=coinHitCount+1;
									if(coinHitCount>=2)
									{
										goldZombieIndex=10;
										coinSprites[0].setVisible(false);
										System.out.println("==================pos set to 10 wen die");
									}
							}
							// The zombiesLeft<=1 clause lets the final kill go through even when
							// the slot is already marked dead.
							if(zombieAlive[i]||zombiesLeft<=1)
							{
								releaseAttacker(i);
							zombieAlive[i]=false;
							zombieAttacking[i]=false;
							if(((Sprite)(zombies.elementAt(i))).getFrame()!=5)
									zombiesLeft=zombiesLeft-1;
							hitCount=0;
							resetZombieSprites();			
							((Sprite)zombies.elementAt(i)).setPosition(
										((Sprite)zombies.elementAt(i)).getX()+5*((Sprite)zombies.elementAt(i)).getWidth()							
										/4,
										((Sprite)zombies.elementAt(i)).getY());
							}
						}
						// Only the first zombie under the crosshair is processed per shot.
						break;
					}
				}
						gunpointSprite.setVisible(true);
						aimingSprite.setPosition(aimX,aimY);
						// Shot finished: the crosshair shows, the aim sprite returns to its rest
						// point, and firing is allowed again.
						shootDuration=0;
						shooting=false;
					}
		}
		catch(Exception e){
			e.printStackTrace();
			}
	}
	private void releaseAttacker(int i)// a dying zombie that attacks stops wearing down the trashcan or the wall
	{
		// Below level 7 every attacker counts against the trashcan; on level 7 the height[0] kind
		// counts against the wall instead. Counts are decremented only while above zero.
		if((zombieAttacking[i])&&trashcanAttackers>0&&level<7)
		trashcanAttackers=trashcanAttackers-1;
		if(level==7&&((Sprite)zombies.elementAt(i)).getHeight()!=height[0])
		{
			if((zombieAttacking[i])&&trashcanAttackers>0)
			trashcanAttackers=trashcanAttackers-1;
		}
		else if(level==7&&((Sprite)zombies.elementAt(i)).getHeight()==height[0]
				&&wallAttackers>0&&(zombieAttacking[i]))
		{
				wallAttackers=wallAttackers-1;
		}
	}
	/**
	 * Turns live walkers touching the trashcan into attackers. On level 7 it also turns height[0]
	 * walkers touching the wall into wall attackers.
	 */
	private void checkTrashcanHits() 
	{
		try
		{
		for (int i = 0; i < zombies.size(); i++)
		{
			if ( trashcanSprite.collidesWith(((Sprite)zombies.elementAt(i)), true)
					&&zombieAlive[i]&&(!zombieAttacking[i])) 
			{	
					zombieAlive[i]=true;
					zombieAttacking[i]=true;
					// A hidden zombie (level 6) becomes an attacker without being counted, so it
					// adds no damage in applyDamage().
					if(((Sprite)zombies.elementAt(i)).isVisible())
						trashcanAttackers=trashcanAttackers+1;
					((Sprite)zombies.elementAt(i)).setFrame(2);
					// While the gold zombie attacks, each new attack with the coin still on-screen
					// counts a coin hit. The second hit overall removes the coin; otherwise the
					// coin is parked at (-100,-100), which stops further counts here.
					if((coinSprites[0].isVisible()&&goldZombieIndex!=10)&&
							((zombieAttacking[goldZombieIndex])))
					{
					if(coinSprites[0].getX()>0)
						coinHitCount++;
						System.out.println(coinHitCount+"====coun");	
						if(coinHitCount>=2)
					{			
							goldZombieIndex=10;
							coinSprites[0].setVisible(false);
							System.out.println("==========attckec gold power went");
						}	
						else
						{
							coinSprites[0].setPosition(-100,-100);
							System.out.println("==========attckec gold power set pos");
						}
					}
				}
				
				// Only the height[0] kind attacks the wall, and it is counted whether visible or
				// not.
				if(level==7)
				{
					if(wallSprite.collidesWith(((Sprite)zombies.elementAt(i)), true)
							&&((Sprite)zombies.elementAt(i)).getHeight()==height[0]
							&&(zombieAlive[i])&&(!zombieAttacking[i]))
					{
							wallAttackers=wallAttackers+1;
							zombieAttacking[i]=true;
					}
				}
			
			}
		
		}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	}
	/**
	 * Draws the current screenState, but some states also act. State 1 resumes or loads a game and
	 * switches to 15, states 4 and 9 start the menu music, and state 7 exits.
	 */
	public final void paint(Graphics g)//paint graphics
	{
		switch(screenState)
		{
			case 1:	// continue a saved or paused game
			{
				// A game paused in place resumes directly: menu music stops, the timers restart,
				// and state 15 continues with the existing sprites.
				if(suspended&&paused)
				{
					soundPlayed=0;
					paused=false;
					suspended=false;
					if(menuPlayer!=null)
						stopMenuMusic();
					paused=false;
					suspended=false;
					startSecondTimer();
					startTickTimer();
					screenState=15;
					return;
				}
				if(menuPlayer!=null)
					stopMenuMusic();
				// Otherwise the saved records set level, lives and coins, and the saved game is
				// deleted, so it can be continued only once.
				if(sampleScores.size()>0)
				{
					level=Integer.parseInt(sampleScores.elementAt(0).toString());
					life=Integer.parseInt(sampleScores.elementAt(1).toString());
					coins=Integer.parseInt(sampleScores.elementAt(2).toString());
					RecordStoreManager.deleteStore("SampleGame");
					sampleScores.removeAllElements();
				}
				resetLevel();
				screenState=15;
				break;
			}
			case 2:	//instruction screen paint method
			{
				stopShootSound();
					stopMenuMusic();
					try
					{
						g.drawImage(Image.createImage("/bg.png"),  0, 0, Graphics.TOP | Graphics.LEFT);
					}
					catch(Exception e){}
					// Only levels 1, 4, 6 and 7 have an instruction image; other levels show just
					// the background.
					if(level==1)
					{
					try
					{
					g.drawImage(Image.createImage("/ins1.png"),  this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
					}
					catch(Exception e){}
					}
					else if(level==4)
					{
						try
						{
						g.drawImage(Image.createImage("/Gun.png"),  this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
						}
						catch(Exception e) {}
					}
					else if(level==6)
					{
					try
					{
						g.drawImage(Image.createImage("/ins2.png"),  this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
					}catch(Exception e){}
					}
					else if(level==7)
					{
					try
					{
					g.drawImage(Image.createImage("/ins3.png"),  this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
					}catch(Exception e) {}
					}
			break;
			}
			case 3:	//help screen paint graphics
			{
				try
				{
					g.drawImage(Image.createImage("/helpscreen.png"),  0, 0, Graphics.TOP | Graphics.LEFT);
					g.drawImage(Image.createImage("/helptext.png"),  0, 0, Graphics.TOP | Graphics.LEFT);
				}
					catch(Exception e){return;}
				break;
			}
					case 4:	// sound Screen Method
					{
						playMenuMusic();
						 g.setColor(255,255,255); 
						 g.fillRect(0,0,this.getWidth(),this.getHeight());
						try
						{
							
							g.drawImage(Image.createImage("/helpscreen.png"),  0, 0, Graphics.TOP | Graphics.LEFT);
							Image title=Image.createImage("/sound.png");
							g.drawImage(title,  (this.getWidth()-title.getWidth())/2, 0, Graphics.TOP | Graphics.LEFT);
							g.drawImage(vol0Image, this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
							// Volume bar: vol1 is clipped to 10*volumeLevel pixels starting at
							// width/2-25, drawn over vol0. Level 3 shows a 30-pixel strip.
							g.setClip(this.getWidth()/2-25, this.getHeight()/2-15, 10*volumeLevel, 40);
							g.drawImage(vol1Image, this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
						}
						catch(Exception e){
								e.printStackTrace();
								return;
							}
						break;
				}
			case 5:	//about screen paint method 
			{
				try
				{
					g.drawImage(Image.createImage("/helpscreen.png"),  0, 0, Graphics.TOP | Graphics.LEFT);
					g.drawImage(Image.createImage("/about.png"),  0, 0, Graphics.TOP | Graphics.LEFT);
				}
				catch(Exception e){e.printStackTrace();return;}
				break;
			}
			case 6:	//high score screen paint method 
			{
					drawHighScores(g); 
					return;
			}
					case 7:// exit game call
					{	
							exitGame();
						return;
					}
			case 8:	// logo
			{
				try
				{
					 g.setColor(255,255,255); 
					 g.fillRect(0,0,this.getWidth(),this.getHeight());
				g.drawImage(Image.createImage("/logo.png"), this.getWidth()/2,getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
				}
					catch(Exception e){e.printStackTrace();return;}				
			
				break;
			}
			case 9:// menu Screen paint graphics
			{
								
				// menuDrawn keeps the menu music from restarting on every repaint; the paths that
				// leave to other screens reset it to 0.
				if(menuDrawn==0){	playMenuMusic(); menuDrawn=1;}
				try
				{
					g.drawImage(Image.createImage("/menubg.png"),  0, 0, Graphics.TOP | Graphics.LEFT);
					if(getHeight()>210)
						menuY=80;
					else
						menuY=74;
					// Row 0 (continue) is drawn only when a game is paused or saved.
					if (suspended|| 
							sampleScores.size()>0)
					{
					for (int i = 0; i < menuItems.length; i++)
					{
					g.drawImage(Image.createImage("/menu/img"+i+".png"), menuX, (menuY+(menuSpacing)*i),Graphics.VCENTER | Graphics.HCENTER);
					}
					}
					else 
					{
						for (int i = 1; i < menuItems.length; i++)
						{
						g.drawImage(Image.createImage("/menu/img"+i+".png"), menuX, (menuY+(menuSpacing)*i)
								,Graphics.VCENTER | Graphics.HCENTER);
						}					
					}
					// The highlight image menuSelection+6 is drawn over row menuSelection-1. For
					// example, selection 2 draws img8 at menuY+16.
					g.drawImage(Image.createImage("/menu/img"+(menuSelection+6)+".png"),menuX,(menuY-menuSpacing+(menuSpacing )*menuSelection)
							,Graphics.VCENTER | Graphics.HCENTER);
				}
					catch(Exception e){e.printStackTrace();return;}				
			
				break;
			}
			case 10:	// splash
			{
				try
				{
					g.drawImage(Image.createImage("/splash.png"),  0, 0, Graphics.TOP | Graphics.LEFT);
				}
					catch(Exception e){e.printStackTrace();return;}	

				break;
			}
			case 15:	// game screen paint method 
			{
				// In game, this draws the plain scene while running and adds a pause banner when
				// paused. It shows the exit dialog when confirm is set, which only hideNotify()
				// does.
				if(!suspended)
				drawGame(g);
								
				else if(paused&&suspended&&!confirm){
				try{				
				drawGame(g);
				if (!confirm)
				{				
				g.drawImage(Image.createImage("/gamepaused.png"),  
						this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
				}
				}catch(Exception e){return;}				
				}
				else if(confirm)
				{
				// The exit dialog puts the yes image bottom right and the no image bottom left.
				// keyPressed() exits on pound and returns to the paused view on star.
				try{
					drawGame(g);
				g.drawImage(Image.createImage("/exit.png"), 
						this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(yesImage, this.getWidth() -yesImage.getWidth()
				, this.getHeight()-yesImage.getHeight(), Graphics.TOP | Graphics.LEFT);
				g.drawImage(noImage,0,this.getHeight()-noImage.getHeight()
				, Graphics.TOP | Graphics.LEFT);
				}catch(Exception e){e.printStackTrace();return;}					}			
				}			
				break;
				}
	}
	/**
	 * Replaces the saved game: any old records are deleted first. New ones are written in the
	 * order paint() reads them (level, life, coins), but only past level 1. The player must also
	 * still have a life, or be on the last life with the trashcan standing below level 8.
	 */
	private void saveScore() // save score for next time
	{
		recordStore.openStore("SampleGame");    
		sampleScores=recordStore.readRecords();    
		recordStore.closeStore();
		if(sampleScores.size()>0)
		{
			RecordStoreManager.deleteStore("SampleGame");
			sampleScores.removeAllElements();
		}
		if((level>1)&& (life>0||(life==0&&health>0 &&level<8)))
		{
		recordStore.openStore("SampleGame");
		recordStore.writeRecord(String.valueOf(level));
		recordStore.writeRecord(String.valueOf(life));
		recordStore.writeRecord(String.valueOf(coins));
		sampleScores=recordStore.readRecords();
		recordStore.closeStore();
		}
	}
	/**
	 * Lists the HighScore store's top records, 35 pixels apart: row i is drawn at y=(i+1)*35, so
	 * the third row is at 105.
	 */
	private void drawHighScores(Graphics g) //Draw High Scores
	{
		int y;
		g.setColor(255,255,255); 
		g.fillRect(0,0,this.getWidth(),this.getHeight());
		try
		{
			g.drawImage(Image.createImage("/helpscreen.png"),  0, 0, Graphics.TOP | Graphics.LEFT);	
			Image title=Image.createImage("/highscore.png");
			g.drawImage(title,  (this.getWidth()-title.getWidth())/2, 0, Graphics.TOP | Graphics.LEFT);
			recordStore.openStore("HighScore");
			highScores=recordStore.readTopRecords();
			recordStore.closeStore();
			System.out.println(highScores.size());
			for(int i=0;i<highScores.size();i++)
			{
				 y=(i+1)*35;
				g.setColor(255,255,255); 				
				g.drawString( String.valueOf(i+1)+")"+highScores.elementAt(i).toString(), this.getWidth()/2-10, y, Graphics.TOP | Graphics.HCENTER);
		}
			highScores.removeAllElements();
		}
		catch(Exception e){
			e.printStackTrace();
				}
		
	}
	/**
	 * Draws one game frame into g: background, zombies in layer order, coin, trashcan, wall, wave,
	 * aim, hero, thunder, overlays and HUD. It also advances the intro, swaps wave images, moves
	 * the thunder, plays the reload prompt, and stops timers on game over, so it changes state
	 * beyond drawing.
	 */
	private void drawGame(Graphics g) {
		try
		{
			if(level<3||level==5||level==7) // to show background according to level
			g.drawImage(Image.createImage("/bg.png"), 0, 0, Graphics.TOP | Graphics.LEFT);
			else
				g.drawImage(Image.createImage("/bg1.png"), 0, 0, Graphics.TOP | Graphics.LEFT);						
			
//Animation start here
			
			if(introState==0)// Animation
			{
				// Intro: the aim sprite moves (10,-10) per frame until it leaves the lower-left
				// quarter. Then the crosshair is centred and introState becomes 1, which enables
				// the game loop.
				if((aimingSprite.getX()<this.getWidth()/2)
						&&(aimingSprite.getY()>this.getHeight()/2)){
						aimingSprite.move(10,-10);
						}
			else
			{
				gunpointSprite.setPosition(this.getWidth()/2,this.getHeight()/2);
				aimingSprite.setPosition(aimX,aimY);
				introState=1;
			}
			
			} //Animation end here
		
			if(introState==1)
			{
				// Corpses are drawn first so live zombies cover them, walkers are drawn from the
				// last slot down, and attackers are drawn last, on top.
				for (int i = 0; i < zombies.size(); i++)//Paint Dead Zombies
				{
					if(((Sprite)(zombies.elementAt(i))).getFrame()==5)
							((Sprite)zombies.elementAt(i)).paint(g);
				}
			
				for (int i = zombies.size() - 1; i >= 0; i--)// Paint Alive Zombies
					{
						if((((Sprite)(zombies.elementAt(i))).getFrame()!=5)&&(!zombieAttacking[i]))
							((Sprite)zombies.elementAt(i)).paint(g);
					}
				if(level<7)// Paint Kidnaped Zombies
					{
						for (int i = 0; i < zombies.size(); i++)
							{
								if((((Sprite)(zombies.elementAt(i))).getFrame()!=5)&&(zombieAttacking[i]))
									((Sprite)zombies.elementAt(i)).paint(g);
							}
					}
				else
				{
					 for (int i = zombies.size() - 1; i >= 0; i--)
					 {
					 if((((Sprite)(zombies.elementAt(i))).getFrame()!=5)&&(zombieAttacking[i]))
						((Sprite)zombies.elementAt(i)).paint(g);
					 }	 
					
				}
				// The arrow advances a frame once arrowTicks passes 4.
				if((zombiesLeft==(spawnLimit+1))&&level!=1&&level<6)//paint arrow if level is b/w 2 and 5
					{
					if(arrowTicks>4)
					{
						arrowSprite.nextFrame();
						arrowTicks=0;
					}
						arrowSprite.paint(g);
					}
			//	Gold zombie here
				if(coinSprites[0].isVisible())
				{
							  coinSprites[0].paint(g);
				}			
		}//End Anim
					trashcanSprite.paint(g); //Paint Trashcan
					wallSprite.paint(g); //Paint wall after zombie so that zombies will disapear behind the wall
					if((waveActive)&&(level>=4)&&health>0&&zombiesLeft>0)
					{
						// Wave image by animTick: 2, 8 and 14 select wave2; 4, 10 and 16 select
						// wave3; 6, 12 and 18 select wave1. Any other tick keeps the current
						// image.
						if(animTick==4||animTick==10||animTick==16)
						{
							waveSprite.setImage(wave3Image, wave3Image.getWidth(), wave3Image.getHeight());
						}
						else if(animTick==2||animTick==8||animTick==14)
						{
							waveSprite.setImage(wave2Image, wave2Image.getWidth(), wave2Image.getHeight());
						}
						else if(animTick==6||animTick==12||animTick==18)
						{
							waveSprite.setImage(wave1Image, wave1Image.getWidth(), wave1Image.getHeight());
						}
						waveSprite.paint(g);
						 flushGraphics();
					}
					// The aim sprite advances a frame on even shootDuration values, and returns to
					// its rest point when no shot is in flight.
					if((shootDuration%2)==0)
						aimingSprite.nextFrame();
					if(shootDuration==0&&introState==1)
						aimingSprite.setPosition(aimX,aimY);
					aimingSprite.paint(g);
					
								// Frame 1 also serves as the dead hero.
								if(health<=0)
									heroSprite.setFrame(1);		//Dead Hero here
								heroSprite.paint(g);
					  gunpointSprite.paint(g);
					// On level 7 the help image appears over the wall once thunderTicks passes 9.
					if(level==7&&thunderTicks>9)
					{
						g.drawImage(helpImage,  wallSprite.getX()+wallSprite.getWidth()/2,
								wallSprite.getY(), Graphics.TOP | Graphics.LEFT);
					}
					if(level>=5)
					{
							if(!this.suspended)
							{
								// Thunder from level 5: it shows once thunderTicks passes 10.
								// After 14 it jumps to a random spot chosen from three x and three
								// y values, and the counter restarts.
								if(thunderTicks>10)
								{
								thunderSprite.nextFrame();
								thunderSprite.paint(g);
								}
									if(thunderTicks>14)
									{
									int[]
									xl={0,thunderSprite.getWidth(),this.getWidth()-thunderSprite.getWidth()}
									,yl={this.getHeight()/4,
											this.getHeight()/6,
											this.getHeight()/8};
									thunderSprite.setPosition(xl[Math.abs(random.nextInt()%xl.length)]
											,yl[Math.abs(random.nextInt()%yl.length)]);
									thunderTicks=0;
								}

							}
						
					}
					g.setFont(font);
					if(reloading&&!this.suspended&&health>0&&wallHealth>0)
						g.drawImage(reloadImage, 
							this.getWidth()/2, this.getHeight()/2, 
							Graphics.VCENTER | Graphics.HCENTER);
					g.setColor(0,0,0);

					// Status overlays: retry when the wall falls, try again when the trashcan
					// falls with lives left, game over with none. Game over also deletes the saved
					// game and stops the timers.
					if(life>0&&(health<=0||wallHealth<=0)&&!this.paused)
					{
					if(wallHealth<=0)
					{
						g.setFont(font);
						g.setColor(255,255,0);
						heroSprite.setFrame(1);	
						g.drawImage(Image.createImage("/retry.png"), 
								this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
					}
					else	
					{
						heroSprite.setFrame(1);	
						try{
							if(!confirm)
							{
							g.drawImage(Image.createImage("/tryagain.png"), 
								this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
							}
						}catch(Exception e){e.printStackTrace();}
					}
					}
					else if(life<=0 &&health<=0
							&&!this.paused)
					{
						if(sampleScores.size()>0)
						{
							RecordStoreManager.deleteStore("SampleGame");
							sampleScores.removeAllElements();
						}
						heroSprite.setFrame(1);		//Dead Hero here
						try{
							stopSecondTimer();
							stopTickTimer();
							if(!confirm)
							{
							g.drawImage(Image.createImage("/gameover.png"), 
								this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
							}
						}catch(Exception e){}
					}
					// The HUD is skipped while the exit dialog is up.
					if(!confirm)
					{
					g.drawImage(life1Image,0,2, Graphics.TOP | Graphics.LEFT);
					g.drawImage(tankImage, this.getWidth()-30, this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
					g.drawImage(lifeImage, (this.getWidth()-lifeImage.getWidth())/2-10, 2,Graphics.TOP | Graphics.LEFT);
					coinSprites[1].paint(g);
					g.setColor(255,255,0);
					g.setFont(font);
					g.drawString(":"+coins, this.getWidth()/2+coinSprites[1].getWidth()/2+2, this.getHeight(), Graphics.LEFT | Graphics.BOTTOM);
					if(health>=0)
					g.drawString(":"+life, life1Image.getWidth()+2,2,Graphics.TOP | Graphics.LEFT);
						g.drawString("DAY:"+level, this.getWidth(),0, Graphics.TOP | Graphics.RIGHT);if(health>=0)
					g.drawString(":"+health,this.getWidth(),this.getHeight(),Graphics.RIGHT | Graphics.BOTTOM);	//health
						else 					g.drawString(":"+0,this.getWidth(),this.getHeight(),Graphics.RIGHT | Graphics.BOTTOM);	//health
					g.drawString(":"+zombiesLeft, (this.getWidth()-lifeImage.getWidth())/2+lifeImage.getWidth()-10, 0, Graphics.TOP | Graphics.LEFT);					
					if(level==7&&wallHealth>=0)
					{
						g.drawImage(Image.createImage("/life2.png"),0,30,Graphics.TOP | Graphics.LEFT);
						g.drawString(":"+wallHealth, 18,25, Graphics.TOP | Graphics.LEFT);
					}
					g.setFont(font);
					g.drawImage(bulletImage, 0, this.getHeight()-bulletImage.getHeight()-5, Graphics.LEFT | Graphics.TOP);
					if(bullets>0)
					{
						g.drawString(":"+bullets,bulletImage.getWidth()-2, this.getHeight()-25,Graphics.TOP | Graphics.LEFT);
					}
					else
						g.drawString(":"+0,bulletImage.getWidth()-2, this.getHeight()-25,Graphics.TOP | Graphics.LEFT);
					// The reload prompt sound plays once per empty magazine; soundPlayed blocks
					// repeats until key 0, a pause or a level reset clears it. The hit player is
					// deallocated before the reload player starts.
					if(bullets<=0&&!reloading&&soundPlayed==0&&!this.suspended&&health>0&&wallHealth>0)
					{
					
						stopShootSound();
						System.out.println("reloading sound---------");
						try {
							if(soundOn==true)
							{
								if(reloadPlayer != null)
								{
									if(hitPlayer != null)
										hitPlayer.deallocate();
									reloadPlayer.realize();
								reloadPlayer.start();
								
								}						
							}
							else
							{
								if(reloadPlayer != null)
								reloadPlayer.stop();
							}
						}
					catch (MediaException e) {
							e.printStackTrace();
						}
						soundPlayed=1;
					}
					g.setColor(255,255,255);
					if(bullets<=0&&!reloading&&!this.suspended&&health>0&&wallHealth>0)
						g.drawString("Press key 0 to relaod",  this.getWidth()/2, this.getHeight()/2, Graphics.TOP | Graphics.HCENTER);						
					// Any end condition silences the looping reload sound.
					if((health<=0||wallHealth<=0||zombiesLeft<=0))
					{
						stopReloadSound();
					}
					}
					if(level<7&&health>0&&zombiesLeft<=0&&!this.suspended)
					{
						drawLevelComplete(g);
					}
					// Victory marker: the congratulation image is drawn and both timers are
					// cancelled. The buffer is flushed only when g is the canvas's own buffer.
					if(level==8)
					{
						System.out.println(level+"==========level is 7");
						try{
							
							g.drawImage(Image.createImage("/congrats.png"), this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);			
							if(secondTimer!=null)
								secondTimer.cancel();
							if(levelTimer!=null)
								levelTimer.cancel();
						}catch(Exception e){e.printStackTrace();}	
						if(g==canvasGraphics)
						flushGraphics();
					}
			}catch(Exception e){e.printStackTrace();}
	}
	/**
	 * Puts every dead, non-attacking zombie into the corpse pose, rotated 90 degrees on frame 5.
	 * The draw order and the kill counting both test for frame 5.
	 */
	private void resetZombieSprites()
	{
		try{
		for(int j=0;j<zombies.size();j++)
		{
			if((!zombieAlive[j])&&(!zombieAttacking[j]))
			{
				((Sprite)zombies.elementAt(j)).setTransform(Sprite.TRANS_ROT90);
				((Sprite)zombies.elementAt(j)).setFrame(5);
		}
		}
		}catch(Exception e)
		{e.printStackTrace();}
	}
	/**
	 * Slides the aim sprite 20 pixels per call toward (aimX, hero y): diagonally while above and
	 * to the right, then left, then down. The banner is drawn only once it has arrived. Example:
	 * from (95,60) with aimX 35 and hero y 180, it goes to (75,80), then (55,100), then (35,120),
	 * then straight down.
	 */
	private void drawLevelComplete(Graphics g)
	{
		try{
			if((aimingSprite.getX()>aimX )
					&&(aimingSprite.getY()<heroSprite.getY())){
					aimingSprite.move(-20,20);
					}
					else if((aimingSprite.getX()>aimX)
							&&(aimingSprite.getY()>=(heroSprite.getY())))
						{
						aimingSprite.move(-20,0);
						}
					else if((aimingSprite.getX()<=aimX)
							&&(aimingSprite.getY()<(heroSprite.getY())))
					{
						aimingSprite.move(0,20);
					}
					repaint();
				if((aimingSprite.getX()<=aimX)
						&&(aimingSprite.getY()>=(heroSprite.getY())))
				{
					
					aimingSprite.setPosition(aimX,
							aimY);
					if(!confirm)
					{
						

						g.drawImage(Image.createImage("/levelcomp.png"), 
								this.getWidth()/2, this.getHeight()/2, 
								Graphics.VCENTER | Graphics.HCENTER);
					}
				}
		}catch(Exception e){
			e.printStackTrace();}
	}
	/**
	 * Stops every sound and timer, ends the run() loop, then tells the MIDlet to shut down.
	 */
	private void exitGame()// it calls when u wants to exit the game
	
	{
		try
		{
			stopMenuMusic();
			stopReloadSound();
			stopShootSound();
			stopSecondTimer();
			stopTickTimer();
			running=false;
			midlet.destroyApp(false);		
			midlet.notifyDestroyed();

		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/**
	 * Called by the platform when the canvas is hidden. An active game is suspended, confirm is
	 * set so the exit dialog shows on return, and progress is saved below level 8. Timers and
	 * sounds stop in every state, and menuDrawn resets so the menu music starts again.
	 */
	protected final void hideNotify()// saves and pauses the running game so it can be continued later
	{

		try
		{
			if(screenState==15)
			{	
				this.suspended=true;
				this.confirm=true;
				this.paused=true;
				if(level<8)
					saveScore();
			}
				stopSecondTimer();
				stopTickTimer();	
				menuDrawn=0;
				if(menuPlayer != null)
					stopMenuMusic();
				if(reloadPlayer != null)
					stopReloadSound();
				if(shootPlayer != null)
					stopShootSound();	

			
		}
		catch(Exception e)
		{
		  e.printStackTrace();
		}
	}
	// perform action wen user hit the key
	protected final void keyPressed(int keyCode) {
				// Two stages: the first block handles the pause, resume, exit and back-to-menu
				// keys in the game state. The switch then handles the key for whatever state that
				// block leaves.
				int gameAction=getGameAction(keyCode);
				try
				{
					if(confirm)
					{
						// In the exit dialog, star returns to the paused game and pound exits.
						if((screenState==15)&&(keyCode==KEY_STAR)&&(suspended))
						{
							menuDrawn=0;
							soundPlayed=0;
							this.suspended=true;
							paused=true;
							confirm=false;
							repaint();
						}			
						else if(keyCode==KEY_POUND)
						{
							exitGame();
							repaint();							
						}
					}
					else
					{
						// Star in a running game pauses it and stops the timers and sounds; star
						// again resumes.
						if((!suspended)&&(!paused)&&(screenState==15)&&(keyCode==KEY_STAR))
						{
							soundPlayed=0;	
							menuDrawn=0;
							paused=true;
							suspended=true;
							stopSecondTimer();
							stopTickTimer();
							stopMenuMusic();
							stopReloadSound();
							stopShootSound();
							repaint();							
						}
						else if(paused&&keyCode==KEY_STAR&&screenState==15)						
						{
							if(menuPlayer != null)
							stopMenuMusic();
							if(reloadPlayer != null)
							stopReloadSound();
							if(shootPlayer != null)
							stopShootSound();	
							menuDrawn=0;
							soundPlayed=0;
							paused=false;
							suspended=false;
							startSecondTimer();
							startTickTimer();
							repaint();
						}
						
							else if(keyCode==KEY_POUND&&screenState==15)						
						{
							// Pound goes back to the menu. While the level is still in progress,
							// the game stays suspended so menu row 1 resumes it in place. Progress
							// is saved unless level 7 is already cleared.
							try
							{
								if(screenState==15)
									{		
										if((level!=7&&health>0&&life>=0))
										{
										paused=true;
										this.suspended=true;
										}
										else if(level==7&&zombiesLeft>0)
										{
											paused=true;
											this.suspended=true;
										}
									stopSecondTimer();
									
									stopTickTimer();
									if(level!=7)
										saveScore();
									else if(level==7&&zombiesLeft>0)
										saveScore();
									stopReloadSound();
									stopMenuMusic();
									stopShootSound();	
									}	
								menuDrawn=0;
								screenState=9;
								repaint();
								}catch(Exception e){}
						}
					}
				}catch(Exception e){
					e.printStackTrace();}
			switch(screenState)
			{
				case 2:	// Instruction screen key event
				{
					
					// FIRE or 5 leaves the instruction screen; on level 1 it also zeroes the play
					// clock.
					if (gameAction==Canvas.FIRE|| keyCode==KEY_NUM5
							)
					{
						if(level==1)
						{
							screenState=15;
							secondsElapsed=0;
							minutes=0;hours=0;
							level=1;
							if(suspended)
								suspended=false;
							resetLevel();
							
						}
						// Levels other than 4 are rebuilt here; level 4 was already rebuilt when
						// run() advanced past its instructions.
						if(level!=4)
						{
						respawnDelay=15;
						health=50;
						releaseSprites();
						resetLevel();
						}
						stopMenuMusic();
						screenState=15;
						repaint();
					}
					break;
				}
					case 3:	// help screen key event
						{
							if (gameAction==Canvas.FIRE || keyCode==KEY_NUM5
									 || keyCode==KEY_POUND) 
							{
								menuDrawn=0;
								screenState=9;
								repaint();
							}						
							break;
						}
					case 4:	// sound Screen key event
						{
						
							// FIRE or pound returns to the menu. LEFT and RIGHT change the volume
							// within 0..5 for every loaded player.
							if (gameAction==Canvas.FIRE
									 || keyCode==KEY_POUND) 
							{
								menuDrawn=0;
								screenState=9;
								repaint();
							}
							if (gameAction==Canvas.LEFT ) 
							{
								if(volumeLevel>0)
									{
										volumeLevel--;
										if ( menuPlayer != null)
											menuVolume.setLevel(volumeLevel*10*2);
										if ( reloadPlayer != null)
											reloadVolume.setLevel(volumeLevel*10*2);
										if ( shootPlayer != null)
											shootVolume.setLevel(volumeLevel*10*2);
										if ( hitPlayer != null)
											hitVolume.setLevel(volumeLevel*10*2);
									}
							// Reaching 0 turns sound off; any RIGHT press below 5 turns it back
							// on.
							if (volumeLevel==0 ) 
							{
								soundOn=false;
							}
							screenState=4;
							repaint();
							
							}
							else if (gameAction==Canvas.RIGHT) 
							{
								if(volumeLevel<5)
									{
									soundOn=true;
										volumeLevel++;	
										if ( menuPlayer != null)
											menuVolume.setLevel(volumeLevel*10*2);							
										if ( reloadPlayer != null)
											reloadVolume.setLevel(volumeLevel*10*2);
										if ( shootPlayer != null)
											shootVolume.setLevel(volumeLevel*10*2);
										if ( hitPlayer != null)
											hitVolume.setLevel(volumeLevel*10*2);
									}
							screenState=4;
							repaint();
						}
							break;
					}
					case 5:	//about screen key event
					{
						if (gameAction==Canvas.FIRE|| keyCode==KEY_NUM5
								 || keyCode==KEY_POUND) 
						{
							menuDrawn=0;
							screenState=9;
							repaint();
						}
						break;
					}
						case 6:	// high score screen key event
					{
						if (gameAction==Canvas.FIRE||keyCode==KEY_NUM5 
								 || keyCode==KEY_POUND) 
						{
							menuDrawn=0;
							screenState=9;
							repaint();
						}
						break;
					}
					case 9:	// menu key event
					{
						// Menu rows run 2..7 when nothing can be continued, and 1..7 otherwise.
						// Down from 7 wraps to the first row and up from the first row wraps to 7.
						// For example, without a saved game 7 goes to 2 and 2 goes to 7.
						if(gameAction==Canvas.DOWN ||keyCode==KEY_NUM8)
						{
							if(!suspended&&sampleScores.size()<=0)
							{
								if(menuSelection>6)
								{
									menuSelection=2;
								}
								else
								{
								menuSelection++;
								}
							}
							else
							{
								if(menuSelection>6)
								{
									menuSelection=1;
								}
								else
								{
								menuSelection++;
								}
							}
						}
						 if(gameAction==Canvas.UP || keyCode==KEY_NUM2)
						{
							menuSelection--;
							if(!suspended&&sampleScores.size()<=0)
							{
							if(menuSelection<2)
							{

								menuSelection=7;
							}
							}
							else
							{
								if(menuSelection<=0)
								{
									menuSelection=7;
								}
							}
						}
						// FIRE enters the selected row's state directly. New game (2) also resets
						// level, coins and lives before the instruction screen.
						if(gameAction==Canvas.FIRE|| keyCode==KEY_NUM5)
						{
							screenState=menuSelection;
							if(screenState==2)
							{
								level=1;
								coins=0;
								life=3;
							}
						}
						repaint();
						break;
				}
					case 15:	// game screen key event
					{
							// Game keys work only after the intro and while no wave is running.
							if(!suspended&&introState==1&&!waveActive)
							{
							// Key 0 starts a reload when the magazine is empty, and re-arms the
							// reload prompt sound.
							if(keyCode==KEY_NUM0)
							{
								if(bullets<=0&&(health>0)&&(!waveActive))
								{
									reloading=true;
								}
								soundPlayed=0;
								stopReloadSound();
							}
							// Key 1 spends a coin on a wave attack from level 4 on, if health is
							// above 2 and zombies remain.
							if(((keyCode==KEY_NUM1))&&(health>2)&&(zombiesLeft!=0)
									&&(level>=4)&&coins>0)
							{
								stopReloadSound();	
								try {
									if(soundOn==true)
									{
										if(hitPlayer != null)
										{				
										if(reloadPlayer != null)
											reloadPlayer.deallocate();
										hitPlayer.realize();
										hitPlayer.start();						
									}									
									}
									else
									{
										if(hitPlayer != null)
										hitPlayer.stop();
									}
								} catch (MediaException e) {
									e.printStackTrace();
								}
								waveActive=true;coins--;
							}
							// FIRE uses a bullet and starts a shot. The crosshair hides and the
							// aim sprite jumps halfway between the hero and the crosshair;
							// checkCollisions() resolves the shot once shootDuration reaches 3.
							// Example: a hero at (0,200) and a crosshair at (120,80) put it at
							// (60,140).
							if((gameAction==Canvas.FIRE||keyCode==KEY_NUM5) && (health>0)&&(bullets>0)&&(!shooting)
									&&health>0&&(!waveActive))
							{
								gunpointSprite.setVisible(false);	
								aimingSprite.setPosition(aimX,aimY);
								shootDuration=0;
							
								int dx=heroSprite.getX()-gunpointSprite.getX();
								int dy=heroSprite.getY()-gunpointSprite.getY();
								aimingSprite.setPosition(gunpointSprite.getX()+dx/2,gunpointSprite.getY()+dy/2);
								shooting=true;
								bullets--;
								stopShootSound();
								try {
									if(soundOn==true)
									{
										if(shootPlayer != null)
										shootPlayer.start();
									}
									else
									{
										if(shootPlayer != null)
										shootPlayer.stop();
									}
								} catch (MediaException e) {
									e.printStackTrace();
								}
	    					}
							repaint();
							}	
							break;
					}
				}			
		}
	/**
	 * Cancels and nulls any running second timer, then schedules a new task with no delay and a
	 * 1000 ms period. A cancelled java.util.Timer cannot be scheduled again, so each start builds
	 * a fresh one.
	 */
	private void startSecondTimer()        // 1000 milisec Timer Start Method
	{
		if(secondTimer!=null)
			stopSecondTimer();
		if(secondTimer==null)
		{
		secondTimer = new Timer();
		secondTask=new StatsTimerTask(this);
		secondTimer.schedule(secondTask, 0, 1000);
		}
	}
	/**
	 * Same for the tick timer, with a 100 ms period.
	 */
	private void startTickTimer()        // 100 milisec Timer Start Method
	{
		if(levelTimer!=null)
			stopTickTimer();	
		if(levelTimer==null)
		{
		levelTimer=new Timer();
		levelTask=new GameTimerTask(this);
		levelTimer.schedule(levelTask, 0, 100);
		}
	}
	/**
	 * Nulling after cancel lets the start methods tell a stopped timer from a running one.
	 */
	private void stopSecondTimer()	// 1000 milisec Timer Stop Method
	{
		if(secondTimer!=null)
		{
			secondTimer.cancel();
			secondTimer=null;
		}
	}
	private void stopTickTimer()     // 100 milisec Timer Stop Method
	{
		if(levelTimer!=null)
		{
			levelTimer.cancel();
			levelTimer=null;
		}
	}}
