/*
 * Draws one frame of a vertical racing world with a libGDX SpriteBatch and an orthographic camera
 * that follows the rider upward. render() first moves the camera, then paints roads with blending
 * off, then coins, power-ups, bubbles, obstacles, the player's collision and boost effects, bike,
 * rider and chasers with blending on, so later draws cover earlier ones. Visibility is decided per
 * object by comparing its y with the rider mirror's y, and most lists are capped to their first
 * entries. After drawing, the current touch is unprojected into world coordinates in touchPoint.
 */
package com.c.racing.screens;

import com.raltaria.GameAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public final class WorldRenderer {

	/**
	 * World units, not pixels: they size the camera in the constructor and set the vertical
	 * visibility windows in render. Being static, a change affects every renderer and any camera
	 * built afterwards.
	 */
	public static float viewWidth = 15, viewHeight = 25;
	public GameWorld world;
	public SpriteBatch batch;
	/**
	 * Read once from Settings at construction, false when nothing is stored; render never reads
	 * it.
	 */
	public boolean giftTaken;
	/**
	 * Allocated once and refilled every frame, so no new vector is created per render.
	 */
	public Vector3 touchPoint;
	/**
	 * Static, so each new WorldRenderer replaces the camera any earlier instance was using.
	 */
	public static OrthographicCamera camera;
	GameScreen screen;

	public WorldRenderer(SpriteBatch batch, GameWorld world, GameScreen screen) {
		this.world = world;
		camera = new OrthographicCamera(viewWidth, viewHeight);
		// Centering on half the view puts the visible area at x 0 to 15 and y 0 to 12.5 plus 12.5,
		// so world origin starts at the bottom-left corner.
		camera.position.set(viewWidth / 2, viewHeight / 2, 0);
		this.batch = batch;
		giftTaken = Settings.getBoolean(Settings.giftKey, false);
		this.screen = screen;
		touchPoint = new Vector3();
	}

	/**
	 * Must run between the world's updates; it reads world state and only writes camera position,
	 * touchPoint, obstacle backlight timers and the player's side-movement flags.
	 */
	public final void render() {
		int count;
		
		// the camera only moves forward, following the rider
		if(world.player.mirror.position.y + viewHeight/3 - 1 > camera.position.y){
			camera.position.y = world.player.mirror.position.y + viewHeight/3 - 1;	
		}
		// The matrix is refreshed after moving the camera so this frame's draws and the unproject
		// at the end use the new position.
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		// Only the first ten roads are considered; later entries are never drawn even if on
		// screen.
		if(world.roads.size() < 10)
			count = world.roads.size();
		else
			count = 10;
		
		// Roads are drawn opaque in a batch of their own, so the flag must change before begin.
		batch.disableBlending();
		batch.begin();
			// track picks the track texture. Any value other than 1 to 4 draws no road at
			// all.
			switch (HudBar.track){
			case 1 : 
				for (int i = 0; i < count; i++) {
					HudBar road = world.roads.get(i);
					// A road is drawn while its y lies strictly within 25 units of the mirror's y,
					// either side. Its position is the bottom-left corner of a 15 by 9.46875 tile.
					if(road.position.y > world.player.mirror.position.y - viewHeight && road.position.y < world.player.mirror.position.y + viewHeight)
						batch.draw(GameAssets.desertTrack, road.position.x, road.position.y, 15,9.46875f);	
				}
				break ;
			case 2 : 
				for (int i = 0; i < count; i++) {
					HudBar road = world.roads.get(i);
					if(road.position.y > world.player.mirror.position.y - viewHeight && road.position.y < world.player.mirror.position.y + viewHeight)
						batch.draw(GameAssets.greenTrack, road.position.x, road.position.y, 15,9.46875f);	
				}
				break ;
			case 3 : 
				for (int i = 0; i < count; i++) {
					HudBar road = world.roads.get(i);
					if(road.position.y > world.player.mirror.position.y - viewHeight && road.position.y < world.player.mirror.position.y + viewHeight)
						batch.draw(GameAssets.townTrack, road.position.x, road.position.y, 15,9.46875f);	
				}
				break ;
			case 4 : 
				for (int i = 0; i < count; i++) {
					HudBar road = world.roads.get(i);
					if(road.position.y > world.player.mirror.position.y - viewHeight && road.position.y < world.player.mirror.position.y + viewHeight)
						batch.draw(GameAssets.snowTrack, road.position.x, road.position.y, 15,9.46875f);	
				}
				break ;
		}
		
		// Ending and restarting flushes the opaque roads before blending is turned back on for
		// everything drawn over them.
		batch.end();
		batch.begin();
		batch.enableBlending();

		// Coins are capped at the first 200 list entries.
		if(world.coins.size() < 200)
			count = world.coins.size();
		else
			count = 200;
		
		for (int i = 0; i < count; i++) {
			Coin coin = world.coins.get(i);
			// The window here is 37.5 units either side of the mirror. Every coin uses the
			// player's moveTime, so all coins show the same frame.
			if(coin.position.y < world.player.mirror.position.y + viewHeight * 3/2 && coin.position.y > world.player.mirror.position.y - viewHeight * 3/2){
				TextureRegion keyFrame = GameAssets.coinAnimation.getKeyFrame(
						world.player.moveTime, 0);
				// Coin positions are centers; half the bounds is subtracted to get the corner the
				// batch expects.
				batch.draw(keyFrame, coin.position.x - coin.bounds.width / 2,
						coin.position.y - coin.bounds.height / 2, coin.bounds.width,
						coin.bounds.height);
			}
		}

		if(world.powerUps.size() < 10)
			count = world.powerUps.size();
		else
			count = 10;
		
		for (int i = 0, length = count; i < length; i++) {
			Car rocket = world.powerUps.get(i);
			// Power-ups show from 12.5 units behind the mirror to 25 ahead, a window reaching
			// twice as far forward as back.
			if(rocket.position.y > world.player.mirror.position.y - viewHeight/2 && rocket.position.y < world.player.mirror.position.y + viewHeight){
				// Variants 1 and 2 share a 2.09 by 2.125 size, variant 3 is slightly narrower; any
				// other variant draws nothing.
				switch (rocket.variant) {
					case 1:
						batch.draw(GameAssets.missile1, rocket.position.x - 1.045f,
								rocket.position.y - 1.0625f, 2.09f, 2.125f);
						break;
					case 2:
						batch.draw(GameAssets.missile2, rocket.position.x - 1.045f,
								rocket.position.y - 1.0625f, 2.09f, 2.125f);
						break;
					case 3:
						batch.draw(GameAssets.missile3, rocket.position.x - 1.03f,
								rocket.position.y - 1.0625f, 2.06f, 2.125f);
						break;
				}
			}
		}

		if(world.bubbles.size() < 10)
			count = world.bubbles.size();
		else
			count = 10;

		for (int i = 0, length = count; i < length; i++) {
			Bubble bubble = world.bubbles.get(i);
			// Unlike coins, each bubble animates from its own age, so bubbles can show different
			// frames.
			if(bubble.position.y < world.player.mirror.position.y + viewHeight*3/2 && bubble.position.y > world.player.mirror.position.y - viewHeight*3/2){
				TextureRegion keyFrame = GameAssets.healthAnimation.getKeyFrame(
						bubble.age, 0);
				batch.draw(keyFrame, bubble.position.x - 1.078f, bubble.position.y
						- 1.0625f, 2.156f, 2.125f);
			
			}
		}
		
		if(world.blocks.size() < 10){
			count = world.blocks.size(); 
		} else {
			count = 10;
		}

		for (int i = 0, length = count; i < length; i++) {
			Obstacle bolt = world.blocks.get(i);
			// Obstacles use the same window as power-ups, 12.5 behind to 25 ahead of the mirror.
			if(bolt.position.y > world.player.mirror.position.y - viewHeight/2 && bolt.position.y < world.player.mirror.position.y + viewHeight){
				// While movement is 0 the obstacle is drawn whole and no blast is shown.
				if (bolt.movement == 0) {
					renderUnit(bolt);
				} else {
					// a hit obstacle is still drawn briefly, then only its blast
					if (bolt.elapsed < 0.05f){
						renderUnit(bolt);
					}
					// The blast sprite is chosen by the static Bike.bikeType, shared by every
					// obstacle; values other than 1 and 2 show no blast. The obstacle's elapsed
					// time drives its frames.
					switch (Bike.bikeType) {
						case 1 :
							final TextureRegion keyFrame = GameAssets.blastAnimation.getKeyFrame(
									bolt.elapsed, 1);
							batch.draw(keyFrame, bolt.position.x - 4.105f,
									bolt.position.y - 3.655f, 8.21f, 7.31f);
							break;
						case 2 :
							final TextureRegion keyFrame2 = GameAssets.weapon2Animation.getKeyFrame(
									bolt.elapsed, 1);
							batch.draw(keyFrame2, bolt.position.x - 4.03f,
									bolt.position.y - 3.98f, 8.06f, 7.96f);
							break;
					}
				
				}

			}
		}
		
		// While the player is not ready the collision animation is drawn above the player, and the
		// hit branch below is skipped.
		if (world.player.ready == false) {
			final TextureRegion keyFrame = GameAssets.collisionAnimation.getKeyFrame(world.player.moveTime,
					1);
			batch.draw(keyFrame, world.player.position.x
					- world.player.bounds.width / 2 - 2, world.player.position.y
					+ world.player.bounds.height / 2 - 0.5f, 4.4f, 3.53f);
		} else if (world.player.hit) {
			// The side collision effect only draws while one direction flag is set. Left places it
			// right of the bike, right places it left of the bike and half a unit higher.
			if (world.player.movingLeft) {
				final TextureRegion keyFrame = GameAssets.sideCollisionAnimation.getKeyFrame(
						world.player.moveTime, 1);
				batch.draw(keyFrame, world.player.position.x
						+ world.player.bounds.width / 2 - 0.35f, world.player.position.y - world.player.bounds.height / 2,
						0.81f, 5.84f);
					// On the last frame both flags are cleared, so on later frames neither branch
					// is taken and the side effect stops while hit may still be true.
					if (GameAssets.sideCollisionAnimation.frameIndex == GameAssets.sideCollisionAnimation.frames.length-1) {
						world.player.movingRight = false;
						world.player.movingLeft = false;
					}
			} else if (world.player.movingRight) {
				final TextureRegion keyFrame = GameAssets.sideCollisionAnimation
						.getKeyFrame(world.player.moveTime, 1);
				batch.draw(keyFrame, world.player.position.x
						- world.player.bounds.width / 2 - 0.5f, world.player.position.y
						- world.player.bounds.height / 2 + 0.5f, 0.81f, 5.84f);
					if (GameAssets.sideCollisionAnimation.frameIndex == GameAssets.sideCollisionAnimation.frames.length-1) {
						world.player.movingLeft = false;
						world.player.movingRight = false;
				}
			}
		}

		// A boost flame is drawn only in speed mode 4. It comes before the bike so the bike covers its
		// base. Each group of four bikes shares one flame sprite. Values outside 1 to
		// 12 draw none.
		if (world.player.speedMode == 4) {
			switch (world.player.bike) {
			case 1: case 2: case 3: case 4:
				{
					final TextureRegion keyFrame = GameAssets.sportsBoostAnimation.getKeyFrame(
							world.player.moveTime, 0);
					batch.draw(keyFrame,
										world.player.position.x
												- world.player.bounds.width / 2
												+ 0.35f,
										world.player.position.y
												- world.player.bounds.height / 2
												- 1, 0.468f, 1.156f);
				}
				break;
			case 5: case 6: case 7: case 8:
			{
					final TextureRegion keyFrame = GameAssets.cruiserBoostAnimation.getKeyFrame(
							world.player.moveTime, 0);
					batch.draw(keyFrame, world.player.position.x
									- world.player.bounds.width / 2,
							world.player.position.y
									- world.player.bounds.height / 2 - 0.5f, 1.34f, 1.06f);
				}
				break;
			case 9: case 10: case 11: case 12:
				{
					final TextureRegion keyFrame = GameAssets.dirtBoostAnimation.getKeyFrame(
							world.player.moveTime, 0);
					batch.draw(keyFrame, world.player.position.x
							- world.player.bounds.width / 2 + 0.35f,
							world.player.position.y
									- world.player.bounds.height / 2 - 0.75f, 0.5f, 1.125f);
				}
			break;
			}

		}
	
		// Bike 1 to 12 picks the bike texture. Any other value draws neither bike nor
		// shadow.
		switch (world.player.bike) {
		// Each case draws the shared shadow first, 1 unit left and 0.5 down, then the bike texture
		// over it. Both rotate by world.steer, in degrees, about the bike's center.
		case 1:
			batch.draw(GameAssets.bikeShadow, world.player.position.x - Paddle.baseWidth / 2 - 1, world.player.position.y - Paddle.baseHeight / 2 - 0.5f, Paddle.baseWidth/2,
					Paddle.baseHeight/2, 3.4f, 4.125f, 1, 1, world.steer);
			// The bike is centered on the player's position and sized by Paddle.baseWidth and
			// baseHeight.
			batch.draw(GameAssets.sportsYellow, world.player.position.x - Paddle.baseWidth / 2, world.player.position.y - Paddle.baseHeight / 2, Paddle.baseWidth/2,
					Paddle.baseHeight/2, Paddle.baseWidth, Paddle.baseHeight, 1, 1, world.steer);
			break;
		case 2:
			batch.draw(GameAssets.bikeShadow, world.player.position.x - Paddle.baseWidth / 2 - 1, world.player.position.y - Paddle.baseHeight / 2 - 0.5f, Paddle.baseWidth/2,
					Paddle.baseHeight/2, 3.4f, 4.125f, 1, 1, world.steer);
			batch.draw(GameAssets.sportsBlue, world.player.position.x - Paddle.baseWidth / 2, world.player.position.y - Paddle.baseHeight / 2, Paddle.baseWidth/2,
					Paddle.baseHeight/2, Paddle.baseWidth, Paddle.baseHeight, 1, 1, world.steer);
			break;
		case 3:
			batch.draw(GameAssets.bikeShadow, world.player.position.x - Paddle.baseWidth / 2 - 1, world.player.position.y - Paddle.baseHeight / 2 - 0.5f, Paddle.baseWidth/2,
					Paddle.baseHeight/2, 3.4f, 4.125f, 1, 1, world.steer);
			batch.draw(GameAssets.sportsGreen,  world.player.position.x - Paddle.baseWidth / 2, world.player.position.y - Paddle.baseHeight / 2, Paddle.baseWidth/2,
					Paddle.baseHeight/2, Paddle.baseWidth, Paddle.baseHeight, 1, 1, world.steer);
			break;
		case 4:
			batch.draw(GameAssets.bikeShadow, world.player.position.x - Paddle.baseWidth / 2 - 1, world.player.position.y - Paddle.baseHeight / 2 - 0.5f, Paddle.baseWidth/2,
					Paddle.baseHeight/2, 3.4f, 4.125f, 1, 1, world.steer);
			batch.draw(GameAssets.sportsRed,  world.player.position.x - Paddle.baseWidth / 2, world.player.position.y - Paddle.baseHeight / 2, Paddle.baseWidth/2,
					Paddle.baseHeight/2, Paddle.baseWidth, Paddle.baseHeight, 1, 1, world.steer);
			break;
		case 5:
			batch.draw(GameAssets.bikeShadow, world.player.position.x - Paddle.baseWidth / 2 - 1, world.player.position.y - Paddle.baseHeight / 2 - 0.5f, Paddle.baseWidth/2,
					Paddle.baseHeight/2, 3.4f, 4.125f, 1, 1, world.steer);
			batch.draw(GameAssets.cruiserYellow,  world.player.position.x - Paddle.baseWidth / 2, world.player.position.y - Paddle.baseHeight / 2, Paddle.baseWidth/2,
					Paddle.baseHeight/2, Paddle.baseWidth, Paddle.baseHeight, 1, 1, world.steer);
			break;
		case 6:
			batch.draw(GameAssets.bikeShadow, world.player.position.x - Paddle.baseWidth / 2 - 1, world.player.position.y - Paddle.baseHeight / 2 - 0.5f, Paddle.baseWidth/2,
					Paddle.baseHeight/2, 3.4f, 4.125f, 1, 1, world.steer);
			batch.draw(GameAssets.cruiserBlue,  world.player.position.x - Paddle.baseWidth / 2, world.player.position.y - Paddle.baseHeight / 2, Paddle.baseWidth/2,
					Paddle.baseHeight/2, Paddle.baseWidth, Paddle.baseHeight, 1, 1, world.steer);
			break;
		case 7:
			batch.draw(GameAssets.bikeShadow, world.player.position.x - Paddle.baseWidth / 2 - 1, world.player.position.y - Paddle.baseHeight / 2 - 0.5f, Paddle.baseWidth/2,
					Paddle.baseHeight/2, 3.4f, 4.125f, 1, 1, world.steer);
			batch.draw(GameAssets.cruiserGreen,  world.player.position.x - Paddle.baseWidth / 2, world.player.position.y - Paddle.baseHeight / 2, Paddle.baseWidth/2,
					Paddle.baseHeight/2, Paddle.baseWidth, Paddle.baseHeight, 1, 1, world.steer);
			break;
		case 8:
			batch.draw(GameAssets.bikeShadow, world.player.position.x - Paddle.baseWidth / 2 - 1, world.player.position.y - Paddle.baseHeight / 2 - 0.5f, Paddle.baseWidth/2,
					Paddle.baseHeight/2, 3.4f, 4.125f, 1, 1, world.steer);
			batch.draw(GameAssets.cruiserRed,  world.player.position.x - Paddle.baseWidth / 2, world.player.position.y - Paddle.baseHeight / 2, Paddle.baseWidth/2,
					Paddle.baseHeight/2, Paddle.baseWidth, Paddle.baseHeight, 1, 1, world.steer);
			break;
		case 9:
			batch.draw(GameAssets.bikeShadow, world.player.position.x - Paddle.baseWidth / 2 - 1, world.player.position.y - Paddle.baseHeight / 2 - 0.5f, Paddle.baseWidth/2,
					Paddle.baseHeight/2, 3.4f, 4.125f, 1, 1, world.steer);
			batch.draw(GameAssets.dirtYellow,  world.player.position.x - Paddle.baseWidth / 2, world.player.position.y - Paddle.baseHeight / 2, Paddle.baseWidth/2,
					Paddle.baseHeight/2, Paddle.baseWidth, Paddle.baseHeight, 1, 1, world.steer);
			break;
		case 10:
			batch.draw(GameAssets.bikeShadow, world.player.position.x - Paddle.baseWidth / 2 - 1, world.player.position.y - Paddle.baseHeight / 2 - 0.5f, Paddle.baseWidth/2,
					Paddle.baseHeight/2, 3.4f, 4.125f, 1, 1, world.steer);
			batch.draw(GameAssets.dirtBlue,  world.player.position.x - Paddle.baseWidth / 2, world.player.position.y - Paddle.baseHeight / 2, Paddle.baseWidth/2,
					Paddle.baseHeight/2, Paddle.baseWidth, Paddle.baseHeight, 1, 1, world.steer);
			break;
		case 11:
			batch.draw(GameAssets.bikeShadow, world.player.position.x - Paddle.baseWidth / 2 - 1, world.player.position.y - Paddle.baseHeight / 2 - 0.5f, Paddle.baseWidth/2,
					Paddle.baseHeight/2, 3.4f, 4.125f, 1, 1, world.steer);
			batch.draw(GameAssets.dirtGreen,  world.player.position.x - Paddle.baseWidth / 2, world.player.position.y - Paddle.baseHeight / 2, Paddle.baseWidth/2,
					Paddle.baseHeight/2, Paddle.baseWidth, Paddle.baseHeight, 1, 1, world.steer);
			break;
		case 12:
			batch.draw(GameAssets.bikeShadow, world.player.position.x - Paddle.baseWidth / 2 - 1, world.player.position.y - Paddle.baseHeight / 2 - 0.5f, Paddle.baseWidth/2,
					Paddle.baseHeight/2, 3.4f, 4.125f, 1, 1, world.steer);
			batch.draw(GameAssets.dirtRed,  world.player.position.x - Paddle.baseWidth / 2, world.player.position.y - Paddle.baseHeight / 2, Paddle.baseWidth/2,
					Paddle.baseHeight/2, Paddle.baseWidth, Paddle.baseHeight, 1, 1, world.steer);
		}
		
		// The rider is placed at the mirror's position, not the player's, and drawn after the bike
		// so it sits on top; it tilts with world.steer like the bike.
		if (world.player.lives > 0) {
			batch.draw(GameAssets.riderNormal,  world.player.mirror.position.x - Paddle.baseWidth / 2, world.player.mirror.position.y - Paddle.riderHeight / 2,
				Paddle.riderWidth/2, Paddle.riderHeight/2, Paddle.riderWidth, Paddle.riderHeight, 1, 1, world.steer);
		} else {
			// With no lives left the accident animation replaces the rider, driven by the player's
			// elapsed time and drawn unrotated at 3.4 by 3.4.
			final TextureRegion keyFrame = GameAssets.accidentAnimation.getKeyFrame(world.player.elapsed, 1);
			batch.draw(keyFrame, world.player.mirror.position.x  - Paddle.riderWidth/2 - 0.5f, world.player.mirror.position.y - Paddle.riderHeight/2, 3.4f, 3.4f);

		}
			
		// Chasers have no cap: every entry in the list is checked.
		count = world.chasers.size();

		for (int i = 0, length = count; i < length; i++) {
			Bike rival = world.chasers.get(i);
			// Same window as obstacles and power-ups, 12.5 behind to 25 ahead of the mirror.
			if(rival.position.y > world.player.mirror.position.y - viewHeight/2 && rival.position.y < world.player.mirror.position.y + viewHeight){
				// As with the blast, the static Bike.bikeType picks the sprite for all chasers at
				// once; values outside 1 to 3 draw none.
				switch (Bike.bikeType) {
					case 1 :
						batch.draw(GameAssets.weapon1, rival.position.x - 0.935f, rival.position.y - 1.23f, 1.87f, 2.46f);	
						break;
					case 2 :
						batch.draw(GameAssets.weapon2, rival.position.x - 1.03f, rival.position.y - 1.31f, 2.06f, 2.62f);	
						break;
					case 3 :
						final TextureRegion keyFrame2 = GameAssets.weapon3Animation.getKeyFrame(rival.hoverTime, 1);
						// Type 3 is animated from each chaser's hoverTime and drawn 14.75 units
						// tall, starting 1.5 above the chaser and extending far ahead of it.
						batch.draw(keyFrame2, rival.position.x - 2.2f + 0.35f, rival.position.y + 1.5f, 4.4f, 14.75f);	
						break;
				}

			}
		}	

		batch.end();

		batch.begin();
		batch.end();
		
		// Turns the screen pixel under the pointer into world coordinates with the camera as it
		// was drawn this frame; Gdx.input's y grows downward and unproject accounts for that.
		camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));


	}
	
	/**
	 * Draws an intact obstacle by its variant, and a variant outside 1 to 12 draws nothing. In the
	 * rotated draws the rotation is in degrees. Trucks (5 to 8) are never rotated.
	 */
	private void renderUnit(Obstacle bolt) {
		// Rotated variants are centered on position with the origin at half the size, so the
		// rotation turns the sprite about its own center.
		switch (bolt.variant) {
			case 1:
				batch.draw(GameAssets.sportsCarBlack, bolt.position.x - bolt.size.x / 2, bolt.position.y - bolt.size.y/2, bolt.size.x/2,
						bolt.size.y/2, bolt.size.x, bolt.size.y, 1, 1, bolt.rotation);
				break;
			case 2:
				batch.draw(GameAssets.sportsCarBlue, bolt.position.x - bolt.size.x / 2, bolt.position.y - bolt.size.y/2,bolt.size.x/2,
						bolt.size.y/2, bolt.size.x, bolt.size.y, 1, 1, bolt.rotation);
				// The backlight shows only while rotation is exactly -3 for this variant. Otherwise
				// its timer is reset, so it restarts from its first frame the next time it
				// appears.
				if (bolt.rotation == -3) {
					final TextureRegion keyFrame2 = GameAssets.backlightAnimation.getKeyFrame(bolt.getTimer(),
							0);
					// The backlight uses origin 0, 0, so it rotates about its own bottom-left
					// corner rather than the vehicle's center.
					batch.draw(keyFrame2, bolt.position.x, bolt.position.y - 1.1f, 0, 0, 0.35f,
							0.3f, 1, 1, bolt.rotation);
				} else {
					bolt.resetTimer(); 
				}
				break;
			case 3:
				batch.draw(GameAssets.sportsCarGreen, bolt.position.x - bolt.size.x / 2, bolt.position.y - bolt.size.y/2, bolt.size.x/2,
						bolt.size.y/2, bolt.size.x, bolt.size.y, 1, 1, bolt.rotation);
				// For this variant the backlight needs a rotation of exactly 3. Any other angle
				// resets its timer.
				if (bolt.rotation == 3) {
					final TextureRegion keyFrame2 = GameAssets.backlightAnimation.getKeyFrame(bolt.getTimer(),
							0);
					batch.draw(keyFrame2, bolt.position.x - 0.5f, bolt.position.y - 1f, 0, 0, 0.35f, 0.3f, 1, 1, bolt.rotation);
				} else {
					bolt.resetTimer(); 
				}
				break;
			case 4:
				batch.draw(GameAssets.whiteSportsCar, bolt.position.x - bolt.size.x / 2, bolt.position.y - bolt.size.y/2, bolt.size.x/2,
						bolt.size.y/2, bolt.size.x, bolt.size.y, 1, 1, bolt.rotation);
				break;
			case 5:
				// Trucks use the plain sized draw, so their rotation value is ignored.
				batch.draw(GameAssets.truck1, bolt.position.x - bolt.size.x / 2, bolt.position.y - bolt.size.y/2, bolt.size.x, bolt.size.y);	
				break;
			case 6:
				batch.draw(GameAssets.truck2, bolt.position.x - bolt.size.x / 2, bolt.position.y - bolt.size.y/2, bolt.size.x, bolt.size.y);	
				break;	
			case 7:
				batch.draw(GameAssets.truck3, bolt.position.x - bolt.size.x / 2, bolt.position.y - bolt.size.y/2, bolt.size.x, bolt.size.y);	
				break;	
			case 8:
				batch.draw(GameAssets.truck4, bolt.position.x - bolt.size.x / 2, bolt.position.y - bolt.size.y/2, bolt.size.x, bolt.size.y);	
				break;
			case 9:
				batch.draw(GameAssets.cruiserBike1, bolt.position.x - bolt.size.x / 2, bolt.position.y - bolt.size.y/2, bolt.size.x/2,
						bolt.size.y/2, bolt.size.x, bolt.size.y, 1, 1, bolt.rotation);
				break;	
			case 10:
				batch.draw(GameAssets.cruiserBike2, bolt.position.x - bolt.size.x / 2, bolt.position.y - bolt.size.y/2, bolt.size.x/2,
						bolt.size.y/2, bolt.size.x, bolt.size.y, 1, 1, bolt.rotation);
				// Same rule as variant 2, exact -3 shows the backlight and anything else resets
				// the timer, but the light is placed 2.1 below the position instead of 1.1.
				if (bolt.rotation == -3) {
					final TextureRegion keyFrame2 = GameAssets.backlightAnimation.getKeyFrame(bolt.getTimer(),
							0);
					batch.draw(keyFrame2, bolt.position.x, bolt.position.y - 2.1f, 0, 0, 0.35f, 0.3f, 1, 1, bolt.rotation);
				} else {
					bolt.resetTimer(); 
				}
				break;
			case 11:
				batch.draw(GameAssets.sportsBike1, bolt.position.x - bolt.size.x / 2, bolt.position.y - bolt.size.y/2, bolt.size.x/2,
						bolt.size.y/2, bolt.size.x, bolt.size.y, 1, 1, bolt.rotation);
				// Same rule as variant 3, exact 3 shows the backlight, with the light shifted 0.4
				// left and 1.1 down.
				if (bolt.rotation == 3) {
					final TextureRegion keyFrame2 = GameAssets.backlightAnimation.getKeyFrame(bolt.getTimer(),
							0);
					batch.draw(keyFrame2, bolt.position.x - 0.4f, bolt.position.y - 1.1f, 0, 0, 0.35f, 0.3f, 1, 1, bolt.rotation);
				} else {
					bolt.resetTimer(); 
				}
				break;
			case 12:
				batch.draw(GameAssets.sportsBike1, bolt.position.x - bolt.size.x / 2, bolt.position.y - bolt.size.y/2, bolt.size.x/2,
						bolt.size.y/2, bolt.size.x, bolt.size.y, 1, 1, bolt.rotation);
				break;
		}
	
	}
}
