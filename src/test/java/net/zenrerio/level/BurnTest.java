/*
 * Plays the intro and the first level, then walks into the lava on the second level. It checks
 * that burning ends the level in a menu, that R restores the level's starting state, and that ESC
 * from that menu returns to the intro with the global step count reset.
 */
package net.zenrerio.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.zenrerio.GameHarness;
import net.zenrerio.entity.Player;
import net.zenrerio.game.Game;

import org.junit.Test;
import org.lwjgl.util.vector.Vector2f;

public class BurnTest {

	@Test(timeout = 300000)
	public void burningEndsTheLevelRRestoresItAndEscStartsOver() throws Exception {
		GameHarness.start();
		GameHarness.playIntro();
		GameHarness.keys("A", 1);
		// Solves the first level with the same moves as WholeGameTest, which adds 7 to the global
		// step count.
		WholeGameTest.play(Game.getCurrentLevel(), "RRUULLLLL");
		GameHarness.keys("A", 1);
		assertEquals(7, Game.getGlobalSteps());

		Level level = Game.getCurrentLevel();
		Player player = level.getPlayer();
		GameHarness.keys("UUUU", 1);
		assertTrue(player.isBurning());
		// The level ends between 120 and 140 frames after the burning starts.
		GameHarness.frames(120);
		assertEquals(Game.State.LEVEL, Game.getCurrentState());
		GameHarness.frames(20);
		assertEquals(Game.State.MENU, Game.getCurrentState());

		GameHarness.keys("r", 1);
		assertEquals(Game.State.LEVEL, Game.getCurrentState());
		assertFalse(player.isBurning());
		assertEquals(new Vector2f(5, 7), player.getBoardPosition());
		assertSame(player.getAnimation(Player.Direction.EAST.key()), player.getCurrentAnimation());
		assertNotNull(level.getItem(new Vector2f(7, 7)));
		assertEquals(0, level.getPlayerSteps());

		GameHarness.keys("UUUU", 140);
		assertEquals(Game.State.MENU, Game.getCurrentState());
		GameHarness.keys("E", 1);
		assertEquals(Game.State.CINEMATICS, Game.getCurrentState());
		assertEquals(0, Game.getGlobalSteps());
	}
}
