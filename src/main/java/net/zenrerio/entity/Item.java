/*
 * Pushable board object that shifts one cell per move and catches fire when it lands on a burning
 * cell. Once its burn timer runs out, it removes itself from the current level. draw recomputes
 * its screen spot from the board cell on every frame.
 */
package net.zenrerio.entity;

import net.zenrerio.entity.Player.Direction;
import net.zenrerio.game.Game;
import net.zenrerio.image.Sprite;
import net.zenrerio.sound.Sound;

import org.lwjgl.util.vector.Vector2f;

public class Item extends Entity
{
	private static final int DEFAULT_ANIMATION = 0x00;
	private static final int BURNING_ANIMATION = 0x01;
	
	private int timeoutBurn;
	/**
	 * The timer counts update calls, not delta time: after burn sets it to 45, forty-five updates
	 * count it down and the next one asks the level to remove the item.
	 */
	private static final int BURN_TIMEOUT = 45;
	
	public Item()
	{
		super();
		timeoutBurn = 0;
		
		Sprite sprite = new Sprite("res/item.png");
		insertAnimation(DEFAULT_ANIMATION, sprite);
		
		// Burning
		sprite = new Sprite("res/item_burn.png");
		sprite.setFrameWidth(52);
		sprite.setNumFrames(3);
		sprite.setNumSkipFrames(15);
		sprite.setAnimationMode(Sprite.Mode.ONCE);
		insertAnimation(BURNING_ANIMATION, sprite);
		
		this.setCurrentAnimation(DEFAULT_ANIMATION);
		
		// Sets the item to be movable by the player.
		this.setMovable(true);
	}
	
	public void burn()
	{
		super.burn();
		setCurrentAnimation(BURNING_ANIMATION);
		timeoutBurn = BURN_TIMEOUT;
	}
	
	/**
	 * The item moves without checking the board: EAST from (2,3) keeps inc at 1 and gives (3,3),
	 * while NORTH sets inc to -1 and gives (2,2).
	 */
	public void move(Direction dir)
	{
		Sound.playMove();
		int inc = 1;
		if(dir == Direction.NORTH || dir == Direction.WEST)
			inc = -1;
		
		// This new position will be the new board position of the item.
		Vector2f newPosition = new Vector2f(getBoardPosition());
		
		if(dir == Direction.EAST || dir == Direction.WEST)
			newPosition.setX(newPosition.getX() + inc);
		else
			newPosition.setY(newPosition.getY() + inc);
		
		this.setBoardPosition(newPosition);
		
		if(Game.getCurrentLevel().getBoard().isBurning(newPosition))
			this.burn();
	}
	
	public void draw()
	{
		updateAbsolutePosition();
		super.draw();
	}

	public void update(int delta)
	{
		if(this.isBurning())
		{
			if(timeoutBurn > 0)
				timeoutBurn--;
			else
				Game.getCurrentLevel().removeItem(this);		
		}
		
		super.update(delta);
	}
	
	private void updateAbsolutePosition()
	{	
		Vector2f ret = Game.getCurrentLevel().getBoard().getAbsPosition(getBoardPosition());
		// This shifts the drawn spot by -20 on y from the cell's position, so (100,200) becomes
		// (100,180).
		Vector2f.add(ret, new Vector2f(0.0f, -20.0f), ret);
		this.setAbsolutePosition(ret);
	}
}
