/*
 * Base game object that keeps a board cell, a screen position, a table of sprites keyed by
 * animation number, and movable and burning flags. Subclasses register sprites with
 * insertAnimation and select one with setCurrentAnimation. update advances only the current
 * sprite, and draw renders it translated to the absolute position. The position setters store
 * copies, but the getters return the stored vector itself, so changing a returned vector moves the
 * entity.
 */
package net.zenrerio.entity;

import java.util.Hashtable;

import net.zenrerio.image.Sprite;
import net.zenrerio.logger.Logger;
import net.zenrerio.sound.Sound;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

public class Entity
{
	private Hashtable<Integer, Sprite> sprites;
	/**
	 * This is the sprite that update and draw act on; while it is null, both calls do nothing.
	 */
	private Sprite cSprite;
	private Vector2f boardPosition;
	private Vector2f absolutePosition;
	private boolean movable;
	private boolean burning;
	
	public Entity()
	{
		sprites = new Hashtable<Integer, Sprite> ();
		cSprite = null;
		boardPosition = new Vector2f(0, 0);
		absolutePosition = new Vector2f(0, 0);
		movable = true;
		burning = false;
	}
	
	public Vector2f getBoardPosition()
	{
		return boardPosition;
	}
	
	public void setBoardPosition(Vector2f position)
	{
		this.boardPosition = new Vector2f(position);
	}
	
	
	public Vector2f getAbsolutePosition()
	{
		return absolutePosition;
	}
	
	public void setAbsolutePosition(Vector2f absolutePosition)
	{
		this.absolutePosition = new Vector2f(absolutePosition);
	}
	
	public Sprite getSprite(int animation)
	{
		return sprites.get(animation);
	}
	
	public boolean isMovable()
	{
		return movable;
	}
	
	public void setMovable(boolean movable)
	{
		this.movable = movable;
	}
	
	public boolean isBurning()
	{
		return burning;
	}
	
	public void burn()
	{
		burning = true;
		Sound.playBurn();
	}
	
	public void resetBurning()
	{
		burning = false;
	}
	
	public void insertAnimation(int animation, String texture)
	{
		sprites.put(animation, new Sprite(texture));
	}
	
	/**
	 * A repeated key replaces the earlier sprite in the table; only this overload picks a default,
	 * the first sprite passed in.
	 */
	public void insertAnimation(int animation, Sprite sprite)
	{
		sprites.put(animation, sprite);
		
		// Choose the first sprite by default.
		if(cSprite == null)
			cSprite = sprite;
	}
	
	/**
	 * The outgoing sprite is reset before the switch, so selecting the same animation again
	 * restarts it; an unknown key only logs a warning and keeps the current sprite.
	 */
	public void setCurrentAnimation(int animation)
	{
		if(sprites.containsKey(animation))
		{
			if(cSprite != null)
				cSprite.resetAnimation();
			
			cSprite = sprites.get(animation);
		}
		else
		{
			Logger.printWarn("Unable to set current animation to unexistant sprite: " + animation + ".");
		}
	}
	
	public Sprite getAnimation(int animation)
	{
		return sprites.get(animation);
	}
	
	public Sprite getCurrentAnimation()
	{
		return cSprite;
	}
	
	public void draw()
	{
		if(getCurrentAnimation() != null)
		{
			// Pushing and popping the matrix keeps this translation from carrying over to whatever
			// is drawn after this entity.
			GL11.glPushMatrix();
			GL11.glTranslatef(absolutePosition.getX(), absolutePosition.getY(), 0);
			getCurrentAnimation().draw();
			GL11.glPopMatrix();
		}
	}
	
	public void update(int delta)
	{
		if(getCurrentAnimation() != null)
			getCurrentAnimation().update(delta);
	}
}
