package net.zenrerio.board;

/**
 * A board element that can be switched off. A disabled one draws nothing, so whatever lies
 * beneath it shows through.
 */
public class GameTile extends BoardElement {

	/**
	 * Tiles start enabled, so a new one draws.
	 */
	private boolean enabled = true;

	public GameTile(String texturePath, int row, int col)
	{
		super(texturePath, row, col);
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void draw()
	{
		// A disabled tile keeps its texture and place, and only skips drawing.
		if(enabled)
			super.draw();
	}
}
