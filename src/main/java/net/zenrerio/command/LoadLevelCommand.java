package net.zenrerio.command;

import net.zenrerio.game.Game;
import net.zenrerio.level.FirstLevel;
import net.zenrerio.level.Level;
import net.zenrerio.menu.NextLevelMenu;

/**
 * Changes to load the next specified level.
 */
public class LoadLevelCommand extends Command {
	
	/**
	 * This is handed unchanged to NextLevelMenu on every exec.
	 */
	private Level nextLevel = null;
	
	/**
	 * Defaults constructor. It loads a default first level, 
	 * but when its done, ever a new level will be loaded.
	 */
	public LoadLevelCommand() {
		// FirstLevel is only a default here and can be replaced by the specific constructor.
		this(new FirstLevel()); // Load the first level as first but it will never be executed.
	}
	
	/**
	 * Specific constructor to load the next level.
	 * 
	 * @param newLevel	the next level to be loaded.
	 */
	public LoadLevelCommand(Level newLevel) {
		nextLevel = newLevel;
	}

	@Override
	public void exec() {
		// The level is not loaded directly. A menu is shown first, then the level.
		Game.setCurrentMenu(new NextLevelMenu(nextLevel));		
		Game.setCurrentState(Game.State.MENU);
	}

}
