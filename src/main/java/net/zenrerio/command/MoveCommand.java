package net.zenrerio.command;

import net.zenrerio.entity.Player;
import net.zenrerio.game.Game;

/**
 * Moves the player towards the specified direction.
 */
public class MoveCommand extends Command {

	/**
	 * The default is EAST, matching the no-argument constructor.
	 */
	private Player.Direction dir = Player.Direction.EAST;
	
	/**
	 * Default constructor.
	 */
	public MoveCommand() {
		this(Player.Direction.EAST);
	}
	
	/**
	 * Specific direction constructor.
	 * 
	 * @param newDir the direction that will move.
	 */
	public MoveCommand(Player.Direction newDir) {
		dir = newDir;
	}
	
	@Override
	public void exec() {
		// A current level with a player is required. Without one this throws.
		Game.getCurrentLevel().getPlayer().move(dir);		
	}
}
