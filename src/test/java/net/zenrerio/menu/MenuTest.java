package net.zenrerio.menu;

import static org.junit.Assert.assertEquals;

import net.zenrerio.GameHarness;
import net.zenrerio.command.Command;
import net.zenrerio.game.Game;

import org.junit.Test;

public class MenuTest {

	static class Count extends Command {
		int runs = 0;

		@Override
		public void exec() {
			runs++;
		}
	}

	@Test(timeout = 60000)
	public void entriesAreAddedDeletedAndRunFromTheKeys() throws Exception {
		GameHarness.start();
		// Each Count records how often its entry ran.
		Count first = new Count(), second = new Count(), third = new Count(), fourth = new Count();
		Menu menu = new Menu();
		menu.addEntry("First", first);
		menu.addEntry("Second", second, false);
		menu.addEntry("Third", third);
		menu.addEntry("Fourth", fourth);
		// Equal to the First already added, as equality ignores the enabled flag, so it is not
		// added again.
		menu.addEntry(new MenuEntry("First", first, true));
		// A new but equal entry is enough to delete Fourth.
		menu.deleteEntry(new MenuEntry("Fourth", fourth, true));
		Game.setCurrentMenu(menu);
		Game.setCurrentState(Game.State.MENU);

		// Up from the first entry wraps to the last: Third, as the duplicate was dropped and
		// Fourth deleted.
		GameHarness.keys("UA", 2);
		assertEquals(1, third.runs);
		// Down wraps to First, and from there skips the disabled Second.
		GameHarness.keys("DA", 2);
		assertEquals(1, first.runs);
		GameHarness.keys("DA", 2);
		assertEquals(2, third.runs);
		// The disabled entry is never run.
		assertEquals(0, second.runs);
		assertEquals(0, fourth.runs);
	}
}
