/*
 * Shows the end screen: closing text, the step total passed to the constructor, and credits. The
 * exit key runs StartAgainCommand. The base update still runs, but no entries are added here, so
 * its selection handling does nothing.
 */
package net.zenrerio.menu;

import net.zenrerio.command.StartAgainCommand;
import net.zenrerio.event.Event;
import net.zenrerio.event.KeySettings;
import net.zenrerio.graphic.Graphic;

import org.newdawn.slick.TrueTypeFont;

public class WinMenu extends Menu {

	private long steps = 0;
	private TrueTypeFont hugeFont = null;
	
	public WinMenu(long steps) {
		this.steps = steps;
		setBackground("res/end_bg.png");
		// This 80pt font is loaded in the constructor. The regular and small fonts used in draw
		// only exist after init has run.
		hugeFont = Graphic.getRegularFont(80f);
	}
	
	@Override
	public void update(int delta) {
		
		if (Event.isKeyPressed(KeySettings.KEY_EXIT)) {
			StartAgainCommand com = new StartAgainCommand();
			com.exec();
		}
		
		super.update(delta);
	}
	
	@Override
	public void draw() {
		super.draw();
		
		regularFont.drawString(180, 50, "Sometimes you feel fury, rage, anger.");
		regularFont.drawString(125, 90, "It's inevitable. After all, life is partly pain.");
		regularFont.drawString(145, 170, "But that's not reason to burn everything.");
		regularFont.drawString(52, 210, "Think about it before it's too late or you will end up...");
		
		hugeFont.drawString(278, 260, "ALONE!");
		
		// The step count is fixed at construction and is never updated afterwards.
		regularFont.drawString(210, 400, "You needed " + steps + " steps to finish.");
		
		smallFont.drawString(185, 470, "Special thanks to @JaneRoe and @JohnDoe.");
		smallFont.drawString(190, 520, "This was developed in less than 48 hours for the");
		smallFont.drawString(215, 550, "22nd edition of the Ludum Dare competition.");
	}
}
