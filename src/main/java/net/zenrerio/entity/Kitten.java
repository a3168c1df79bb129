/*
 * Immobile board figure with one five-frame sprite that plays ping-pong. It is drawn at its board
 * cell, offset -20 on y like the player and items, and update only advances the sprite.
 */
package net.zenrerio.entity;

import net.zenrerio.game.Game;
import net.zenrerio.image.Sprite;

import org.lwjgl.util.vector.Vector2f;

public class Kitten extends Entity
{
	private static final int DEFAULT_ANIMATION = 0x00;
	
	public Kitten() 
	{
		super();
		
		Sprite sprite = new Sprite("res/kitten.png");
		sprite.setFrameWidth(52);
		sprite.setNumFrames(5);
		sprite.setNumSkipFrames(15);
		sprite.setAnimationMode(Sprite.Mode.PING_PONG);
		insertAnimation(DEFAULT_ANIMATION, sprite);
		
		this.setCurrentAnimation(DEFAULT_ANIMATION);
		// This marks the kitten as something the player cannot push.
		this.setMovable(false);
	}
	
	public void draw()
	{
		updateAbsolutePosition();
		super.draw();
	}

	public void update(int delta)
	{
		super.update(delta);
	}
	
	private void updateAbsolutePosition()
	{	
		Vector2f ret = Game.getCurrentLevel().getBoard().getAbsPosition(getBoardPosition());
		Vector2f.add(ret, new Vector2f(0.0f, -20.0f), ret);
		this.setAbsolutePosition(ret);
	}

}
