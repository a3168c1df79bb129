package net.zenrerio.board;

import net.zenrerio.image.Sprite;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

/**
 * This is the basic element for Board construction.
 *
 */
public class BoardElement {
	
	/**
	 * This holds the screen position after the Board calls setPosition. Until then it holds the
	 * grid column and row.
	 */
	private Vector2f position = new Vector2f(0, 0); 
	protected Sprite bg = new Sprite();
	
	public BoardElement(String path, int row, int col)
	{
		bg.setTexture(path);
		position.setX(col);
		position.setY(row);
	}
	
	public BoardElement(Sprite sprite, int row, int col)
	{
		// The sprite object is used directly as given.
		bg = sprite;
		position.setX(col);
		position.setY(row);
	}

	public Sprite getBg() {
		return bg;
	}

	public void setBg(Sprite bg) {
		this.bg = bg;
	}
	
	public Vector2f getPosition()
	{
		return position;
	}
	
	public void setPosition(Vector2f position)
	{
		this.position = position;
	}
	
	public void draw()
	{
		//Translates to the element's position and draws its sprite.
		GL11.glPushMatrix();
	  
	  	GL11.glTranslatef(position.getX(), position.getY(), 0);
	  	bg.draw();
	  	
	  	GL11.glPopMatrix();
	}
	
	public void update(int delta)
	{
		//Update sprite animation if existing.
		bg.update(delta);
	}

}
