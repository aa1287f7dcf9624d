/*
 * Moves a maze enemy sprite one step per call, either wandering at random or heading toward the
 * BeanMan. npcWalk is the per-tick entry point: every 16 calls it rolls against smartRate to pick
 * walk_smart or norWalk for the next stretch. Every walker tests a step the same way: it moves the
 * sprite, checks overlap with map.gameGround, then sets the position either one step on or back
 * where it was. So overlap with that layer is what lets a step through. steplength and the start
 * position are static, so all Npcs share them, and burn() or setSteplength() changes the speed of
 * every one.
 */
package com.belriren.mazeraider;

import android.graphics.Bitmap;

import com.belriren.mazeraider.sprite.Sprite;

import java.util.Random;

public class Npc extends Sprite{
	     
	//Moves or Actions
	static final int  UP=0, DOWN=1, LEFT=2, RIGHT=3; 
	/**
	 * A one-element array, so by Java default it holds frame 0.
	 */
	static final int[] ACTION_STAND = new int[1];
	
	static final int[] ACTION_ESC = {3},ACTION_ESC2 = {4},
	  ACTION_ESC3 = {5},ACTION_FROZEN = {10},ACTION_BURN = {9}; 
	/**
	 * Pixels per step; static, so a change through any instance applies to every Npc.
	 */
	public static int steplength = 3;
	public static int startPosX = 0;
	public static int startPosY = 0;
	
	public boolean isBurn = false;
	public int burnTime= -1;//Npc Burn with burntime
	
	public boolean isFreezn = false;
	public  int freeznTime = 0;

	//For Intelligence add up smartRate and seek
	public int smartRate = 50;//smrt walk 
	public int seek = 6;
	
	public int disappearTime = 0;
	/**
	 * Current heading; walk_smart recomputes it each call, while norWalk keeps it until a turn.
	 */
	private int direction = UP;
	/**
	 * Heading last recorded; -1 matches no direction, so the first draw compared against it is
	 * accepted at once.
	 */
	private int oldDirection = -1;
	
	/**
	 * Cap checked by increaseSamrtRate before each +5.
	 */
	private int hightestSamrtRate = 83;
	
	public boolean weekStatus = false;
	
	private Random rdn = new Random();
	/**
	 * Calls since the last smart/normal roll in npcWalk.
	 */
	private int alreadyWalk = 0;
	/**
	 * Tick counter for norWalk and walk; it is reset to 1 after passing 1,000,000 so the modulo
	 * checks keep firing.
	 */
	private long count = 1;

	boolean isSmartWalk = false;
	boolean normalWalk = false;
	
	/**
	 * The roll fires when alreadyWalk exceeds this, so a chosen walk mode lasts 16 calls.
	 */
	int rateOfsmartWork = 15;
	private int framewidth;
	private int frameHeight;
	
	public Npc(Bitmap image, int frameWidth, int frameHeight) {
		super(image, frameWidth, frameHeight);
		this.framewidth = frameWidth;
		this.frameHeight=frameHeight;
		// Runs after super so the Sprite exists before frames, reference pixel and collision box
		// are set.
		initNPC();
		
	}
	/**
	 * Zeroes the static steplength, which halts every Npc, not only this one, and starts the burn
	 * frames with burnTime 25.
	 */
	public void burn(){
		isBurn = true;
		steplength = 0;
		burnTime = 25;
		setFrameSequence(ACTION_BURN);
	}
	public int getHightestSamrtRate() {
		return hightestSamrtRate;
	}
	public void setHightestSamrtRate(int hightestSamrtRate) {
		this.hightestSamrtRate = hightestSamrtRate;
	}
	public int getSmartRate() {
		return smartRate;
	}
	/**
	 * The check comes before the add, so smartRate can pass the cap once: from 50 it goes 55, 60 …
	 * 80, 85, then stops because 85 > 83.
	 */
	public void increaseSamrtRate(){
		if(smartRate<=hightestSamrtRate)
			smartRate += 5;
	}
	public void setSmartRate(int smartRate) {
		this.smartRate = smartRate;
	}
	
	public void setDirection(int direction) {
		this.direction = direction;
	}
	public int getSteplength() {
		return steplength;
	}
	/**
	 * Writes the static field, so the new speed applies to every Npc.
	 */
	public void setSteplength(int steplength) {
		Npc.steplength = steplength;
	}
	private void initNPC(){
		setFrameSequence(ACTION_STAND);
		defineReferencePixel(7, 7);
		// 12x12 collision box from the frame's top-left corner.
		defineCollisionRectangle(0,0,12,12);
		setPosition(Maps.mapOffsetX+151, Maps.mapOffsetY+151);
	}
	
	
	/**
	 * Moves to the shared static start position, so every Npc reset this way lands on the same
	 * spot.
	 */
	public void setPos(){
		setPosition(startPosX, startPosY);
		setFrameSequence(ACTION_STAND);
	}	
	public void npcWalk(Maps map,BeanMan bean){

		alreadyWalk++;
			if(alreadyWalk > rateOfsmartWork){
					// nextInt(100) gives 0..99, so the smart walk wins with chance
					// (smartRate+1)/100, 51% at the default 50. isSmartWalk starts false, so the
					// first 15 calls use norWalk.
					if(rdn.nextInt(100)>smartRate){
						isSmartWalk = false;
					}else{
						isSmartWalk = true;
					}
					alreadyWalk = 0;
			}
				
				if(isSmartWalk){
					walk_smart(map, bean);
				}else{
					norWalk(map, bean);
				} 
	
			
	}
	/**
	 * Kept on the instance and never reset here, so chasing gets steadier the longer this Npc
	 * lives.
	 */
	int chaseChance =0;
	/**
	 * Chance of heading toward the bean man is chaseChance percent. It rises by 1 per call up to 90.
	 * Otherwise a random direction other than oldDirection is returned.
	 */
	int getNextDirection(BeanMan bean){
		int nX = this.getX();
		int nY = this.getY();		
		int bX = bean.getX(); 
		int bY = bean.getY();

		// DOWN steps y by +steplength and RIGHT steps x by +steplength, so the direction chosen
		// from these signs shrinks the gap to the BeanMan.
		int hight = nY -bY;
		int width = nX- bX;
		int direction;
		// chance (in percent) of heading toward the bean man, grows up to 90
		if(chaseChance <90){
		chaseChance++;
		}
		// Ties go to the vertical axis. Example: NPC (10,10), BeanMan (40,20) gives width -30,
		// hight -10; 30-10 > 0, so the x axis and, with width < 0, RIGHT.
		if(Math.abs(width) -Math.abs(hight) <=0){//y
			if(hight <0){
				direction =DOWN;
			}else{
				direction =UP;
			}
	
		}else{//x
			if(width >0){
				direction = LEFT;
			}else{
				direction = RIGHT;
			}
		}
		if(new Random().nextInt(100) < chaseChance){
			return direction;
		}else{
			return getnewDirction(rdn.nextInt(4));
		}
		
	}
	/**
	 * Redraws until the value differs from oldDirection; while oldDirection is -1 the first draw
	 * is kept.
	 */
	int getnewDirction(int d){
		int md = d; 
		while(md ==oldDirection){
			md = rdn.nextInt(4);
		}
		return md;
	}
	/**
	 * Picks a direction that collides() accepts, steps once that way, and records it as
	 * oldDirection.
	 */
	void walk_smart(Maps map,BeanMan bean){
		
			direction = getNextDirection(bean);
			// Retries until the direction can be stepped, preferring an accepted oldDirection over
			// a new random draw. While the sprite is invisible the loop is skipped, and the step
			// below may then be refused.
			while(!collides(direction, map) && this.isVisible())
			{
				if(collides(oldDirection,map)){
					direction = oldDirection;
					break;
				}
				direction = rdn.nextInt(4);
			}
			switch (direction) {
			case UP:			{
				int x = getX();
				int y = getY();
				
				// Trial move: the step is kept only if the moved sprite overlaps gameGround;
				// otherwise setPosition puts it back where it was.
				move(0,-steplength);

				if (npccollidesWith(map.gameGround)){	
					y-=steplength;
				}	
				
				setPosition(x, y) ;					
				break;
			}
			case DOWN:
			{
				int x = getX();
				int y = getY();
				move(0,steplength);

				if (npccollidesWith(map.gameGround)){
					y+=steplength;
				}
				
				setPosition(x, y) ;					
				break;
		
			}
			case LEFT:
			{
				int x = getX();
				int y = getY();
				move(-steplength,0);

				if (npccollidesWith(map.gameGround)){		
					x-=steplength;
					
				}
				
				setPosition(x, y) ;					
				break;
			}
			case RIGHT:
			{
				int x = getX();
				int y = getY();
				
				move(steplength,0);

				if (npccollidesWith(map.gameGround)){
							
					x+=steplength;
				}
			
				setPosition(x, y) ;					
				break;
			}			
			}
			// Lets the next call prefer the same heading.
			oldDirection = direction; 

		
}
  /**
   * Reports whether a step in keyCode would overlap map.gameGround, the condition under which the
   * walkers accept a step. The sprite is moved for the test and then set back, so its position is
   * unchanged. A keyCode outside 0..3 matches no case and returns true without any test.
   */
  boolean collides(int keyCode,Maps map){
		
	  boolean res = true;
	
		switch (keyCode) {
		case UP:			{
			int x = getX();
			int y = getY();
			
			move(0,-steplength);

			if (npccollidesWith(map.gameGround)){
				
				res = true;
			}
			else{		 
				res = false;
			}
			setPosition(x, y) ;					
			break;
		}
		case DOWN:
		{
			int x = getX();
			int y = getY();
			
			move(0,steplength);

			if (npccollidesWith(map.gameGround)){
				res= true;
			}
			else{		 
				res = false;
			}
			
			setPosition(x, y) ;					
			break;
	
		}
		case LEFT:
		{
			int x = getX();
			int y = getY();
			
			move(-steplength,0);

			if (npccollidesWith(map.gameGround)){
				res= true;
				
			}
			else{		 
				res = false;
			}
			
			setPosition(x, y) ;					
			break;
		}
		case RIGHT:
		{
			int x = getX();
			int y = getY();
			
			move(steplength,0);

			if (npccollidesWith(map.gameGround)){
			 	
				res= true;
			}
			else{		 
				res = false;
			}
			setPosition(x, y) ;					
			break;
		}			
		}
		return res;
	}
	/**
	 * Keeps one heading, turns on a fixed tick, and also turns when a step is refused.
	 */
	void norWalk(Maps map,BeanMan bean){
		count +=1;
		// Turns on counts 2, 1002, 2002 and so on: once per 1000 calls.
		if(count%1000 == 2){
			while(direction == oldDirection){
				direction =rdn.nextInt(4);
			}
			oldDirection = direction;
		}else if(count >1000000){
			count = 1;
		}
			switch (direction) {
			case UP:			{
				int x = getX();
				int y = getY();
				
				move(0,-steplength);

				if (npccollidesWith(map.gameGround)){
					
					y-=steplength;
				}
				else{		 
					// A refused step leaves the NPC in place for this call; it then redraws a
					// heading different from the blocked one, which is used from the next call.
					while(direction == oldDirection){
						direction =rdn.nextInt(4);
					}
					oldDirection = direction;
				}
				
				setPosition(x, y) ;					
				break;
			}
			case DOWN:
			{
				int x = getX();
				int y = getY();
				
				move(0,steplength);

				if (npccollidesWith(map.gameGround)){
					
					y+=steplength;
				}
				else{		 
					while(direction == oldDirection){
						direction =rdn.nextInt(4);
					}
					oldDirection = direction;
				}
				
				setPosition(x, y) ;					
				break;
		
			}
			case LEFT:
			{
				int x = getX();
				int y = getY();
				
				move(-steplength,0);

				if (npccollidesWith(map.gameGround)){
					
					x-=steplength;
				}
				else{		 
					while(direction == oldDirection){
						direction =rdn.nextInt(4);
					}
					oldDirection = direction;
				}
				
				setPosition(x, y) ;					
				break;
			}
			case RIGHT:
			{
				int x = getX();
				int y = getY();
				
				move(steplength,0);

				if (npccollidesWith(map.gameGround)){
					
					x+=steplength;
				}
				else{		 
					while(direction == oldDirection){
						direction =rdn.nextInt(4);
					}
					oldDirection = direction;
				}
				
				setPosition(x, y) ;					
				break;
			}			
			}

	
}
	/**
	 * Same walk as norWalk, but it turns every 10 calls, on counts 2, 12, 22 and so on.
	 */
	@Deprecated
	void walk(Maps map,BeanMan bean){
		count +=1;
		if(count%10 == 2){
			while(direction == oldDirection){
				direction =rdn.nextInt(4);
			}
			oldDirection = direction;
		}else if(count >1000000){
			count = 1;
		}
			switch (direction) {
			case UP:			{
				int x = getX();
				int y = getY();
				
				move(0,-steplength);

				if (npccollidesWith(map.gameGround)){
					
					y-=steplength;
				}
				else{		 
					while(direction == oldDirection){
						direction =rdn.nextInt(4);
					}
					oldDirection = direction;
				}
				
				setPosition(x, y) ;					
				break;
			}
			case DOWN:
			{
				int x = getX();
				int y = getY();
				
				move(0,steplength);

				if (npccollidesWith(map.gameGround)){
					
					y+=steplength;
				}
				else{		 
					while(direction == oldDirection){
						direction =rdn.nextInt(4);
					}
					oldDirection = direction;
				}
				
				setPosition(x, y) ;					
				break;
		
			}
			case LEFT:
			{
				int x = getX();
				int y = getY();
				
				move(-steplength,0);

				if (npccollidesWith(map.gameGround)){
					
					x-=steplength;
				}
				else{		 
					while(direction == oldDirection){
						direction =rdn.nextInt(4);
					}
					oldDirection = direction;
				}
				
				setPosition(x, y) ;					
				break;
			}
			case RIGHT:
			{
				int x = getX();
				int y = getY();
				
				move(steplength,0);

				if (npccollidesWith(map.gameGround)){
					
					x+=steplength;
				}
				else{		 
					while(direction == oldDirection){
						direction =rdn.nextInt(4);
					}
					oldDirection = direction;
				}
				
				setPosition(x, y) ;					
				break;
			}			
			}

	
}
}
