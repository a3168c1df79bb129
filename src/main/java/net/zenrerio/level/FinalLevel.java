package net.zenrerio.level;

import net.zenrerio.command.WinCommand;

/**
FinalLevel. Player has to burn the kitten.
*/
public class FinalLevel extends Level {

    /**
     * Captions cycle one at a time: interaction 1, then 2, then none. At most one of these flags
     * is true at any time.
     */
    private boolean catInteraction1 = true;                                     // Shows some text on screen...
    private boolean catInteraction2 = false;                                    // Shows some text on screen...
    private int tutorialTimeout = 0;                                            // To manage text on screen...
    /**
     * Counted in update calls, not milliseconds, so how long a caption stays depends on the frame
     * rate. At 60 updates per second, 420 is about 7 seconds per caption.
     */
    private static final int TIMEOUT_TUTORIAL = 420;                            // Updates to show each text on screen...

    @Override
    /*
    Inits caption, timers and board.
    */
    public void init () {
        // Flags and timer are reset here because a restart calls init again on the same object.
        // Without this a restarted level would skip its captions.
        catInteraction1 = true;
        catInteraction2 = false;
        tutorialTimeout = TIMEOUT_TUTORIAL;
        // The base init clears items and resets the player, so the board must be loaded after it.
        // Loading first would have its items wiped.
        super.init ();
        board.loadFile ( "lvl/final_level.png" );                               // Loads board from "lvl/final_level.png"
    }

    @Override
    /*
    Draws the board elements and kitten.
    */
    public void draw () {
        super.draw ();
        if (catInteraction1) {                                                  // Draws text on screen...
            font.drawString(720, 20, "Meouw!");
            font.drawString(534, 50, "You've burned everything!");
            font.drawString(497, 80, "Now there's only one thing");
            font.drawString(675, 110, "left to do.");
        }
        if (catInteraction2) {                                                  // Draws text on screen...
            font.drawString(720, 20, "Meouw!");
            font.drawString(514, 50, "Despite I'm an ugly kitten,");
            font.drawString(554, 80, "you know what to do...");
            font.drawString(516, 110, "The thing you are best at.");
        }
    }

    @Override
    /*
     Updates player, kitten and shows information.
     */
    public void update (int delta) {
        if (tutorialTimeout > 0) {                                              // The kitten has something to say!
            tutorialTimeout--;                                                  // Managing timer...
            // When the first caption expires, the timer is reset before the next check runs. That
            // keeps the second caption from being hidden on the same update.
            if (tutorialTimeout == 0 && catInteraction1) {                      // First text finished...
                catInteraction1 = false;                                        // Last text
                catInteraction2 = true;                                         // New text
                tutorialTimeout = TIMEOUT_TUTORIAL;                             // New timer.
            }
            // A zero timer here can only come from the second caption running out, so this ends
            // the sequence. After this the outer block never runs again.
            if (tutorialTimeout == 0 && catInteraction2) {                      // Hides last text...
                catInteraction2 = false;
            }
        }
        // The board is updated before the base class handles input and moves, as in the other
        // levels.
        board.update (delta);
        super.update (delta);
    }

    /**
     * Player burned! In this level that wins the game.
     */
    @Override
    public void playerBurned () {
        // This replaces game over: on this level burning the player ends the game with a win.
        WinCommand com = new WinCommand ();
        com.exec ();
    }

}
