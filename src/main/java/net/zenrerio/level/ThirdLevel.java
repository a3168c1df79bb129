package net.zenrerio.level;

import net.zenrerio.command.LoadNextLevelCommand;

/**
ThirdLevel class. Its showing some text for player to know how to play.
*/
public class ThirdLevel extends Level {

    /**
     * Three captions shown one after another, with at most one flag true at a time.
     */
    private boolean drawTutorial1 = true;                                       // Shows some text on screen...
    private boolean drawTutorial2 = false;                                      // Shows some text on screen...
    private boolean drawTutorial3 = false;                                      // Shows some text on screen...
    private int tutorialTimeout = 0;                                            // To manage text on screen...
    /**
     * Counted in update calls, not milliseconds. Three captions at 420 each make 1260 updates,
     * about 21 seconds at 60 updates per second.
     */
    private static final int TIMEOUT_TUTORIAL = 420;                            // Updates to show each text on screen...

    @Override
    /*
    Inits the caption and the board.
    */
    public void init () {
        // Reset here because the R key restarts by calling init again on this object.
        drawTutorial1 = true;
        drawTutorial2 = false;
        drawTutorial3 = false;
        tutorialTimeout = TIMEOUT_TUTORIAL;
        // The base init clears the item list, so it must come before loadFile, which fills it.
        super.init ();
        board.loadFile ( "lvl/third_level.png" );                          // Loads board from "lvl/third_level.png"
    }

    @Override
    /*
    Draws the board elements.
    */
    public void draw () {
        super.draw ();
        if (drawTutorial1) {
            font.drawString(485, 20, "Take care when moving items.");            // Draws text on screen...
            font.drawString(534, 50, "You could end up with a");
            font.drawString(580, 80, "unsolvable situation.");
            font.drawString(505, 110, "You don't want that, right?");
        }
        if (drawTutorial2) {
            font.drawString(515, 20, "If you have to restart the");              // Draws text on screen...
            font.drawString(495, 50, "level, just press the 'R' key");
            font.drawString(615, 80, "in your keyboard.");
        }
        if(drawTutorial3) {
            font.drawString(450, 20, "Try to make the less movements");          // Draws text on screen...
            font.drawString(495, 50, "possible. That shows attitude");
            font.drawString(525, 80, "towards burnment  (\\()/)");
        }
    }

    @Override
    /*
     Updates player, items and caption.
     Checks if player won...
     */
    public void update (int delta) {
        if (tutorialTimeout > 0) {                                              // There is something to say yet?
            tutorialTimeout--;                                                  // Managing timer...
            // Each transition resets the timer to 420, so the checks below it in this update see a
            // non-zero timer and do not fire.
            if (tutorialTimeout == 0 && drawTutorial1) {                        // Audiencie to the last text...
                drawTutorial1 = false;                                          // Last text
                drawTutorial2 = true;                                           // New text
                tutorialTimeout = TIMEOUT_TUTORIAL;                             // Reseting timer.
            }
            if (tutorialTimeout == 0 && drawTutorial2) {                        // Audiencie to the last text...
                drawTutorial2 = false;                                          // Last text
                drawTutorial3 = true;                                           // New text
                tutorialTimeout = TIMEOUT_TUTORIAL;                             // Reseting timer.
            }
            if (tutorialTimeout == 0 && drawTutorial3) {                        // Last text is over!
                drawTutorial3 = false;
            }
        }
        board.update (delta);
        super.update (delta);
        // Unlike the first two levels, this one moves on with LoadNextLevelCommand instead of
        // naming a fixed level.
        if (items.size() == 0) {                                                // All items were freezed. Last item test.
            LoadNextLevelCommand com = new LoadNextLevelCommand();              // Going to next level.
            com.exec();
        }
    }

}
