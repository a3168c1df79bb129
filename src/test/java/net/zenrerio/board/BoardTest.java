/*
 * Checks board rules by loading level images into a running game: turning, stepping, walls, items,
 * burning in the lava, and refusing an image of the wrong size. The game starts once for the whole
 * class, so all tests share one display and game state, and each test swaps in its own level.
 */
package net.zenrerio.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.zenrerio.GameHarness;
import net.zenrerio.entity.Item;
import net.zenrerio.entity.Player;
import net.zenrerio.game.Game;
import net.zenrerio.level.GenericLevel;
import net.zenrerio.level.Level;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.util.vector.Vector2f;

public class BoardTest {

	@BeforeClass
	public static void startGame() throws Exception {
		GameHarness.start();
	}

	/**
	 * Sets the level and the state directly, skipping the menus, then returns whatever level Game
	 * holds after the switch.
	 */
	private static Level play(String path) {
		Game.setCurrentLevel(new GenericLevel(path));
		Game.setCurrentState(Game.State.LEVEL);
		return Game.getCurrentLevel();
	}

	private static void assertAt(float x, float y, Vector2f position) {
		assertEquals(new Vector2f(x, y), position);
	}

	@Test
	public void playerTurnsThenStepsAndWallsBlockHimAndItems() {
		Level level = play("lvl/rules_walls.png");
		Player player = level.getPlayer();

		// A direction key he is not facing only turns him: D and R each turn him without moving,
		// and the next R is the one step that counts.
		GameHarness.keys("DR", 1);
		assertAt(0, 0, player.getBoardPosition());
		GameHarness.keys("R", 1);
		assertAt(1, 0, player.getBoardPosition());
		assertEquals(1, level.getPlayerSteps());

		// A wall on his right, then an item with a wall behind it. The test resources' empty
		// res/hitwall.wav fails to load, so these bumps play a sound that failed to load.
		GameHarness.keys("RDD", 1);
		assertAt(1, 0, player.getBoardPosition());
		assertNotNull(level.getItem(new Vector2f(1, 1)));
		assertEquals(1, level.getPlayerSteps());

		// North from cell (0,0), with no wall there, is the lava.
		GameHarness.keys("LLUU", 1);
		assertAt(0, -1, player.getBoardPosition());
		assertTrue(player.isBurning());
	}

	@Test
	public void itemsDoNotPushItemsTheKittenBlocksAndItemsOffTheBoardBurnAway() {
		Level level = play("lvl/rules_items.png");
		Player player = level.getPlayer();

		GameHarness.keys("R", 1);
		assertAt(0, 0, player.getBoardPosition());
		assertNotNull(level.getItem(new Vector2f(1, 0)));
		assertNotNull(level.getItem(new Vector2f(2, 0)));

		GameHarness.keys("DDRR", 1);
		assertAt(0, 1, player.getBoardPosition());

		GameHarness.keys("DDRRDDLL", 1);
		assertAt(0, 3, player.getBoardPosition());
		Item item = level.getItem(new Vector2f(-1, 3));
		assertTrue(item.isBurning());
		// The item off the board still exists after 30 frames and is gone 20 frames later, so it
		// burns for between 30 and 50 frames.
		GameHarness.frames(30);
		assertNotNull(level.getItem(new Vector2f(-1, 3)));
		GameHarness.frames(20);
		assertNull(level.getItem(new Vector2f(-1, 3)));
		assertFalse(player.isBurning());
	}

	@Test
	public void levelImageOfAnotherSizeIsRefusedAndTheBoardKept() {
		Level level = play("lvl/rules_walls.png");
		Board board = level.getBoard();
		// Records which cells burn, indexed row by row: index i is column i % NUM_COLS and row i /
		// NUM_COLS.
		boolean[] before = new boolean[Board.NUM_ROWS * Board.NUM_COLS];
		for (int i = 0; i < before.length; i++) {
			before[i] = board.isBurning(new Vector2f(i % Board.NUM_COLS, i / Board.NUM_COLS));
		}

		// Loading an image of another size must leave every cell's burning flag unchanged and add
		// no item at (5,5).
		board.loadFile("lvl/wrong_size.png");
		for (int i = 0; i < before.length; i++) {
			assertEquals(before[i], board.isBurning(new Vector2f(i % Board.NUM_COLS, i / Board.NUM_COLS)));
		}
		assertNull(level.getItem(new Vector2f(5, 5)));
	}
}
