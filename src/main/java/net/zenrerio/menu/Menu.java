/*
 * Keeps a vertical list of text entries, each with a command and an enabled flag, and tracks which
 * one is selected. Each update the up and down keys move the selection, wrapping at both ends and
 * skipping disabled entries, and the action key runs the selected entry's command. The selected
 * entry blinks: a frame countdown toggles its colour between the selected and default colours. The
 * fonts stay null until init runs, so init must be called before draw or any subclass drawing.
 */
package net.zenrerio.menu;

import java.util.ArrayList;

import net.zenrerio.command.Command;
import net.zenrerio.command.DoNothing;
import net.zenrerio.event.Event;
import net.zenrerio.event.KeySettings;
import net.zenrerio.graphic.Graphic;
import net.zenrerio.image.Sprite;
import net.zenrerio.image.StaticImage;
import net.zenrerio.logger.Logger;

import org.lwjgl.util.vector.Vector2f;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;

public class Menu {

	/**
	 * Duplicates are judged by MenuEntry's equals through contains and remove.
	 */
	private ArrayList<MenuEntry> entries = new ArrayList<MenuEntry>();
	/**
	 * Index into entries. It stays valid while the list is non-empty because every move wraps and
	 * deletion pulls it back.
	 */
	private int selectedEntry = 0;

	private Vector2f entryPos = new Vector2f(0, 0);
	/**
	 * Offset added after each entry is drawn. With the default (0, 27) and entryPos (0, 0),
	 * entries land at y = 0, 27, 54.
	 */
	private Vector2f entryPadding = new Vector2f(0, 27);

	protected TrueTypeFont regularFont = null;
	protected TrueTypeFont smallFont = null;

	private StaticImage bg = new StaticImage();
	private StaticImage bgEntrybox = new StaticImage();

	private Color colorSelected = Color.orange;
	private Color colorDisabled = Color.gray;
	private Color colorDefault = Color.white;
	/**
	 * Colour currently shown for the selected entry. Update flips it between colorSelected and
	 * colorDefault.
	 */
	private Color cColorSelected = Color.white;

	/**
	 * Counts update calls, not the delta value. The selected colour toggles once every
	 * selectorTime + 1 calls, so every 11 calls by default.
	 */
	private int selectorTime = 10;
	private int cSelectorTime = 0;

	public Vector2f getEntryPos() {
		return entryPos;
	}

	public void setEntryPos(Vector2f entryPos) {
		this.entryPos = entryPos;
	}

	public Vector2f getEntryPadding() {
		return entryPadding;
	}

	public void setEntryPadding(Vector2f entryPadding) {
		this.entryPadding = entryPadding;
	}

	public StaticImage getBackground() {
		return bg;
	}

	public void setBackground(String path) {
		bg.setSprite(new Sprite(path));
		bg.setPosition(new Vector2f(0, 0));
	}

	public StaticImage getEntryboxBackground() {
		return bgEntrybox;
	}

	public void setEntryboxBackground(String path) {
		bgEntrybox.setSprite(new Sprite(path));
	}

	public Vector2f getEntryboxPosition() {
		return bgEntrybox.getPosition();
	}

	public void setEntryboxPosition(Vector2f p) {
		bgEntrybox.setPosition(p);
	}

	public Vector2f getEntryboxSize() {
		return bgEntrybox.getSize();
	}

	public void setEntryboxSize(Vector2f p) {
		bgEntrybox.setSize(p);
	}

	public Color getColorSelected() {
		return colorSelected;
	}

	public void setColorSelected(Color color) {
		this.colorSelected = color;
	}

	public Color getColorDisabled() {
		return colorDisabled;
	}

	public void setColorDisabled(Color color) {
		this.colorDisabled = color;
	}

	public Color getColorDefault() {
		return colorDefault;
	}

	public void setColorDefault(Color color) {
		this.colorDefault = color;
	}

	public int getSelectorTime() {
		return selectorTime;
	}

	public void setSelectorTime(int selectorTime) {
		this.selectorTime = selectorTime;
	}

	/**
	 * The entry gets a DoNothing command, so choosing it has no effect.
	 */
	public void addEntry(String text) {
		addEntry(text, new DoNothing(), true);
	}

	public void addEntry(String text, Command command) {
		addEntry(text, command, true);
	}

	public void addEntry(String text, Command command, boolean enabled) {
		addEntry(new MenuEntry(text, command, enabled));
	}

	/**
	 * A duplicate entry is not added; a warning is logged instead.
	 */
	public void addEntry(MenuEntry entry) {
		if (!this.entries.contains(entry)) {
			this.entries.add(entry);
		} else {
			Logger.printWarn("Entry no added because already exists: <"
					+ entry.getText() + ", " + entry.getCommand().toString()
					+ ">.");
		}
	}

	public void deleteEntry(MenuEntry entry) {
		if (!this.entries.remove(entry)) {
			Logger.printWarn("Unable to delete the menu entry: \""
					+ entry.getText() + "\".");
		} else if (selectedEntry > 0 && selectedEntry >= this.entries.size()) {
			// The deleted entry was the selected last one: the new last entry is selected.
			selectedEntry--;
		}
	}

	public void init() {
		regularFont = Graphic.getRegularFont(24f);
		smallFont = Graphic.getRegularFont(16f);
	}

	public void update(int delta) {
		if (entries.size() > 0) {
			// When the countdown reaches zero it reloads and toggles the blink colour. Otherwise
			// it ticks down by one.
			if (cSelectorTime == 0) {
				cSelectorTime = selectorTime;
				if (cColorSelected == colorSelected) {
					cColorSelected = colorDefault;
				} else {
					cColorSelected = colorSelected;
				}
			} else {
				cSelectorTime--;
			}

			// Both keys are checked in the same frame, so pressing both nets out to no move unless
			// disabled entries are skipped.
			if (Event.isKeyPressed(KeySettings.KEY_UP)) {
				decreaseSelectedEntry();
			}
			if (Event.isKeyPressed(KeySettings.KEY_DOWN)) {
				increaseSelectedEntry();
			}

			// The command runs on whichever entry is selected after this frame's move.
			if (Event.isKeyPressed(KeySettings.KEY_ACTION1)) {
				entries.get(selectedEntry).getCommand().exec();
			}
		}
	}

	public void draw() {
		bg.draw();
		bgEntrybox.draw();

		// The position is copied so the in-place add below leaves entryPos unchanged between
		// frames.
		Vector2f pos = new Vector2f(entryPos);
		Color fontColor;
		for (int i = 0; i < entries.size(); i++) {

			// The selected check comes first, so a selected disabled entry still blinks rather
			// than showing the disabled colour.
			if (i == selectedEntry) {
				fontColor = cColorSelected;
			} else if (!entries.get(i).isEnabled()) {
				fontColor = colorDisabled;
			} else {
				fontColor = colorDefault;
			}
			regularFont.drawString(pos.getX(), pos.getY(), entries.get(i)
					.getText(), fontColor);

			Vector2f.add(pos, entryPadding, pos);
		}
	}

	/**
	 * Moves the selection up one and wraps to the last entry from the first. It calls itself again
	 * to step over each disabled entry.
	 */
	private void decreaseSelectedEntry() {
		// Decrement entry if above in arrow
		selectedEntry--;

		// Put selection to the end if needed
		if (selectedEntry < 0) {
			selectedEntry = entries.size() - 1;
		}

		// If current entry is disable, get next one
		if (entries.get(selectedEntry).isEnabled() == false) {
			decreaseSelectedEntry();
		}

		resetSelectorTime();
	}

	/**
	 * Mirror of decreaseSelectedEntry: it moves down, wraps from the last entry to index 0, and
	 * recurses past disabled entries.
	 */
	private void increaseSelectedEntry() {
		// Increment entry if below in arrow
		selectedEntry++;

		// Put selection to the beginning if needed
		if (selectedEntry > entries.size() - 1) {
			selectedEntry = 0;
		}

		// If current entry is disable, get next one
		if (entries.get(selectedEntry).isEnabled() == false) {
			increaseSelectedEntry();
		}

		resetSelectorTime();
	}

	/**
	 * After a move, the new selection shows the selected colour at once and keeps it for a full
	 * countdown before blinking.
	 */
	private void resetSelectorTime() {
		cSelectorTime = selectorTime;
		cColorSelected = colorSelected;
	}
}
