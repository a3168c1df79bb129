package net.zenrerio.menu;

import net.zenrerio.command.Command;

/**
 * One line of a menu: its text, the command it runs, and whether it can be selected. Two entries
 * with the same text and command are the same entry.
 */
public class MenuEntry {

	private String text;
	private Command command;
	private boolean enabled;

	public MenuEntry(String text, Command command, boolean enabled) {
		this.text = text;
		this.command = command;
		this.enabled = enabled;
	}

	public String getText() {
		return text;
	}

	public Command getCommand() {
		return command;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof MenuEntry)) {
			return false;
		}

		MenuEntry entry = (MenuEntry) other;
		// The enabled flag is left out, so entries that differ only in it are equal; MenuTest
		// deletes an entry through such a copy.
		return text.equals(entry.text) && command.equals(entry.command);
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals, so equal entries hash alike.
		return text.hashCode() * 31 + command.hashCode();
	}
}
