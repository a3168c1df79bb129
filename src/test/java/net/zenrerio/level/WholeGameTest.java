package net.zenrerio.level;

import static org.junit.Assert.assertEquals;

import net.zenrerio.GameHarness;
import net.zenrerio.game.Game;

import org.junit.Test;

public class WholeGameTest {

	/**
	 * Indexed together with MOVES, so both lists must keep the same length and order.
	 */
	private static final Class<?>[] LEVELS = { FirstLevel.class, SecondLevel.class, ThirdLevel.class,
			GenericLevel.class, GenericLevel.class, GenericLevel.class, GenericLevel.class, GenericLevel.class,
			GenericLevel.class, GenericLevel.class, GenericLevel.class, FinalLevel.class };

	/**
	 * The moves that solve each board; the last one walks into the lava.
	 */
	private static final String[] MOVES = { "RRUULLLLL", "UURRRDDDD", "LLUUUURRRRDDLLDDD", "RR",
			"UUUDDDRRLLLLRRDDD", "UUUURRRRRRRDDD", "RRRRRRDDDDDDDLLLLLLLUUUUURRRRRDDDLLL", "UURRRLLLLLRRDDDD",
			"UURRUURRRDDUULLDDDDUULLLDDRRUURRDDUURRR", "UUULLUURRRRDDLLLLDDRRDDLLLLLRRUUULLUURRRRRRR",
			"RDDDUUURRRRLLLUUUDDLLLLL", "UURRRRR" };

	/**
	 * Plays the moves, letting each burning item burn away before the next key.
	 */
	static void play(Level level, String moves) {
		for (char key : moves.toCharArray()) {
			GameHarness.keys(String.valueOf(key), 1);
			// Waits for every burning item to burn away, so the next key meets a settled board.
			while (level.items.stream().anyMatch(item -> item.isBurning())) {
				GameHarness.frame();
			}
		}
	}

	@Test(timeout = 900000)
	public void everyLevelIsPlayedInOrderToTheEndScreen() throws Exception {
		GameHarness.start();
		GameHarness.playIntro();
		GameHarness.keys("A", 1);

		long steps = 0;
		for (int i = 0; i < MOVES.length; i++) {
			Level level = Game.getCurrentLevel();
			assertEquals(LEVELS[i], level.getClass());
			assertEquals(Game.State.LEVEL, Game.getCurrentState());
			play(level, MOVES[i]);
			// Per-level counts are added up to check them against Game's own total.
			steps += level.getPlayerSteps();
			// The next-level menu; on the final level, the player burns and wins.
			GameHarness.frames(i == MOVES.length - 1 ? 140 : 1);
			assertEquals(Game.State.MENU, Game.getCurrentState());
			// No A after the last level; its menu is the end screen.
			if (i < MOVES.length - 1) {
				GameHarness.keys("A", 1);
			}
		}
		// Across all twelve levels, for example 7 on the first, the steps add up to 162, and the
		// global counter must agree.
		assertEquals(162, steps);
		assertEquals(162, Game.getGlobalSteps());

		GameHarness.keys("E", 1);
		assertEquals(Game.State.CINEMATICS, Game.getCurrentState());
	}
}
