package net.zenrerio.level;

import net.zenrerio.command.LoadLevelCommand;

/**
FirstLevel. Its showing some text for player to know how to play.
*/
public class FirstLevel extends Level {

    /**
     * Three captions are shown in turn, each for TIMEOUT_TUTORIAL updates. At most one flag is
     * true at a time.
     */
    private boolean drawTutorial1 = true;                                       // Shows some text on screen...
    private boolean drawTutorial2 = false;                                      // Shows some text on screen...
    private boolean drawTutorial3 = false;                                      // Shows some text on screen...
    private int tutorialTimeout = 0;                                            // To manage text on screen...
    /**
     * Counted in update calls, not milliseconds. Three captions at 420 each run for 1260 updates,
     * about 21 seconds at 60 updates per second.
     */
    private static final int TIMEOUT_TUTORIAL = 420;                            // Updates to show each text on screen...

    @Override
    /*
    Inits the caption.
    */
    public void init () {
        // Reset here so that restarting the level, which calls init again, replays the captions
        // from the first one.
        drawTutorial1 = true;
        drawTutorial2 = false;
        drawTutorial3 = false;
        tutorialTimeout = TIMEOUT_TUTORIAL;
        // Must come before loadFile, because the base init clears the item list that the board
        // load fills.
        super.init ();
        board.loadFile ( "lvl/first_level.png" );                          // Loads board from "lvl/first_level.png"
    }

    @Override
    /*
    Draws the board elements.
    */
    public void draw () {
        super.draw ();
        if (drawTutorial1) {
            font.drawString(690, 20, "Welcome!");                               // Draws text on screen...
            font.drawString(489, 50, "This poor fellow is enraged.");
            font.drawString(475, 80, "He has to burn everything in");
            font.drawString(689, 110, "his sight.");
        }
        if (drawTutorial2) {
            font.drawString(510, 20, "To accomplish it, you only");              // Draws text on screen...
            font.drawString(490, 50, "have to push the items into");
            font.drawString(690, 80, "the lava.");
        }
        if(drawTutorial3) {
            font.drawString(450, 20, "Be careful not to fall yourself");        // Draws text on screen...
            font.drawString(500, 50, "into the lava or you'll die!");
            font.drawString(687, 80, "Have fun!");
        }
    }

    @Override
    /*
     Updates player, items and caption.
     */
    public void update (int delta) {
        if (tutorialTimeout > 0) {                                              // There is something to say yet?
            tutorialTimeout--;                                                  // Managing timer...
            // These checks run in order within one update. Each transition resets the timer to
            // non-zero, so only one caption advances per update.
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
            // Ends the caption sequence. From here tutorialTimeout stays 0, so this block is
            // skipped from then on.
            if (tutorialTimeout == 0 && drawTutorial3) {
                drawTutorial3 = false;                                          // Last text is over!
            }
        }
        board.update (delta);
        super.update (delta);
        // The level is won when the item list is empty. The check runs after the update so it sees
        // items removed during this frame.
        if (items.size() == 0) {                                                // All items were freezed. Last item test.
            // The next level is hardcoded here rather than taken from a level sequence.
            LoadLevelCommand com = new LoadLevelCommand ( new SecondLevel() );  // Going to second level.
            com.exec ();
        }
    }

}
