/*
 * Player figure that turns, steps one board cell at a time and can catch fire. Direction keys 0 to
 * 3 double as keys for the four facing sprites, and the burning sprite uses key 4 so it never
 * collides with them. move asks the current level's board whether a step is allowed, counts the
 * step and sets the player on fire on burning cells. update then runs the burn timer and reports
 * the death to the level through playerBurned.
 */
package net.zenrerio.entity;

import net.zenrerio.game.Game;
import net.zenrerio.image.Sprite;
import net.zenrerio.logger.Logger;
import net.zenrerio.sound.Sound;

import org.lwjgl.util.vector.Vector2f;

public class Player extends Entity
{
	public enum Direction
    {
		NORTH(0), EAST(1), SOUTH(2), WEST(3);
		
		private int key;
		
	    public int key() 
	    { 
	    	return key; 
	    }

	    private Direction(int key) 
	    { 
	    	this.key = key; 
	    }
    }
	
	Direction facing;
	private int timeoutBurn;
	/**
	 * The timer counts update calls: after burn sets it to 135, that many updates count it down
	 * and the following update calls playerBurned.
	 */
	private static final int BURN_TIMEOUT = 135;
	public static final int BURNING_ANIMATION = 0x04;
	
	public Player()
	{
		super();
		
		facing = Direction.EAST;
		timeoutBurn = 0;
		Sprite sprite = new Sprite("res/east.png");
		insertAnimation(Direction.EAST, sprite);
		
		sprite = new Sprite("res/north.png");
		insertAnimation(Direction.NORTH, sprite);
		
		sprite = new Sprite("res/south.png");
		insertAnimation(Direction.SOUTH, sprite);
		
		sprite = new Sprite("res/west.png");
		insertAnimation(Direction.WEST, sprite);
		
		// Burning
		sprite = new Sprite("res/player_burn.png");
		sprite.setFrameWidth(52);
		sprite.setQuadSize(new Vector2f(52, 100));
		sprite.setNumFrames(9);
		sprite.setNumSkipFrames(15);
		sprite.setAnimationMode(Sprite.Mode.ONCE);
		insertAnimation(BURNING_ANIMATION, sprite);
		
		setCurrentAnimation(Direction.EAST);
	}
	
	public void insertAnimation(Direction animation, Sprite sprite)
	{
		super.insertAnimation(animation.key(), sprite);
	}
	
	public void setCurrentAnimation(Direction animation)
	{
		super.setCurrentAnimation(animation.key());
	}
	
	public void burn()
	{
		super.burn();
		setCurrentAnimation(BURNING_ANIMATION);
		timeoutBurn = BURN_TIMEOUT;
	}
	
	/**
	 * This restores the sprite for the stored facing, for example after the burning sprite has
	 * been shown.
	 */
	public void updateFace()
	{
		setCurrentAnimation(facing);
	}
	
	public void face(Direction dir)
	{
		facing = dir;
		setCurrentAnimation(dir);
	}
	
	/**
	 * While the player burns, every move is ignored; a step the board refuses plays the wall sound
	 * and leaves the position unchanged.
	 */
	public void move(Direction dir)
	{
		// If the player is burning he can't move
		if(isBurning())
			return;
		
		// If the player already faces that direction he tries to step; otherwise he only turns
		if(facing == dir)
		{
			if(Game.getCurrentLevel().getBoard().canPlayerMove(getBoardPosition(), dir))
			{
				// EAST from (2,3) keeps inc at 1 and gives (3,3); NORTH sets inc to -1 and gives
				// (2,2).
				int inc = 1;
				if(dir == Direction.NORTH || dir == Direction.WEST)
					inc = -1;
			
				// This new position will be the new board position of the player.
				Vector2f newPosition = new Vector2f(getBoardPosition());
			
				if(dir == Direction.EAST || dir == Direction.WEST)
					newPosition.setX(newPosition.getX() + inc);
				else
					newPosition.setY(newPosition.getY() + inc);
			
				this.setBoardPosition(newPosition);
				
				if(Game.getCurrentLevel().getBoard().isBurning(newPosition))
					this.burn();
				
				// Only successful steps are counted; turns and blocked moves are not.
				Game.getCurrentLevel().increasePlayerSteps();
			}
			else
			{
				Sound.playHitWall();
			}
		}
		else
		{
			this.face(dir);
			Logger.printInfo("Player facing: " + dir.toString());
		}
	}
	
	public void draw()
	{
		updateAbsolutePosition();
		super.draw();
	}
	
	public void update(int delta)
	{
		// Burning code
		if(this.isBurning())
		{
			if(timeoutBurn > 0)
				timeoutBurn--;
			else
				Game.getCurrentLevel().playerBurned();		
		}
		
		super.update(delta);
	}
	
	private void updateAbsolutePosition()
	{	
		Vector2f ret = Game.getCurrentLevel().getBoard().getAbsPosition(getBoardPosition());
		Vector2f.add(ret, new Vector2f(0.0f, -20.0f), ret);
		this.setAbsolutePosition(ret);
	}
	
}
