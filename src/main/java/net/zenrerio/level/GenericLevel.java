package net.zenrerio.level;

import net.zenrerio.command.LoadNextLevelCommand;

/**
GenericLevel class. A level loaded from a PNG board, without captions.
*/
public class GenericLevel extends Level {

    /**
     * Given to the board as is. This class does no check for null or for whether the file exists.
     */
    private String path = null;                                                 // Path to the level PNG board.

    public GenericLevel (String path) {
        this.path = path;                                                       // Storing level PNG path.
    }

    @Override
    /*
    Inits the level and loads its board.
    */
    public void init () {
        // The board must load after the base init, which clears the item list.
        super.init ();                                                          // Initializes base class.
        board.loadFile ( path );                                               // Loads board from PNG path.
    }

    @Override
    /*
     Updates board, player and items.
     */
    public void update (int delta) {
        board.update (delta);                                                   // Updates board.
        super.update (delta);                                                   // Updates base class.

        // An empty list means every item is gone, so the level is won. A board loaded with no
        // items would move on straight away on the first update.
        if (items.size() == 0) {                                                // Checks if player win!
            LoadNextLevelCommand com = new LoadNextLevelCommand ();
            com.exec ();
        }
    }

}
