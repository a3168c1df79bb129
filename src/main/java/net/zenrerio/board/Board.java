package net.zenrerio.board;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import net.zenrerio.entity.Item;
import net.zenrerio.entity.Player.Direction;
import net.zenrerio.game.Game;
import net.zenrerio.image.Sprite;
import net.zenrerio.image.Sprite.Mode;
import net.zenrerio.logger.Logger;

import org.lwjgl.util.Color;
import org.lwjgl.util.vector.Vector2f;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

/**
 * <p>
 * The game board consists of two matrices: the death board and game board.
 * </p>
 * <p>
 * The game board is a 15x15 matrix, each cell of which is a {@link GameTile}. It is on the game board that the all events
 * occur during the game.
 * </p>
 * <p>
 * The death board is a 19x19 matrix that is displayed before and around the game board. It contains animated flaming
 * blocks that show through wherever the game board has no enabled tile.
 * </p>
 *
 */
public class Board {
	/**
	 * Tiles are keyed by row * NUM_COLS + col, so row 2, col 3 is key 33. Keys 0..224 are filled
	 * by the constructor, and gameBoard.size() is 225.
	 */
	private Hashtable <Integer, GameTile> gameBoard = new Hashtable<Integer, GameTile>();
	private ArrayList <BoardElement> deathBoard = new ArrayList<BoardElement>();
	/**
	 * There are 16 rows of 15 pieces, keyed row * NUM_COLS + col, with keys 0..239. Row r lies
	 * above tile row r, and row r+1 lies below it.
	 */
	private Hashtable <Integer, Wall> verticalWall = new Hashtable<Integer, Wall>();
	/**
	 * There are 15 rows of 16 pieces, keyed row * (NUM_COLS + 1) + col, with keys 0..239. Column c
	 * lies left of tile column c, and column c+1 lies right of it.
	 */
	private Hashtable <Integer, Wall> horizontalWall = new Hashtable<Integer, Wall>();
	public final static int NUM_ROWS = 15;
	public final static int NUM_COLS = 15;
	private final static Vector2f GAMEBOARD_STARTING_POSITION = new Vector2f(54.0f, 320.0f);
	private final static Vector2f DEATHBOARD_STARTING_POSITION = new Vector2f(-50.0f, 325.0f);
	/**
	 * Each step in row or column moves the screen position by a fixed offset, which gives the
	 * board its slanted layout.
	 */
	private final static Vector2f ROW_DISPLACEMENT = new Vector2f(25.0f, 15.0f);
	private final static Vector2f COL_DISPLACEMENT = new Vector2f(25.0f, -16.0f);

	public Board ()
	{
		//Generates cells for death board (fire).
		for(int i = 0; i < NUM_ROWS + 4; i++)
			for(int j = 0; j < NUM_COLS + 4; j++)
			{
				BoardElement newTile;
				Vector2f newPosition;

				//Sprite is sprite of tiles that will represent fire:
				Sprite fire = new Sprite("res/fire_tile.png");
				fire.setAnimationMode(Mode.LOOP);
				fire.setFrameWidth(52.0f);
				fire.setNumFrames(3);
				fire.setNumSkipFrames(15);
				newTile = new BoardElement(fire, i,j);

				// The death board is 19x19, two cells wider on each side. Its origin is shifted so
				// that it surrounds the game board.
				newPosition = getAbsPosition(new Vector2f(j, i), DEATHBOARD_STARTING_POSITION );
				newTile.setPosition(new Vector2f(newPosition));
				deathBoard.add(newTile);
			}

		//Generates new tiles (cells) for game board (stone).
		for(int i = 0; i < NUM_ROWS; i++)
			for(int j = 0; j < NUM_COLS; j++)
			{
				//Creates new tile and stores its position.
				GameTile newTile = new GameTile("res/stone_tile.png", i,j);
				Vector2f newPosition = getAbsPosition(new Vector2f(j, i), GAMEBOARD_STARTING_POSITION );
				newTile.setPosition(new Vector2f(newPosition));
				// Every tile starts disabled and so counts as burning. Only loadFile turns tiles
				// on.
				newTile.setEnabled(false);

				//Store new tile in hash table.
				int key = i * NUM_COLS + j;
				gameBoard.put(key,newTile);
			}

		//Generates wall pieces.
		for(int i = 0; i < Board.NUM_ROWS + 1; i++)
			for(int j = 0; j < Board.NUM_COLS; j++)
			{
				Wall newWall;

				//If it is the first row, it will be the wall at the top;
				if(i == 0) newWall = new Wall("res/wall_top.png", i, j);
				else newWall = new Wall("res/wall_bottom.png", i, j);

				//Stores position and key for the hash table:
				Vector2f newPosition = getWallAbsPosition(new Vector2f(j , i), WallType.VERTICAL);
				newWall.setPosition(new Vector2f(newPosition));
				newWall.setEnabled(false);
				int key = i * NUM_COLS + j;

				//Stores wall in hash table:
				verticalWall.put(key, newWall);
			}

		for(int i = 0; i < Board.NUM_ROWS; i++)
			for(int j = 0; j < Board.NUM_COLS + 1; j++)
			{
				Wall newWall;

				//If it is the first column, it will be the wall on the left;
				if(j == 0) newWall = new Wall("res/wall_left.png", i, j);
				else newWall = new Wall("res/wall_right.png", i, j);

				//Stores position and key for the hash table:
				Vector2f newPosition = getWallAbsPosition(new Vector2f(j , i), WallType.HORIZONTAL);
				newWall.setPosition(new Vector2f(newPosition));
				newWall.setEnabled(false);
				// The stride is NUM_COLS + 1 because each row holds 16 pieces. Reusing NUM_COLS
				// here would make keys collide.
				int key = i * (NUM_COLS + 1) + j;

				//Stores wall in hash table:
				horizontalWall.put(key, newWall);
			}
	}

	/**
	 * Initializes the game board using a PNG image file of 31x31 pixels.
	 * @param path
	 */
	public void loadFile(String path)
	{
		//The image.
		Texture levelTex = null;

		try {
			//Tries to open path where file is supposed to be found with correct format..
			levelTex = TextureLoader.getTexture("PNG", ResourceLoader.getResourceAsStream(path));
		} catch (IOException e) {
			//Wrong path, files extension, etc...
			Logger.printErr("Unable to load level: " + path);
			e.printStackTrace();
			return;
		}

		//Checks for the dimensions of the image file.
		if(levelTex.getImageWidth() != 31 || levelTex.getImageHeight() != 31)
		{
			Logger.printErr("Unable to load level: Incorrect dimensions: " +
					levelTex.getImageWidth() + "x" + levelTex.getImageHeight() + ".");
			// When the image fails to load, the board keeps whatever tiles and walls were enabled
			// before.
			levelTex.release();
			return;
		}
		//Converts texture into an array of color, with length == image length * image height
		Color img[] = convertTextureToColors(levelTex);
		levelTex.release();

		//Extract each type of game element.
		extractTileInformation(img);
		// The tile pass runs first and may place the player, items and the kitten into the current
		// level.
		extractVerticalWallInformation(img);
		extractHorizontalWallInformation(img);
	}

	/**
	 * Checks for burning tiles.
	 * @param pos
	 * @return boolean True if current board position is either out of bounds or if it is an empty cell.
	 */
	public boolean isBurning(Vector2f pos)
	{
		// Any position outside 0..14 on either axis counts as burning, so leaving the board is
		// always treated like standing on fire.
		if(pos.getX() < 0 || pos.getY() < 0 || pos.getX() > NUM_COLS - 1 || pos.getY() > NUM_ROWS - 1)
			return true;

		if(getGameTile(pos).isEnabled() == false)
			return true;

		return false;
	}

	/**
	 * Checks if the player can move in the given direction. This is used when player attemps to move.
	 *
	 * @param from Starting position.
	 * @param dir Direction player wants to move in.
	 * @return boolean Returns true if player can move in the given direction.
	 */
	public boolean canPlayerMove(Vector2f from, Direction dir)
	{

		// Walls are checked before the destination tile is looked at, so a wall blocks even a
		// push.
		if(hitWall(from, dir)==true)
			return false;

		int inc_x=0, inc_y=0;

		//Based on given direction, determine increment in column and increment in row.
		switch(dir)
		{
		case NORTH:
			inc_y = -1;
			break;
		case SOUTH:
			inc_y = 1;
			break;
		case EAST:
			inc_x = 1;
			break;
		case WEST:
			inc_x = -1;
			break;
		}

		//Gets destination tile and gets item if it's on the tile.
		Vector2f to = Vector2f.add(from, new Vector2f(inc_x, inc_y), null);
		Item item = Game.getCurrentLevel().getItem(to);

		if(item != null) //There is an item in destination tile.
		{
			// A movable item blocks the player when its own next cell is walled or occupied. Only
			// one item is pushed at a time.
			if(!item.isMovable()) return false; //Player cannot move. Item can't be moved.

			//Player stills have a chance to move, in case object can be moved.
			if(!canItemMove(to, dir)) return false;

			//Now, call item method 'move'
			item.move(dir);
		}

		// The kitten blocks the player but cannot be pushed.
		if(Game.getCurrentLevel().hasKitten() && Game.getCurrentLevel().getKitten() != null)
		{
		  Vector2f kittenPos = Game.getCurrentLevel().getKitten().getBoardPosition();
		  if(kittenPos.getX() == to.getX() && kittenPos.getY() == to.getY())
			  return false;
		}

		return true;
	}

	/**
	 * This method is called when an item has been pushed by the player, and now the item must verify that a similar process
	 * as the player to see if it can move in the specified direction.
	 *
	 * @param from Item's current position.
	 * @param dir Direction in which it must move.
	 * @return boolean Returns true if item can move in the given direction.
	 */
	public boolean canItemMove(Vector2f from, Direction dir)
	{
		//Checks if it hit a wall.
		if(hitWall(from, dir)==true) return false;

		int inc_x=0, inc_y=0;

		//Based on given direction, determine increment in column and increment in row.
		switch(dir)
		{
		case NORTH:
			inc_y = -1;
			break;
		case SOUTH:
			inc_y = 1;
			break;
		case EAST:
			inc_x = 1;
			break;
		case WEST:
			inc_x = -1;
			break;
		}

		//Gets destination tile and gets item if it's on the tile.
		Vector2f to = Vector2f.add(from, new Vector2f(inc_x, inc_y), null);
		Item item = Game.getCurrentLevel().getItem(to);

		// An item never pushes a chain. Any item in the way stops it. The kitten and burning cells
		// are not checked here.
		if(item != null) 	//There is an item in destination tile.
			return false;		//Item cannot move.

		//Otherwise, it can move.
		return true;
	}


	/**
	 * Checks if 'it' hit a wall.
	 *
	 * @param from 'From' position.
	 * @param dir 'Direction'.
	 * @return boolean Returns true if it already hit a wall.
	 */
	private boolean hitWall(Vector2f from, Direction dir)
	{
		//From the user perspective:
		int indVer = (int)from.getY();
		int indHor = (int)from.getX();
		int ind = 0;

		switch(dir)
		{
		// SOUTH deliberately falls through to NORTH with the row raised by one, so it tests the
		// wall below the cell. The same fall-through happens from EAST to WEST.
		case SOUTH:
			indVer ++;
		case NORTH:
			ind = indVer * NUM_COLS + indHor;
			if(ind < 0 || ind >= verticalWall.size()) //Out of array bounds. Out of game board.
				return true; //In fact, the player is trying to leave game board.
			else if(verticalWall.get(ind).isEnabled())
				return true;
			break;
		case EAST:
			indHor ++;
		case WEST:
			ind = indVer * (NUM_COLS + 1) + indHor;
			if(ind < 0 || ind >= horizontalWall.size()) //Out of array bounds. Out of game board.
				return true; //In fact, the player is trying to leave game board.
			else if(horizontalWall.get(ind).isEnabled())
				return true;
			break;
		default:
			return true;
		}

		return false;
	}

	public void draw()
	{
		//Draw death and gameBoard:
		drawBoards();

		//Draw walls:
		drawWalls();
	}

	/**
	 * Draws the death board.
	 */
	public void drawDeathBoard()
	{
		for(int i = 0; i < deathBoard.size(); i++)
			deathBoard.get(i).draw();
	}

	public void drawGameBoard()
	{
		// Columns are drawn from right to left, so in the slanted layout cells nearer the viewer
		// are painted last.
		for(int i = 0; i < NUM_ROWS; i++)
			for(int j = NUM_COLS - 1; j >= 0; j--)
			{
				int ind = i*NUM_COLS + j;
				gameBoard.get(ind).draw();
			}
	}

	public void drawBoards()
	{
		// The death board is drawn first, and the game board is painted over it. Fire stays
		// visible only where no enabled tile covers it.
		drawDeathBoard();
		drawGameBoard();
	}

	/**
	 * Draws walls on board.
	 */
	public void drawWalls()
	{
		Vector2f playerPos = Game.getCurrentLevel().getPlayer().getBoardPosition();

		// Walls, the player and items are drawn interleaved for each cell so that they overlap in
		// depth order. Each cell draws its right wall, its top wall when on row 0, its occupant
		// and its bottom wall, and its left wall when on column 0.
		for(int i = 0; i < NUM_ROWS; i++)
			for(int j = NUM_COLS - 1; j >= 0; j--)
			{
				int indVer = i*NUM_COLS + j;
				int indHor = i*(NUM_COLS + 1) + j + 1;
				horizontalWall.get(indHor).draw();

				if(i == 0)
					verticalWall.get(indVer).draw();

				if(playerPos.getX() == j && playerPos.getY() == i)
					Game.getCurrentLevel().getPlayer().draw();

				Item item = Game.getCurrentLevel().getItem(new Vector2f(j,i));

				//Draw items:
				if(item != null)
					item.draw();

				verticalWall.get(indVer + NUM_COLS).draw();

				if(j == 0)
					horizontalWall.get(indHor-1).draw();
			}
	}

	/**
	 * Updates board.
	 */
	public void update(int delta)
	{
		for(int i = 0; i < deathBoard.size(); i++)
			deathBoard.get(i).update(delta);
	}

	/**
	 * Enables / disables a wall.
	 *
	 * @param row
	 * @param col
	 * @param type
	 * @param flag
	 *
	 */
	private void setWallEnable(int row, int col, WallType type, boolean flag)
	{
		// Out-of-range indices are ignored without any message.
		if(checkWallIndices(row, col, type))
		{
			if( type == WallType.VERTICAL)
				verticalWall.get(getWallArrayIndex(row, col, type)).setEnabled(flag);
			else
				horizontalWall.get(getWallArrayIndex(row, col, type)).setEnabled(flag);
		}
	}

	/**
	 * Get the index of the wall in the proper array.
	 *
	 * @param row
	 * @param col
	 * @param type
	 * @return int Wall key.
	 */
	private int getWallArrayIndex(int row, int col, WallType type)
	{
		int key;

		//Stores position and key for the hash table:
		if(type == WallType.VERTICAL) key = row * Board.NUM_COLS + col;
		else key = row * (Board.NUM_COLS + 1) + col;

		return key;
	}

	/**
	 * Checks indices to be correct.
	 * @param row
	 * @param col
	 * @param type
	 * @return boolean Returns true if row and col are in the 'correct' bounds.
	 */
	private boolean checkWallIndices(int row, int col, WallType type)
	{
		if(row < 0 || col < 0) return false;

		if(row < Board.NUM_ROWS + 1 && col < Board.NUM_COLS && type == WallType.VERTICAL)
			return true;
		if(row < Board.NUM_ROWS && col < Board.NUM_COLS + 1 && type == WallType.HORIZONTAL)
			return true;

		return false;
	}

	/**
	 * This method converts an OpenGl texture for a PNG image that will be the game level image into
	 * an array of colors.
	 * @param texture
	 */
	private Color[] convertTextureToColors(Texture texture)
	{
		int w = texture.getTextureWidth();
		byte textureData[] = texture.getTextureData();
		// The texture buffer can be wider than the image because of power-of-two padding. The row
		// stride is therefore getTextureWidth() * 4 RGBA bytes, while the output is packed 31
		// wide.
		Color img[] = new Color[31 * 31];

		for(int i = 0; i < 31; i++)
			for(int j = 0; j < 31*4; j += 4)
			{
				int ind = i * w * 4 + j;
				int imgInd = i * 31 + j / 4;

				img[imgInd] = new Color(textureData[ind], textureData[ind + 1],
						textureData[ind + 2], textureData[ind + 3]);
			}

		return img;
	}

	/**
	 * Generates a GameTile information, initial position, initial look and status from game level image file.
	 * @param img
	 */
	private void extractTileInformation(Color img[])
	{
		int numRows = 31;
		int numCols = 31;

		for(int i = 1; i < numRows; i+=2)
			for(int j = 1; j < numCols; j+=2)
			{
				int ind = i * numCols + j;

				// A black pixel means an empty cell, and the tile stays disabled. Only RGB is
				// compared, so alpha is free to carry extra data.
				if(equalColors(img[ind], new Color(Color.BLACK)))
					continue;

				int row = (i - 1) / 2;
				int col = (j - 1) / 2;
				int tileInd = row * NUM_COLS + col;

				gameBoard.get(tileInd).setEnabled(true);

				if(equalColors(img[ind], new Color(Color.WHITE)))
				{
					Game.getCurrentLevel().getPlayer().setBoardPosition(new Vector2f(col, row));

					// For the player pixel, alpha encodes the facing direction: 25 is north, 51 is
					// east and 76 is south. Any other value faces west.
					switch(img[ind].getAlpha())
					{
					case 25:
						Game.getCurrentLevel().getPlayer().face(Direction.NORTH);
						break;
					case 51:
						Game.getCurrentLevel().getPlayer().face(Direction.EAST);
						break;
					case 76:
						Game.getCurrentLevel().getPlayer().face(Direction.SOUTH);
						break;
					default:
						Game.getCurrentLevel().getPlayer().face(Direction.WEST);
						break;
					}
				}

				if(equalColors(img[ind], new Color(Color.YELLOW))) //Items.
					Game.getCurrentLevel().insertItem(new Vector2f(col, row));

				if(equalColors(img[ind], new Color(Color.GREEN))) //Kitten.
				{
					Game.getCurrentLevel().setKitten(new Vector2f(col,row));
					Game.getCurrentLevel().enableKitten();
				}
			}
	}

	private void extractVerticalWallInformation(Color img[])
	{
		int numRows = 31;
		int numCols = 31;

		for(int i = 0; i < numRows; i+=2)
			for(int j = 1; j < numCols; j+=2)
			{
				int ind = i * numCols + j;
				// Wall-line pixels sit at even image rows. Image row 4 becomes wall row 2, and
				// image column 5 becomes tile column 2.
				int row = i / 2;
				int col = (j - 1) / 2;

				if(equalColors(img[ind], new Color(Color.BLACK)))
					continue;

				setWallEnable(row, col, WallType.VERTICAL, true);
			}
	}

	private void extractHorizontalWallInformation(Color img[])
	{
		int numRows = 31;
		int numCols = 31;

		for(int i = 1; i < numRows; i+=2)
			for(int j = 0; j < numCols; j+=2)
			{
				int ind = i * numCols + j;
				int row = (i - 1) / 2;
				// Horizontal wall pixels sit at even image columns, so j / 2 gives wall columns
				// 0..15.
				int col = j / 2;

				if(equalColors(img[ind], new Color(Color.BLACK)))
					continue;

				setWallEnable(row, col, WallType.HORIZONTAL, true);
			}
	}

	/**
	 * Determines if two colors are the same.
	 *
	 * @param c1 Color 1.
	 * @param c2 Color 2.
	 * @return boolean Returns true if colors are the same.
	 */
	private boolean equalColors(Color c1, Color c2)
	{
		return this.equalColors(c1, c2, false);
	}

	/**
	 * Determines if two colors are the same.
	 *
	 * @param c1 Color 1.
	 * @param c2 Color 2.
	 * @param compareAlpha Set true for comparing alpha value.
	 * @return boolean Returns true if colors are equal.
	 */
	private boolean equalColors(Color c1, Color c2, boolean compareAlpha)
	{
		if(c1.getRed() == c2.getRed() && c1.getGreen() == c2.getGreen()
				&& c1.getBlue() == c2.getBlue() && (!compareAlpha || (compareAlpha && c1.getAlpha() == c2.getAlpha())))
			return true;

		return false;
	}

	/**
	 * Get the relative position of the cell according to the global position, assuming that the starting
	 * position is on top of GAMEBOARD_STARTING_POSITION (54,320).
	 *
	 * @param index
	 * @return
	 */
	public Vector2f getAbsPosition(Vector2f index)
	{
		return getAbsPosition(index, GAMEBOARD_STARTING_POSITION);
	}

	/**
	 * Get the relative position of the cell according to the global position, measured from the given
	 * starting position.
	 *
	 * @param index
	 * @param startPosition This position will be used to size everything from there.
	 * @return
	 */
	public Vector2f getAbsPosition(Vector2f index, Vector2f startPosition)
	{
		int i = (int)index.getY();
		int j = (int)index.getX();

		Vector2f colDisplacement = new Vector2f(COL_DISPLACEMENT);
		Vector2f rowDisplacement = new Vector2f(ROW_DISPLACEMENT);

		rowDisplacement.scale(i);
		colDisplacement.scale(j);

		Vector2f ret = Vector2f.add(rowDisplacement, colDisplacement, null);
		Vector2f.add(startPosition, ret, ret);

		return ret;
	}

	/**
	 * Gets a wall absolute position according to wall grid position.
	 * @param index
	 * @param type Wall type (Horizontal or Vertical).
	 *
	 * @return Vector2f
	 */
	public Vector2f getWallAbsPosition(Vector2f index, WallType type)
	{
		int i = (int)index.getY();
		int j = (int)index.getX();

		Vector2f colDisplacement = new Vector2f(COL_DISPLACEMENT);
		Vector2f rowDisplacement = new Vector2f(ROW_DISPLACEMENT);

		// For a horizontal wall, the column offset uses j - 1 and is clamped at 0. Columns 0 and 1
		// therefore share a position. Vertical walls clamp their row offset the same way.
		if(type == WallType.HORIZONTAL)
			rowDisplacement.scale(i);
		else
			if(i > 1) rowDisplacement.scale(i - 1);
			else rowDisplacement.scale(0.0f);

		if(type == WallType.VERTICAL)
			colDisplacement.scale(j);
		else
			if(j > 1) colDisplacement.scale(j - 1);
			else colDisplacement.scale(0.0f);

		Vector2f ret = Vector2f.add(colDisplacement, rowDisplacement, null);
		Vector2f.add(GAMEBOARD_STARTING_POSITION, ret, ret);

		return ret;
	}

	//Wall orientation.
	public static enum WallType {
		HORIZONTAL,
		VERTICAL
	};

	public GameTile getGameTile(Vector2f pos)
	{
		// Here X and Y are not checked on their own. An out-of-range column that still gives a
		// valid key returns a tile from another row.
		int ind = (int) (pos.getY() * NUM_COLS + pos.getX());
		if(ind >= 0 && ind < gameBoard.size())
			return gameBoard.get(ind);

		return null;
	}
}
