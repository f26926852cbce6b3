package com.c.racing.screens;

import com.badlogic.gdx.utils.TimeUtils;
import com.raltaria.GameAssets;

public final class Paddle extends MovingBody
{
	public static float baseWidth = 1.28f;
	public static float baseHeight = 3.18f;
	public static float riderWidth = 1.18f;
	public static float riderHeight = 1.15f;
	public long lastHitMillis;
	public float elapsed;
	public boolean crashed;
	public boolean hit;
	public int lives;
	public MirrorPaddle mirror;
	public boolean canMove;
	public int gapTime;
	public final int maxLives;
	public boolean ready;
	public long stunStartMillis;
	public int level;
	public boolean levelUp;
	public boolean movingRight;
	public boolean movingLeft;
	boolean paused;
	public int bike;
	/** State is 0 if normal, 1 if stunned, 2 if left bounce, 3 if right bounce */
	public int moveState;
	public float moveTime;
	public int speedMode;
	public int lowY;
	public int highY;

	public Paddle(int bike)
	{
		// The body starts at x 7.5, y 0 with the base size; the switch below may resize it for the
		// chosen bike.
		super(7.5f,0.0f, baseWidth, baseHeight);
		lives = 4;
		maxLives = 3;
		canMove = true;
		gapTime = 300;
		ready = true;
		stunStartMillis = TimeUtils.millis();
		level = 0;
		levelUp = false;
		movingRight = false;
		movingLeft = false;
		paused = false;
	
		this.bike = bike;
		// The bike must be 1 to 12. Bikes 1-4 keep 1.28 x 3.18, 5-8 use 1.4 x 3.71, and 9-12
		// use 1.21 x 3.25. Any other value leaves mirror null, so the mirror lines below throw
		// NullPointerException.
		switch (bike) {
		case 1:
			
			resizeBounds(1.28f, 3.18f);
			mirror = new MirrorPaddle();
			break;	
		case 2:
			
			resizeBounds(1.28f, 3.18f);
			mirror = new MirrorPaddle();
			break;
		case 3:
			
			resizeBounds(1.28f, 3.18f);
			mirror = new MirrorPaddle();
			break;
		case 4:
			
			resizeBounds(1.28f, 3.18f);
			mirror = new MirrorPaddle();
			break;
			
		case 5:
			
			resizeBounds(1.4f, 3.71f);
			mirror = new MirrorPaddle();
			break;
		case 6:
			
			resizeBounds(1.4f, 3.71f);
			mirror = new MirrorPaddle();
			break;
		case 7:
			
			resizeBounds(1.4f, 3.71f);
			mirror = new MirrorPaddle();
			break;
		case 8:
			
			resizeBounds(1.4f, 3.71f);
			mirror = new MirrorPaddle();
			break;
		case 9:
			
			resizeBounds(1.21f, 3.25f);
			mirror = new MirrorPaddle();
			break;
		case 10:
			
			resizeBounds(1.21f, 3.25f);
			mirror = new MirrorPaddle();
			break;
		case 11:
			
			resizeBounds(1.21f, 3.25f);
			mirror = new MirrorPaddle();
			break;
		case 12:
			
			resizeBounds(1.21f, 3.25f);
			mirror = new MirrorPaddle();
			break;
		default:
			break;
		}
	
		moveState = 0;
		moveTime = 0.0f;
		speedMode = 5;
		velocity.y = 0.0f;
		mirror.velocity.y =  0.0f;
		acceleration.set(0.0f,5.0f);
		mirror.acceleration.set(0.0f,5.0f);
		// lowY and highY cap the speed in speed mode 5 and speed mode 4. Each level-up raises both by 3.
		lowY = 18;
		highY = 26;
	}

	/** Handles moving paddle and updating bounds */
	public final void step(float delta) 
	{
		// Once crashed, the paddle itself no longer moves. Only the mirror falls under -2
		// acceleration, with its x speed held at 0.
		if(crashed)
		{
			if(GameAssets.boostMusic.isPlaying())
			{
				GameAssets.boostMusic.stop();
			}
			elapsed += delta;
			
			velocity.y = 0.0f;
			mirror.acceleration.set(0.0f, -2.0f);//reset the acceleration so it's not cumulative

			mirror.velocity.x = 0.0f;
			mirror.velocity.add(mirror.acceleration.x * delta, mirror.acceleration.y * delta);
			mirror.position.add(mirror.velocity.x * delta, mirror.velocity.y * delta);
			if(mirror.position.x < +1.3f+((baseWidth/2)))
				  mirror.position.x = +1.3f+((baseWidth/2));        
			if (mirror.position.x > +12.4f+((baseWidth/2)))
				  mirror.position.x = +12.4f+((baseWidth/2));
			mirror.clampPosition();
		}
		else
		{
			// The level rises once position.y / gapTime passes it, by at most one level per step.
			// With gapTime 300, y = 300 gives level 1. Then gapTime becomes 700, so level 2 comes
			// at y = 1400. After that, with gapTime 1000, level 3 comes at y = 3000.
			if (level < (int)(position.y/gapTime))
			{
				level++;
				lowY+=3;
				highY+=3;
				HudBar.speed=HudBar.speed+3;
				if (level == 1)
				{
					gapTime = 700;
				}
				else
				{
					gapTime = 1000;
				}
				levelUp = true;
			}
			if (canMove && ready)
			{
				if (speedMode == 5)
				{
					// Speed climbs by acceleration until it reaches the cap, then stays pinned
					// there. Road speed is 40 + 3*level in mode 5 and 50 + 3*level in mode 4, so
					// mode 4 at level 2 gives 56.
					if(velocity.y<lowY)
					{
						velocity.y += acceleration.y * delta;
						mirror.velocity.y += acceleration.y * delta;
						HudBar.speed = level*3+40;
					}
					else
					{
						velocity.y = lowY;
						mirror.velocity.y = lowY;
						HudBar.speed = level*3+40;
					}
				}
				else if (speedMode == 4)
				{
					if(velocity.y<highY)
					{
						velocity.y += acceleration.y * delta;
						mirror.velocity.y += acceleration.y * delta;
						HudBar.speed = level*3+50;
					}
					else
					{
						velocity.y = highY;
						mirror.velocity.y = highY;
						HudBar.speed = level*3+50;
					}
				}
			}
			else
			{
				// A hit acts for one step only: stop, or a sideways push of 25, and then moveState
				// goes back to 0. canMove is not restored here.
				if (moveState == 1)
				{
					velocity.y = 0;
					mirror.velocity.y = 0;
					moveState = 0;
				}
				else if (moveState == 3)
				{
					velocity.x = 25;
					mirror.velocity.x = 25;
					moveState = 0;
				}
				else if (moveState == 2)
				{
					velocity.x = -25;
					mirror.velocity.x = -25;
					moveState = 0;
				}
			}
			// While stunned, position is frozen until 1000 ms after stunStartMillis. The step that
			// sets ready back to true also skips movement.
			if ((ready==false && stunStartMillis+1000<TimeUtils.millis()))
			{
				ready = true;
			}
			else if (ready)
			{
				position.add(velocity.x * delta, velocity.y * delta);
				mirror.position.add(mirror.velocity.x * delta, mirror.velocity.y * delta);
			}
			
			// Bounds are centred on position before the clamp, so after a clamp they trail by one
			// step.
			bounds.x = position.x - bounds.width / 2;
			bounds.y = position.y - bounds.height / 2;

			// x is kept between 1.3 + 0.64 = 1.94 and 12.4 + 0.64 = 13.04. This uses baseWidth
			// even when the bike resized the body.
			if(position.x < +1.3f+((baseWidth/2)))
				position.x = +1.3f+((baseWidth/2));        
			if (position.x > +12.4f+((baseWidth/2)))
				position.x = +12.4f+((baseWidth/2));
			mirror.clampPosition();
			moveTime += delta;

		}


	}
	public final void bounceLeft()
	{
		// A second hit is ignored until step resets moveState to 0. lives has no lower bound here.
		if (moveState != 3 && moveState != 1 && moveState != 2)
		{
			hit = true;
			canMove = false;
			lastHitMillis = TimeUtils.millis();
			--lives;
			moveState = 2;
			moveTime = 0;
			movingLeft = true;
			movingRight = false;
		}
	}
	public final void bounceRight()
	{
		if (moveState != 3 && moveState != 1 && moveState != 2)
		{
			hit = true;
			canMove = false;
			lastHitMillis = TimeUtils.millis();
			--lives;
			moveState = 3;
			moveTime = 0;
			movingLeft = false;
			movingRight = true;
		}
	}
	public final void stun()
	{
		if (moveState != 3 && moveState != 1 && moveState != 2)
		{
			canMove = false;
			lastHitMillis = TimeUtils.millis();
			--lives;
			moveState = 1;
			moveTime = 0;
			ready = false;
			stunStartMillis = TimeUtils.millis();
		}
	}
	/** Second body that is moved together with the paddle */
	public final class MirrorPaddle extends MovingBody
	{
		int index = 0;

		public MirrorPaddle()
		{
			super(7.5f,0.1f, riderWidth, riderHeight);
		}


		public final void clampPosition()
		{
			// After start, only the vertical bound follows position.
			if(!crashed) bounds.x = position.x - bounds.width / 2;
			bounds.y = position.y - bounds.height / 2;

			if(position.x < +1.3f+((baseWidth/2)))
				position.x = +1.3f+((baseWidth/2));        
			if (position.x > +12.4f+((baseWidth/2)))
				position.x = +12.4f+((baseWidth/2));

		}
	}
}
