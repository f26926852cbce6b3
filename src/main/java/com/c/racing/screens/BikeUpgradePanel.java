/*
 * Manages twelve bikes in three vertically stacked slots of four: indices 0–3, 4–7 and 8–11.
 * leftIndex, midIndex and rightIndex each choose which bike of its group is shown. handleTouch
 * maps a tap in the panel's own camera space to a buy or ride button, or to a prev/next arrow.
 * Buying only lowers coins and clears locked in memory; riding writes both to Settings and fades
 * to TrackSelectScreen. render draws all three slots through camera, which BikeSelectScreen
 * scrolls and clips.
 */
package com.c.racing.screens;

import com.raltaria.BaseGame;
import com.raltaria.Collisions;
import com.raltaria.GameAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public final  class BikeUpgradePanel
{
	/**
	 * One-based number of the bike chosen to ride (bike index + 1). It is public and static, so it
	 * outlives the panel.
	 */
	public static int selectedBike = 1;
	/**
	 * Position within each group of four, kept between 0 and 3 by the arrow handling.
	 */
	int leftIndex,midIndex,rightIndex;
	TextureRegion [] leftIcons = new TextureRegion[4];
	TextureRegion [] midIcons = new TextureRegion[4];
	TextureRegion [] rightIcons = new TextureRegion[4];
	TextureRegion iconColumns[][] = new TextureRegion [3][];
	
	/**
	 * Set by BikeSelectScreen's pan listener, which keeps it between 0 and 2.
	 */
	public int scrollPage;
	/**
	 * True means the bike is still locked and must be bought; false means it can be ridden.
	 */
	boolean[] locked = new boolean[12];
	/**
	 * Indexed like locked: slot 0 uses 0..3, slot 1 uses 4..7, slot 2 uses 8..11.
	 */
	int[] prices = new int[12];
	/**
	 * Shifts most y coordinates down by 80; BikeSelectScreen and TrackSelectScreen read it to
	 * match their layout.
	 */
	public int topOffset = 80;
	private String[] bikeNames
			= new String[]{"GTX  100","GTX  250","GTX  500","GTX 1000","TQ 5000",
				"TQ 7500","TQ 10000","TQ X","SXY 01","SXY 02","SXY 03","SXY Xtreme",};
	/**
	 * Per bike: [0] is the number of blue dashes on the upper bar (y 480), and [1] on the lower
	 * bar (y 440). Each bar is drawn over eight grey dashes.
	 */
	public int[][] bikeStats = new int[][]{{2,1},{3,1},{3,2},{3,3},{4,3},{4,4},
			{5,4},{5,5},{5,6},{5,7},{6,7},{8,8},};
	
	/**
	 * One buy/ride hit area per slot; their y positions step down by one unselectedBikeBg height
	 * per slot.
	 */
	private Rectangle[] buyButtons = new Rectangle[3];
	BaseGame game;
	SpriteBatch batch;
	ShapeRenderer shapeRenderer;
	public OrthographicCamera camera;
	int coins;
	Vector3 touchPoint;
	Rectangle leftSlotPrev;
	Rectangle midSlotPrev;
	Rectangle rightSlotPrev;
	Rectangle leftSlotNext;
	Rectangle midSlotNext;
	Rectangle rightSlotNext;
    BikeSelectScreen screen;
	
	public BikeUpgradePanel(final SpriteBatch batch,final BaseGame game,final BikeSelectScreen screen,ShapeRenderer shapeRenderer)
	{
		this.game = game;
		this.batch = batch;
		this.shapeRenderer = shapeRenderer;
		this.screen = screen;
		
		// A separate camera lets the owning screen scroll the panel without moving its own frame.
		camera = new OrthographicCamera(480, 800);
		camera.position.set(480/2.0f, 800/2.0f, 0);
		
		// The stored balance plus 5000 becomes the working balance. It is written back to Settings
		// only in startSelectedBike.
		coins = Settings.getInt(Settings.coinsKey,0);
		coins += 5000;
		
		touchPoint = new Vector3();	
		
		leftIcons[0] = GameAssets.yellowSportsBike;
		leftIcons[1] = GameAssets.blueSportsBike;
		leftIcons[2] = GameAssets.greenSportsBike;
		leftIcons[3] = GameAssets.redSportsBike;
		
		midIcons[0] = GameAssets.cruiserYellowBike;
		midIcons[1] = GameAssets.cruiserBlueBike;
		midIcons[2] = GameAssets.cruiserGreenBike;
		midIcons[3] = GameAssets.cruiserRedBike;
		
		rightIcons[0] = GameAssets.dirtYellowBike;
		rightIcons[1] = GameAssets.dirtBlueBike;
		rightIcons[2] = GameAssets.dirtGreenBike;
		rightIcons[3] = GameAssets.dirtRedBike;
		
		iconColumns[0] = leftIcons;
		iconColumns[1] = midIcons;
		iconColumns[2] = rightIcons;
		
		
		// With topOffset 80, slot 0's button sits at y 290, and each later slot sits one
		// background height lower.
		buyButtons[0] = new Rectangle(330,370-GameAssets.unselectedBikeBg.getRegionHeight()*0 - topOffset,GameAssets.rideSprite.getRegionWidth(),GameAssets.rideSprite.getRegionHeight());  
		buyButtons[1] = new Rectangle(330,370-GameAssets.unselectedBikeBg.getRegionHeight()*1 - topOffset,GameAssets.rideSprite.getRegionWidth(),GameAssets.rideSprite.getRegionHeight());  
		buyButtons[2] = new Rectangle(330,370-GameAssets.unselectedBikeBg.getRegionHeight()*2 - topOffset,GameAssets.rideSprite.getRegionWidth(),GameAssets.rideSprite.getRegionHeight());  
		
		// Arrow hit areas are 70x310, at x 15 (prev) and x 405 (next).
		leftSlotPrev = new Rectangle(15,365 - topOffset,70,310);
		midSlotPrev = new Rectangle(15,365-GameAssets.selectedBikeBg.getRegionHeight() - topOffset,70,310);
		rightSlotPrev = new Rectangle(15,365-GameAssets.selectedBikeBg.getRegionHeight()*2 - topOffset,70,310);
		
		leftSlotNext = new Rectangle(405,365 - topOffset,70,310);
		midSlotNext = new Rectangle(405,365-GameAssets.selectedBikeBg.getRegionHeight() - topOffset,70,310);
		rightSlotNext = new Rectangle(405,365-GameAssets.selectedBikeBg.getRegionHeight()*2 - topOffset,70,310);
		
		prices[0] = 250;
		prices[1] = 500;
		prices[2] = 750;
		prices[3] = 1000;
		prices[4] = 2000;
		prices[5] = 2250;
		prices[6] = 2500;
		prices[7] = 2750;
		prices[8] = 3000;
		prices[9] = 3500;
		prices[10] = 4000;
		prices[11] = 5000;
		
		loadUnlocks();
	}
	
	/**
	 * Missing Settings entries default to locked. Bike 0 is forced unlocked whatever is stored.
	 */
	private void loadUnlocks() 
	{
		//first bike is always free
		locked[0]= false;
		
		for(int i=1;i< 12;i++)
		{
			locked[i] = Settings.getBoolean(Settings.lockedBikeKey+i, true);
		}
	}
	
	/**
	 * Each buy/ride branch returns after acting, so one tap causes at most one purchase or ride. A
	 * tap on a locked bike with too few coins falls through to the arrow checks.
	 */
	public final void handleTouch()
	{
		if(Gdx.input.justTouched())
		{
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
			
			//check purchase bounds
			if(Collisions.contains(buyButtons[0], touchPoint.x,touchPoint.y))
			{
				// The group offset turns a slot index into a bike index. For example, slot 1 with
				// midIndex 2 is bike 6, which selectedBike records as 7.
				if(!locked[leftIndex])
				{
					selectedBike = leftIndex+1;
					startSelectedBike();
					return;
				}
				
				// The purchase changes only in-memory state; the next ride saves it.
				if(coins >= prices[leftIndex])
				{
					coins -= prices[leftIndex];
					locked[leftIndex] = false;
					return;
				}
			}
			
			//check purchase bounds
			if(Collisions.contains(buyButtons[1], touchPoint.x,touchPoint.y))
			{
				if(!locked[4+midIndex])
				{
					selectedBike = 4+midIndex+1;
					startSelectedBike();
					return;
				}
				
				if(coins >= prices[4+midIndex])
				{
					coins -= prices[4+midIndex];
					locked[4+midIndex] = false;
					return;
				}
			}
			
			//check purchase bounds
			if(Collisions.contains(buyButtons[2], touchPoint.x,touchPoint.y))
			{
				if(!locked[8+rightIndex])
				{
					selectedBike = 8+rightIndex+1;
					startSelectedBike();
					return;
				}
				
				if(coins >= prices[8+rightIndex])
				{
					coins -= prices[8+rightIndex];
					locked[8+rightIndex] = false;
					return;
				}
			}
			
			//slot bounds checking..
			if(Collisions.contains(leftSlotPrev, touchPoint.x,touchPoint.y))
			{
				// Arrow changes clamp at 0 and 3 instead of wrapping. The else-if chain lets only
				// the first matching rectangle act.
				if(leftIndex > 0)
				leftIndex--;
			}
			else
				if(Collisions.contains(leftSlotNext, touchPoint.x,touchPoint.y))
				{
					if(leftIndex < 3)
					leftIndex++;
				}
				else
					if(Collisions.contains(midSlotPrev, touchPoint.x,touchPoint.y))
					{
						if(midIndex > 0)
						midIndex--;
					}
					else
						if(Collisions.contains(midSlotNext, touchPoint.x,touchPoint.y))
						{
							if(midIndex < 3)
							midIndex++;
						}
						else
							if(Collisions.contains(rightSlotPrev, touchPoint.x,touchPoint.y))
							{
								if(rightIndex > 0)
								rightIndex--;
							}
							else
								if(Collisions.contains(rightSlotNext, touchPoint.x,touchPoint.y))
								{
									if(rightIndex < 3)
									rightIndex++;
								}
			
		}
	}
	
	/**
	 * Saves coins and all twelve locked flags, plays the click sound, then shows a transition that
	 * fades the current screen out over 0.5 s and fades the track screen in over 0.5 s.
	 */
	private void startSelectedBike() {
		Settings.putInt(Settings.coinsKey, coins);
        for(int i=0;i<12;i++)
        {
        	Settings.putBoolean(Settings.lockedBikeKey+i,locked[i]);
        }
        
        GameAssets.buttonClickMusic.play();
        
		Screen current = game.getScreen();
		TrackSelectScreen trackSelect = new TrackSelectScreen(game,topOffset);
		
		ArrayList<Transitions.Transition> transitions = new ArrayList<>();
		transitions.add(new Transitions.FadeOut(0.5f));
		transitions.add(new Transitions.FadeIn(0.5f));
		
		TransitionScreen trans = new TransitionScreen(game, current, trackSelect, transitions);
		game.setScreen(trans);
	}

	/**
	 * Leaves the shared batch set to this camera's projection, so the caller has to restore its
	 * own projection afterwards.
	 */
	public final void render()
	{
		camera.update();
		
		//draw 
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		
		batch.enableBlending();
		
		//bike slot background panels
		int yGap = GameAssets.unselectedBikeBg.getRegionHeight();
		
		// Three slot backgrounds, each one yGap lower than the one above.
		batch.draw(GameAssets.selectedBikeBg,13,350 - topOffset);
		batch.draw(GameAssets.selectedBikeBg,13,350 - yGap - topOffset);
		batch.draw(GameAssets.selectedBikeBg,13,350 - yGap*2 - topOffset);
		
		batch.draw(leftIcons[leftIndex],105,420);
		
		// Dash pitch is the sprite width plus an 8-pixel gap. For example, a 20-pixel dash puts
		// dash j at x = 200 + 28j.
		float spacing = GameAssets.blueDashSprite.getWidth()+8;
		float greySpacing = GameAssets.greyDashSprite.getWidth()+8;
		
		//bike one... locked etc....
		if(locked[leftIndex])
		{
			// A locked bike gets a dimmed overlay, a lock badge and its price next to a coin icon.
			GameAssets.unselectedBikeBgDimSprite.setPosition(13,350 - yGap*0 - topOffset);
			GameAssets.lockedNewSprite.setPosition(15,350 - yGap*0 - topOffset);
			GameAssets.unselectedBikeBgDimSprite.draw(batch);
			GameAssets.lockedNewSprite.draw(batch);
			
			GameAssets.speed1Font.draw(batch, prices[leftIndex]+"", 65,200+400);
			GameAssets.coinsSprite.setPosition(18,650 - yGap*0 - topOffset);
			GameAssets.coinsSprite.draw(batch);
		}
		
		// A locked bike shows buy, drawn at half opacity when coins are below the price. An
		// unlocked bike shows ride.
		if(locked[leftIndex]) 
		{
			GameAssets.buySprite.setPosition(buyButtons[0].x,370 - yGap*0 - topOffset);
			
			if(coins < prices[leftIndex])
			{
				GameAssets.buySprite.setColor(1,1,1,0.5f);
			}
			else
			{
				GameAssets.buySprite.setColor(1,1,1,1);
			}
			
			GameAssets.buySprite.draw(batch);
		}
		else
		{
			GameAssets.rideSprite.setPosition(buyButtons[0].x,370 - yGap*0 - topOffset);
			GameAssets.rideSprite.draw(batch);
		}
		
		                
		// Eight grey dashes make the full scale for both bars; the blue dashes drawn after them
		// show the bike's stats.
		for(int j=0;j<8;j++) 
		{
			GameAssets.greyDashSprite.setPosition(200+j*greySpacing,480 -yGap*0 - topOffset);
			GameAssets.greyDashSprite.draw(batch);
			
			GameAssets.greyDashSprite.setPosition(200+j*greySpacing,440 -yGap*0 - topOffset);
			GameAssets.greyDashSprite.draw(batch);
		}
		
		for(int j=0;j<bikeStats[leftIndex][0];j++)
		{
			GameAssets.blueDashSprite.setPosition(200+j*spacing,480 -yGap*0 - topOffset);
			GameAssets.blueDashSprite.draw(batch);
		}
		
		for(int j=0;j<bikeStats[leftIndex][1];j++)
		{
			GameAssets.blueDashSprite.setPosition(200+j*spacing,440 -yGap*0 - topOffset);
			GameAssets.blueDashSprite.draw(batch);
		}
		
		GameAssets.deadBike2Font.draw(batch,bikeNames[leftIndex] ,45
				,400 - yGap * 0 - topOffset);
		
        //Mid column bikes...
		drawMiddleColumn();
		
		//right column
		drawRightColumn();
		
		// A handling/torque label is drawn on each of the three slots.
		for(int i=0;i<3;i++)
		{
			GameAssets.handlingTorqueSprite.setPosition(15,350 - yGap*i - topOffset);
			GameAssets.handlingTorqueSprite.draw(batch);
		}
		
		// Arrow pairs sit at y 525, 205 and -115, 320 apart, each minus topOffset.
		batch.draw(GameAssets.leftButton, 25, 525 - topOffset);
		batch.draw(GameAssets.rightButton, 395, 525 - topOffset);
		
		batch.draw(GameAssets.leftButton, 25, 205 - topOffset);
		batch.draw(GameAssets.rightButton, 395, 205 - topOffset);
		
		batch.draw(GameAssets.leftButton, 25, -115 - topOffset);
		batch.draw(GameAssets.rightButton, 395, -115 - topOffset);
		
		batch.end();
		
		// The outline pass runs only when a ShapeRenderer was supplied; it outlines every arrow
		// and buy/ride hit rectangle.
		if(shapeRenderer!= null)
		{
			shapeRenderer.setProjectionMatrix(camera.combined);
			
			shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
			
			drawOutline(leftSlotPrev);
			drawOutline(midSlotPrev);
			drawOutline(rightSlotPrev);
			
			drawOutline(leftSlotNext);
			drawOutline(midSlotNext);
			drawOutline(rightSlotNext);
			
			drawOutline(buyButtons[0]);
			drawOutline(buyButtons[1]);
			drawOutline(buyButtons[2]);
			
			shapeRenderer.end();
		}
	}

	/**
	 * Same layout as the first slot, moved down by two yGap and using bikes 8 + rightIndex.
	 */
	private void drawRightColumn() {
		int yGap = GameAssets.unselectedBikeBg.getRegionHeight();
		
		batch.draw(rightIcons[rightIndex],90,420-yGap*2);
		
		float spacing = GameAssets.blueDashSprite.getWidth()+8;
		float greySpacing = GameAssets.greyDashSprite.getWidth()+8;
		
		if(locked[rightIndex+8])
		{
			GameAssets.unselectedBikeBgDimSprite.setPosition(13,350 - yGap*2 - topOffset);
			GameAssets.lockedNewSprite.setPosition(15,350 - yGap*2 - topOffset);
			GameAssets.unselectedBikeBgDimSprite.draw(batch);
			GameAssets.lockedNewSprite.draw(batch);
			
			GameAssets.speed1Font.draw(batch, prices[rightIndex+8]+"", 65,600 - yGap*2);
			GameAssets.coinsSprite.setPosition(18,650 - yGap*2 - topOffset);
			GameAssets.coinsSprite.draw(batch);
		}
		
		if(locked[rightIndex+8]) 
		{
			GameAssets.buySprite.setPosition(buyButtons[0].x,370 - yGap*2 - topOffset);
			
			if(coins < prices[rightIndex+8])
			{
				GameAssets.buySprite.setColor(1,1,1,0.5f);
			}
			else
			{
				GameAssets.buySprite.setColor(1,1,1,1);
			}
			
			GameAssets.buySprite.draw(batch);
		}
		else
		{
			GameAssets.rideSprite.setPosition(buyButtons[0].x,370 - yGap*2 - topOffset);
			GameAssets.rideSprite.draw(batch);
		}
		
		for(int j=0;j<8;j++) 
		{
			GameAssets.greyDashSprite.setPosition(200+j*greySpacing,480 -yGap*2 - topOffset);
			GameAssets.greyDashSprite.draw(batch);
			
			GameAssets.greyDashSprite.setPosition(200+j*greySpacing,440 -yGap*2 - topOffset);
			GameAssets.greyDashSprite.draw(batch);
		}
		
		for(int j=0;j<bikeStats[rightIndex+8][0];j++)
		{
			GameAssets.blueDashSprite.setPosition(200+j*spacing,480 -yGap*2 - topOffset);
			GameAssets.blueDashSprite.draw(batch);
		}
		
		for(int j=0;j<bikeStats[rightIndex+8][1];j++)
		{
			GameAssets.blueDashSprite.setPosition(200+j*spacing,440 -yGap*2 - topOffset);
			GameAssets.blueDashSprite.draw(batch);
		}
		
		GameAssets.deadBike2Font.draw(batch,bikeNames[rightIndex+8] ,45
				,400 - yGap * 2 - topOffset);
	}

	/**
	 * Same layout as the first slot, moved down by one yGap and using bikes 4 + midIndex.
	 */
	private void drawMiddleColumn() {
			int yGap = GameAssets.unselectedBikeBg.getRegionHeight();
			
			batch.draw(midIcons[midIndex],100,420-yGap);
			
			float spacing = GameAssets.blueDashSprite.getWidth()+8;
			float greySpacing = GameAssets.greyDashSprite.getWidth()+8;
			
			//bike one... locked etc....
			if(locked[midIndex+4])
			{
				GameAssets.unselectedBikeBgDimSprite.setPosition(13,350 - yGap*1 - topOffset);
				GameAssets.lockedNewSprite.setPosition(15,350 - yGap * 1 - topOffset);
				GameAssets.unselectedBikeBgDimSprite.draw(batch);
				GameAssets.lockedNewSprite.draw(batch);
				
				GameAssets.speed1Font.draw(batch, prices[4+midIndex]+"", 65,600 - yGap*1);
				GameAssets.coinsSprite.setPosition(18,650 - yGap*1 - topOffset);
				GameAssets.coinsSprite.draw(batch);
			}
			
			if(locked[midIndex+4]) 
			{
				GameAssets.buySprite.setPosition(buyButtons[0].x,370 - yGap*1 - topOffset);
				
				if(coins < prices[midIndex+4])
				{
					GameAssets.buySprite.setColor(1,1,1,0.5f);
				}
				else
				{
					GameAssets.buySprite.setColor(1,1,1,1);
				}
				
				GameAssets.buySprite.draw(batch);
			}
			else
			{
				GameAssets.rideSprite.setPosition(buyButtons[0].x,370 - yGap*1 - topOffset);
				GameAssets.rideSprite.draw(batch);
			}
			
			for(int j=0;j<8;j++) 
			{
				GameAssets.greyDashSprite.setPosition(200+j*greySpacing,480 -yGap*1 - topOffset);
				GameAssets.greyDashSprite.draw(batch);
				
				GameAssets.greyDashSprite.setPosition(200+j*greySpacing,440 -yGap*1 - topOffset);
				GameAssets.greyDashSprite.draw(batch);
			}
			
			for(int j=0;j<bikeStats[midIndex+4][0];j++)
			{
				GameAssets.blueDashSprite.setPosition(200+j*spacing,480 -yGap*1 - topOffset);
				GameAssets.blueDashSprite.draw(batch);
			}
			
			for(int j=0;j<bikeStats[midIndex+4][1];j++)
			{
				GameAssets.blueDashSprite.setPosition(200+j*spacing,440 -yGap*1 - topOffset);
				GameAssets.blueDashSprite.draw(batch);
			}
			
			GameAssets.deadBike2Font.draw(batch,bikeNames[4+midIndex] ,45
					,400 - yGap * 1 - topOffset);
         
	}

	/**
	 * Must be called between shapeRenderer.begin and end, as render does.
	 */
	private void drawOutline(Rectangle rectangle) 
	{
		shapeRenderer.rect(rectangle.x,rectangle.y,rectangle.width,rectangle.height);
	}
}
