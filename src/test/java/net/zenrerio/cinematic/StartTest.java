package net.zenrerio.cinematic;

import static org.junit.Assert.assertEquals;

import net.zenrerio.GameHarness;
import net.zenrerio.command.StartAgainCommand;
import net.zenrerio.game.Game;

import org.junit.Test;

public class StartTest {

	@Test(timeout = 120000)
	public void introWaitsForATwiceThenShowsTheTitleAndEscEndsTheLoop() throws Exception {
		// The game starts in the intro.
		GameHarness.start();
		assertEquals(Game.State.CINEMATICS, Game.getCurrentState());

		// Each scene's dialog stays until A is pressed.
		GameHarness.frames(500);
		assertEquals(Game.State.CINEMATICS, Game.getCurrentState());
		GameHarness.keys("A", 500);
		assertEquals(Game.State.CINEMATICS, Game.getCurrentState());
		GameHarness.keys("A", 80);
		assertEquals(Game.State.MENU, Game.getCurrentState());

		new StartAgainCommand().exec();
		GameHarness.frames(20);
		// ESC is pressed before Game.start, so its first pass sees it; without it the endless loop
		// would run until the 120-second timeout.
		GameHarness.keys("E", 1);
		// The loop ends at once and destroys the display.
		Game.start();
	}
}
