package net.zenrerio.board;

/**
 * A wall piece between two cells, or between a cell and the board's edge. It is shown and blocks
 * moves only while enabled.
 */
public class Wall extends GameTile {

	/**
	 * Adds nothing to GameTile; a wall differs only by its type.
	 */
	public Wall(String texturePath, int row, int col)
	{
		super(texturePath, row, col);
	}
}
