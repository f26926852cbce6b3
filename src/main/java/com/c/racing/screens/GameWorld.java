/*
 * Holds one racing run: the player, road pieces, obstacles, coins, power-ups, bubbles and chasers,
 * all placed along the y axis. The constructor fills the lists once through generateLevel. After
 * that, each update steers and steps the player and derives the score from distance plus bonus
 * points. It then recycles roads, moves and respawns obstacles, moves chasers, ages bubbles, and
 * finally resolves hits and pickups in that order. The per-frame scans only test the first 10, 20
 * or 200 entries of a list, so the front of each list must hold the nearest objects; objects left
 * behind are dropped from the front.
 */
package com.c.racing.screens;

import com.raltaria.Collisions;
import com.raltaria.GameAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.Random;

public final class GameWorld {
	public float rotation;
	public float angle;
	public int score;
	public Paddle player;
	public int height;
	public float steer;
	/**
	 * Spawn spacing constant; despawnDistance is the distance ahead of the player past which
	 * updateChasers drops a chaser.
	 */
	public final float spawnStep = 10f;
	public final float despawnDistance = 450000;
	float spawnY;
	int nextBubbleY;
	int nextCoinY;
	int nextPowerUpY;
	public final ArrayList<HudBar> roads;
	public final ArrayList<Obstacle> blocks;
	public final ArrayList<Coin> coins;
	public final ArrayList<Car> powerUps;
	public final ArrayList<Bubble> bubbles;
	public final ArrayList<Bike> chasers;
	public final ArrayList<Obstacle> removedBlocks;
	public final ArrayList<HudBar> passedRoads;
	public final ArrayList<Coin> collectedCoins;
	public String scoreText;
	public int coinsCollected;
	public int[] powerLevels = new int[3];

		public GameWorld() {
		
		this.rotation = -0.1f;
		// The random generator has to exist before generateLevel, which draws every lane, variant
		// and gap from it.
		random = new Random();
		this.player = new Paddle(BikeUpgradePanel.selectedBike);
		// HudBar.track is static and must be set before generateLevel creates roads.
		HudBar.track = TrackList.lastSelected;
		this.roads = new ArrayList<HudBar>();
		this.blocks = new ArrayList<Obstacle>();
		this.coins = new ArrayList<Coin>();
		this.powerUps = new ArrayList<Car>();
		this.bubbles = new ArrayList<Bubble>();
		this.chasers = new ArrayList<Bike>();
		this.removedBlocks = new ArrayList<Obstacle>();
		this.passedRoads = new ArrayList<HudBar>();
		this.collectedCoins = new ArrayList<Coin>();
		generateLevel();
		angle = 90;
	}

	/**
	 * Walks spawnY up from one view height to just under 450000 and drops objects at each step.
	 * Lanes come from 3 + nextInt(4) * 2.7, giving x 3, 5.7, 8.4 or 11.1. Obstacle variants are 1
	 * to 4 two times in three, otherwise randomRange(13, 8), which gives 9 to 12.
	 */
	private void generateLevel() {
		spawnY = WorldRenderer.viewHeight;
		float y = 0;

		nextCoinY = 320 + 100;
		nextPowerUpY = 300 + 20;
		nextBubbleY = 360 + 40;
		height = 0;

		while (spawnY < 450000 - 5) {

			
			// Road pieces are laid in pairs 9.375 apart, only while their y trails spawnY, so the
			// road keeps pace with the spawn cursor.
			if (y < spawnY) {
				roads.add(new HudBar(y));
				y = y + 9.375f;
				roads.add(new HudBar(y));
				y = y + 9.375f;
			}

			// Obstacles are placed here only below 1000, two per step 17 apart; further ones come
			// from spawnBlock as old ones are removed.
			if (spawnY < 1000) {
				if(random.nextInt(3)<2)
				blocks.add(new Obstacle(3 + random.nextInt(4) * 2.7f, spawnY,
						random.nextInt(4) + 1));
				else
					blocks.add(new Obstacle(3 + random.nextInt(4) * 2.7f, spawnY,
							randomRange( 13, 8)));
					
				if(random.nextInt(3)<2)
				blocks.add(new Obstacle(3 + random.nextInt(4) * 2.7f,
						spawnY + 17, random.nextInt(4) + 1));
				else
					blocks.add(new Obstacle(3 + random.nextInt(4) * 2.7f,
							spawnY + 17, randomRange( 13, 8)));

			}

			// One coin run in five has three columns 1.7 apart, the rest two columns 2.7 apart;
			// each run is ten rows 3 apart. Example: nextCoinY 420 reaches 450 after the rows, and
			// the 600 gap moves it to 1050.
			if (spawnY > nextCoinY) {
				if (random.nextInt(5) <= 0) {
					for (int i = 0; i < 10; i++) {
						coins.add(new Coin(4.6f, nextCoinY + .4f));
						coins.add(new Coin(4.6f + 1.7f, nextCoinY + .4f));
						coins.add(new Coin(4.6f + 1.7f * 2, nextCoinY + .4f));
						nextCoinY += 3;
					}
				} else {
					for (int i = 0; i < 10; i++) {
						coins.add(new Coin(4.5f, nextCoinY + .4f));
						coins.add(new Coin(4.5f + 2.7f, nextCoinY + .4f));
						nextCoinY += 3;
					}
				}
				nextCoinY += 300 * 2;
			}

			if (spawnY > nextPowerUpY) {
				powerUps.add(new Car(4 + random.nextInt(4) * 2.7f, spawnY,random.nextInt(3) + 1));
				// randomRange(30, 20) gives 21 to 29, so power-ups sit 321 to 329 apart.
				nextPowerUpY += 300 + randomRange( 30, 20);
			}
			if (spawnY > nextBubbleY) {
				bubbles.add(new Bubble(4 + random.nextInt(4) * 2.7f, spawnY));
				// randomRange(30, 10) gives 11 to 29, so bubbles sit 411 to 429 apart.
				nextBubbleY += 400 + randomRange( 30, 10);
			}
			// The first 1000 units use the wider step to match the denser obstacle pairs.
			if (spawnY < 1000)
				spawnY += WorldRenderer.viewHeight + 12;
			else
				spawnY += WorldRenderer.viewHeight + 6;

		}
	}

	public final void update(float deltaTime, float accelX) {
	
		// Steering is only taken while the player's x lies inside the lane limits. During a hit
		// stun the tilt is inverted, and the inverted value also feeds the velocity below.
		if(player.position.x>1.3f+Paddle.baseWidth/2 && player.position.x<12.4f+Paddle.baseWidth/2)
		{
			if(!player.canMove && player.hit)
				accelX= -accelX;
				
			this.steer = accelX*3;
		}
		else
		{
			this.steer = 0;
		}
		
			// Velocity is set even outside the lane limits, and the mirror body gets the same
			// horizontal speed as the player.
			player.velocity.x = -accelX * 3;
			player.mirror.velocity.x = -accelX * 3;
		
		
		
		player.step(deltaTime);

		// Distance counts triple plus bonus points. Example: y 100 with score 250 gives 550.
		scoreText = "" + ((int)(player.position.y * 3) + score);
		height = (int)(player.position.y * 3) + score;

		// Once 250 ms have passed since the last hit, reset the state
		if (!player.canMove && player.lastHitMillis + 250 < System.currentTimeMillis()) {
			player.hit = false;
			player.canMove = true;
		}

		// Pickups are checked after block hits, so a bounce or stun in the same frame has already
		// changed the player's bounds.
		recycleRoads();
		updateBlocks(deltaTime);
		updateChasers(deltaTime);
		advanceBubbles(deltaTime);
		checkChaserHits();
		checkBlockHits();
		collectBubbles();
		collectPowerUps();
		collectCoins();

		// Tilt follows forward speed only while rotation is below 180. Example: velocity.y 5 gives
		// rotation -20 and angle 70.
		if (rotation < 180) {
			rotation = -player.velocity.y * 4;
			angle = 90 - player.velocity.y * 4;
		}

	}

	private void advanceBubbles(float delta) {
		final int count = bubbles.size();
		for (int i = 0; i < count; i++)
			bubbles.get(i).age += delta;
	}

	/**
	 * Moves roads that lie more than a view height behind the player from the front of the list to
	 * passedRoads. It stops at the first road still in range, and inspects at most 20 per frame.
	 * The i-- and limit-- keep the index on the next road after a removal.
	 */
	private void recycleRoads() {
		int limit = roads.size() < 20 ? roads.size() : 20;

		for (int i = 0; i < limit; i++) {
			if (roads.get(i).position.y < player.position.y - WorldRenderer.viewHeight) {
				passedRoads.add(roads.remove(i--));
				limit--;
			} else
				break;
		}
	}

	/**
	 * A block leaves the list either after being knocked (movement 1) for 0.65 of elapsed time, or
	 * once it falls below the camera's bottom edge. Each removal calls spawnBlock, which appends
	 * one, so the list length stays the same and count is re-read.
	 */
	private void updateBlocks(float deltaTime) {
		Obstacle block;
		int i = 0, count = blocks.size();

		while (i < count) {
			block = blocks.get(i);

			block.move(deltaTime);
			if (block.movement == 1 && block.elapsed >= 0.65f) {
				removedBlocks.add(blocks.remove(i--));
				spawnBlock();
				count = blocks.size();
			} else if (block.position.y < WorldRenderer.camera.position.y
					- WorldRenderer.viewHeight / 2) {
				removedBlocks.add(blocks.remove(i--));
				spawnBlock();
				count = blocks.size();
			} else {
				// Past y 1000, a still block coming within 16 ahead of the player starts drifting.
				// Variants 2 and 10 drift right with rotation -3; variants 3 and 11 drift left
				// with rotation 3.
				if (block.position.y < player.position.y + 16
						&& block.movement == 0 && player.position.y > 1000) {
					
					if(block.variant==2)
					{
						block.velocity.x=2;
						block.rotation = -3f;
					}
					else if (block.variant==3) {
											
						block.velocity.x=-2;
						block.rotation = 3f;
					}else if(block.variant==10)
					{
						block.velocity.x=2;
						block.rotation = -3f;
					}
					else if (block.variant==11) {
											
						block.velocity.x=-2;
						block.rotation = 3f;
					}

				}
				// Drift stops at the outer lanes, x below 3 or above 12.
				if (block.position.x > 12 || block.position.x < 3) {
					block.velocity.x = 0;
					block.rotation = 0;
				}
			}

			i++;
		}
	}

	/**
	 * Appends a block a fixed gap past the last one in the list, so the list must not be empty.
	 * The gap is 15 below 1000, 13 between 1000 and 2000, and 11 otherwise; y exactly 1000 takes
	 * the 11 branch. Past 1000, the odds are two in five for variants 1 to 4, one in five for 9 to
	 * 12, and two in five for randomRange(7, 4), which gives 5 or 6.
	 */
	private void spawnBlock() {
		float y = blocks.get(blocks.size() - 1).position.y;
		if (y < 1000) {
			y += 15;
			if(random.nextInt(3)<2)
			blocks.add(new Obstacle(3 + random.nextInt(4) * 2.7f, y, random.nextInt(4) + 1));
			else
				blocks.add(new Obstacle(3 + random.nextInt(4) * 2.7f, y, randomRange( 13, 8)));
		} else if (y > 1000 && y < 2000) {
			y += 13;
			
			
			int chance=random.nextInt(5);
			if(chance<2)
			blocks.add(new Obstacle(3 + random.nextInt(4) * 2.7f, y, random.nextInt(4) + 1));
			else if(chance==2)
				blocks.add(new Obstacle(3 + random.nextInt(4) * 2.7f, y, randomRange( 13, 8)));
			else
				blocks.add(new Obstacle(3 + random.nextInt(4) * 2.7f, y, randomRange( 7, 4)));
		} else {
			y += 11;
			int chance=random.nextInt(5);
			if(chance<2)
			blocks.add(new Obstacle(3 + random.nextInt(4) * 2.7f, y, random.nextInt(4) + 1));
			else if(chance==2)
				blocks.add(new Obstacle(3 + random.nextInt(4) * 2.7f, y, randomRange( 13, 8)));
			else
				blocks.add(new Obstacle(3 + random.nextInt(4) * 2.7f, y, randomRange( 7, 4)));
		}
	}

	private void updateChasers(float deltaTime) {
		int i = 0, count = chasers.size();
		Bike chaser;
		while (i < count) {

			chaser = chasers.get(i);
			// Bike.bikeType is shared by all chasers. Type 3 chasers expire after 0.4 of
			// hoverTime; other types expire once despawnDistance ahead of the player.
			if (Bike.bikeType != 3) {
				chaser.move(deltaTime);
				if (chaser.position.y > player.position.y + despawnDistance) {
					chasers.remove(i--);
					count--;
				}
			} else {
				if (chaser.hoverTime <= .4f) {
					chaser.move(deltaTime);
				} else {
					chasers.remove(i--);
					count--;
				}
			}
			i++;
		}
	}

	/**
	 * Tests each chaser against the first 20 blocks. A non-type-3 chaser dies on its first hit: it
	 * knocks that block (movement 1, which updateBlocks later removes) and earns 100. A type 3
	 * chaser survives and knocks every still block it touches. The movement check means each block
	 * scores only once.
	 */
	private void checkChaserHits() {
		Bike chaser;
		Obstacle block;
		int i = 0, j = 0, chasersCount = chasers.size(), blocksCount = blocks
				.size();

		if (blocks.size() < 20) {
			blocksCount = blocks.size();
		} else {
			blocksCount = 20;
		}
		while (i < chasersCount) {
			chaser = chasers.get(i);
			if (Bike.bikeType != 3) {
				j = 0;
				while (j < blocksCount) {
					block = blocks.get(j);

					if (Collisions.intersects(chaser.bounds, block.bounds)) {
						chasers.remove(i--);
						chasersCount--;

						block.movement = 1;
						score += 100;
						break;

					}
					j++;
				}
			} else {
				j = 0;
				while (j < blocksCount) {
					block = blocks.get(j);

					if (block.movement == 0 && Collisions.intersects(chaser.bounds, block.bounds)) {
						block.movement = 1;
						score += 100;

					}
					j++;
				}
			}
			i++;
		}
	}

	private void checkBlockHits() {
		Obstacle block = null;

		int i = 0;
		int count = blocks.size();
		if (blocks.size() < 10) {
			count = blocks.size();
		} else {
			count = 10;
		}

		while (i < count) {
			block = blocks.get(i);

			// Passing an active block earns 100 once; clearing active stops a repeat.
			if(player.position.y > block.position.y&&block.active)
			{
				block.active=false;
				if(block.variant==5||block.variant==6||block.variant==7||block.variant==8 )
				{
					score+=100;
				}
				
				else
				score+=100;
			}
			
			// Only a still block within a view height ahead or half a view behind can hit a player
			// who is free to move.
			if (player.canMove
					&& block.position.y < player.position.y
							+ WorldRenderer.viewHeight
					&& block.position.y > player.position.y
							- WorldRenderer.viewHeight / 2
					&& block.movement == 0) {
				
				// These are 0.3-wide strips along the left side, the right side and the bottom. The
				// sides are tested first, so a corner contact bounces rather than stuns.
				final Rectangle leftSide = new Rectangle(block.bounds.x,
						block.bounds.y + 0.3f, 0.3f,
						block.bounds.height - 0.3f);
				// Example: bounds x 2, y 50, w 2, h 3 give a bottom strip from 2 to 4 by 50 to
				// 50.3. The side strips start at 50.3 and reach the top at 53.
				final Rectangle bottomSide = new Rectangle(block.bounds.x,
						block.bounds.y, block.bounds.width, 0.3f);
				final Rectangle rightSide = new Rectangle(block.bounds.x
						+ block.bounds.width - 0.3f, block.bounds.y + 0.3f,
						0.3f, block.bounds.height - 0.3f);
				
				if (Collisions.intersects(player.bounds, leftSide)) 
				{
					// Sound and vibration play only while lives remain, but the push and the
					// 10-point penalty always apply.
					if (player.lives > 0)
					{
						GameAssets.carHitMusic.play();
						Gdx.input.vibrate(100);
					}
				
					player.bounceLeft();
					
					score -= 10;

				}

				else if (Collisions.intersects(player.bounds, rightSide)) 
				{
					if (player.lives > 0)
						{
						GameAssets.carHitMusic.play();
						Gdx.input.vibrate(100);
					}
					player.bounceRight();
					score -= 10;

				}

				else if (Collisions.intersects(player.bounds, bottomSide))
				{
					if (player.lives > 0)
					{
						GameAssets.carHitMusic.play();
						Gdx.input.vibrate(100);
					}
					
					player.stun();
					score -= 10;

				}
			}
			i++;
		}
	}

	/**
	 * Scans up to the first 200 coins. It collects at most one per frame, because of the break,
	 * for 50 points and one more coin counted.
	 */
	private void collectCoins() {
		int i = 0;

		Coin coin;
		int count = coins.size();
		if (coins.size() < 200) {
			count = coins.size();
		} else {
			count = 200;
		}
		while (i < count) {
			coin = coins.get(i);
			// One left behind can no longer be reached: it leaves the list, so the ones tested
			// stay the ones ahead.
			if (coin.position.y < player.position.y - WorldRenderer.viewHeight / 2) {
				coins.remove(i);
				// The index is not advanced after a removal, so the next coin slides into slot i;
				// count shrinks if the list is now shorter.
				count = Math.min(count, coins.size());
				continue;
			}

			if (coin.position.y < player.position.y
					+ WorldRenderer.viewHeight
					&& coin.position.y > player.position.y
							- WorldRenderer.viewHeight / 2)
				if (Collisions.intersects(player.bounds, coin.bounds)) {
					GameAssets.coinCollectMusic.play();
					coins.remove(coin);
					collectedCoins.add(coin);
					coinsCollected++;
					score += 50;
					break;
				}
			i++;
		}
	}

	/**
	 * Scans up to 20 power-ups and collects at most one per frame.
	 */
	private void collectPowerUps() {
		int i = 0;
		Car powerUp;
		int count = powerUps.size();
		if (powerUps.size() < 20) {
			count = powerUps.size();
		} else {
			count = 20;
		}
		while (i < count) {
			powerUp = powerUps.get(i);
			// One left behind can no longer be reached: it leaves the list, so the ones tested
			// stay the ones ahead.
			if (powerUp.position.y < player.position.y - WorldRenderer.viewHeight / 2) {
				powerUps.remove(i);
				count = Math.min(count, powerUps.size());
				continue;
			}
			if (powerUp.position.y < player.position.y
					+ WorldRenderer.viewHeight
					&& powerUp.position.y > player.position.y
							- WorldRenderer.viewHeight / 2)
				if (Collisions.intersects(player.bounds, powerUp.bounds)) {
					GameAssets.weaponCollectMusic.play();
					powerUps.remove(powerUp);
					// The level index is variant - 1, so variant must be 1 to 3, as spawned.
					// Levels step by 3 below 8 and then cap at 10: 0, 3, 6, 9, 10.
					if (powerLevels[powerUp.variant - 1] < 8) {
						powerLevels[powerUp.variant - 1] += 3;
					} else
						powerLevels[powerUp.variant - 1] = 10;
					score += 50;
					break;
				}
			i++;
		}
	}

	/**
	 * Scans up to 20 bubbles and collects at most one per frame: 50 points, plus a life while
	 * lives are under 4.
	 */
	private void collectBubbles() {
		int i = 0;
		Bubble bubble;
		int count = bubbles.size();
		if (bubbles.size() < 20) {
			count = bubbles.size();
		} else {
			count = 20;
		}
		while (i < count) {
			bubble = bubbles.get(i);
			// One left behind can no longer be reached: it leaves the list, so the ones tested
			// stay the ones ahead.
			if (bubble.position.y < player.position.y - WorldRenderer.viewHeight / 2) {
				bubbles.remove(i);
				count = Math.min(count, bubbles.size());
				continue;
			}
			if (bubble.position.y < player.position.y
					+ WorldRenderer.viewHeight
					&& bubble.position.y > player.position.y
							- WorldRenderer.viewHeight / 2)
				if (Collisions.intersects(player.bounds, bubble.bounds)) {
					GameAssets.lifeCollectMusic.play();
					bubbles.remove(bubble);
					if (player.lives < 4)
						player.lives++;
					score += 50;
					break;
				}
			i++;
		}
	}

	public Random random;

	/**
	 * Returns a value strictly between min and max. max - min must be at least 2, or nextInt gets
	 * a non-positive bound and throws. Example: (13, 8) gives range 4 and results 9 to 12.
	 */
	public final int randomRange(int max, int min) {
		int range = max - min - 1;
		int x = random.nextInt(range);
		return x + min + 1;
	}
}
