package net.zenrerio.level;

import net.zenrerio.command.LoadLevelCommand;

/**
SecondLevel. Its showing some text for player to know how to play.
*/
public class SecondLevel extends Level {

    /**
     * Two captions in turn, then none. At most one flag is true at a time.
     */
    private boolean drawTutorial1 = true;                                       // Shows some text on screen...
    private boolean drawTutorial2 = false;                                      // Shows some text on screen...
    private int tutorialTimeout = 0;                                            // To manage text on screen...
    /**
     * Counted in update calls, not milliseconds, at 420 updates per caption. Two captions last 840
     * updates, about 14 seconds at 60 updates per second.
     */
    private static final int TIMEOUT_TUTORIAL = 420;                            // Updates to show each text on screen...

    @Override
    /*
    Inits the caption.
    */
    public void init () {
        // Reset so that a restart, which calls init again, shows the captions from the start.
        drawTutorial1 = true;
        drawTutorial2 = false;
        tutorialTimeout = TIMEOUT_TUTORIAL;
        // Must run before loadFile, because the base init clears the items the board load adds.
        super.init ();
        board.loadFile ( "lvl/second_level.png" );                          // Loads board from "lvl/second_level.png"
    }

    @Override
    /*
    Draws the board elements.
    */
    public void draw () {
        super.draw ();
        if (drawTutorial1) {
            font.drawString(478, 20, "You can move with the cursor");            // Draws text on screen...
            font.drawString(454, 50, "keys. But you can't pass through");
            font.drawString(726, 80, "walls.");
        }
        if (drawTutorial2) {
            font.drawString(530, 20, "Solve this little \"puzzle\"");            // Draws text on screen...
            font.drawString(530, 50, "by avoiding hitting walls.");
        }
    }

    @Override
    /*
     Updates player, items and caption.
     */
    public void update (int delta) {
        if (tutorialTimeout > 0) {                                              // There is something to say yet?
            tutorialTimeout--;                                                  // Managing timer...
            // Resetting the timer in this branch keeps the next check from hiding the second
            // caption in the same update.
            if (tutorialTimeout == 0 && drawTutorial1) {                        // Audiencie to the last text...
                drawTutorial1 = false;                                          // Last text
                drawTutorial2 = true;                                           // New text
                tutorialTimeout = TIMEOUT_TUTORIAL;                             // Reseting timer.
            }
            if (tutorialTimeout == 0 && drawTutorial2) {                        // Last text is over!
                drawTutorial2 = false;
            }
        }
        board.update (delta);
        super.update (delta);
        // When no items are left, the level is won and the third level loads. The target is fixed
        // here.
        if (items.size() == 0) {                                                // All items were freezed. Last item test.
            LoadLevelCommand com = new LoadLevelCommand( new ThirdLevel() );    // Going to third level.
            com.exec ();

        }
    }

}
