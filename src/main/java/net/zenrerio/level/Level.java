package net.zenrerio.level;

import java.util.ArrayList;

import net.zenrerio.board.Board;
import net.zenrerio.command.GameOverCommand;
import net.zenrerio.command.MoveCommand;
import net.zenrerio.command.RestartCommand;
import net.zenrerio.command.StartAgainCommand;
import net.zenrerio.entity.Item;
import net.zenrerio.entity.Kitten;
import net.zenrerio.entity.Player;
import net.zenrerio.event.Event;
import net.zenrerio.event.KeySettings;
import net.zenrerio.graphic.Graphic;

import org.lwjgl.util.vector.Vector2f;
import org.newdawn.slick.TrueTypeFont;

/**
Level class. Base class for every level.
*/
public class Level {

    /**
     * These objects live as long as the level. init resets their state instead of creating new
     * ones, so a restart reuses them.
     */
    protected Player player = new Player();                                     // The player!
    /**
     * Package-private, so other classes in this package can read or write it directly.
     */
    long playerSteps = 0;                                                       // Counts player steps.
    protected ArrayList<Item> items = new ArrayList<Item>();                    // Container for items.
    protected Kitten kitten = null;                                             // Boss!
    /**
     * Kept apart from the kitten reference. Setting a kitten does not make it visible until
     * enableKitten is called.
     */
    private boolean kittenEnabled = false;                                      // If kitten is present or not.
    protected Board board = new Board();                                        // Board!
    protected TrueTypeFont font = null;                                         // Font for on-screen text.

    /*
     Function that returns the requested Board.
     */
    public Board getBoard() {
        return board;
    }

    /*
     Function that returns the requested Player.
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * Function that returns player steps.
     * @return Player steps.
     */
    public long getPlayerSteps () {
        return playerSteps;
    }

    /**
     * Adds items to the level
     * @param pos Item position.
     */
    public void insertItem (Vector2f pos) {
        Item newItem = new Item();                                              // A new item!
        newItem.setBoardPosition (pos);                                         // Sets item position.
        items.add (newItem);                                                    // Adds it to the list.
    }

    /**
     * Removes an item from list using a position like reference.
     * @param pos Position of the Item to be removed.
     */
    public void removeItem (Vector2f pos) {
        for (int i = 0; i < items.size(); i++ ) {                               // Checking items positions...
            // This compares references, not coordinates. Only an item whose position is this exact
            // vector object is removed; an equal but separate vector matches nothing. The loop
            // keeps scanning after a removal, and the index shift skips the element that follows.
            if (items.get(i).getBoardPosition() == pos) {                       // Same position object?
                items.remove(i);                                                // Deleting the Item.
                printItems();                                                   // Prints a message to the player.
            }
        }
    }

    /**
     * Remove an Item from the items list.
     * @param item Item to be removed.
     */
    public void removeItem (Item item) {
        // An item not in the list is ignored, so removing twice does nothing.
        if (this.items.contains(item)) {                                        // If found *item* in the list...
            this.items.remove (item);                                           // Bye bye.
        }
    }

    /**
     * Returns reference to a requested item.
     * If not found returns null.
     * @param pos Position to get item
     * @return Item from the requested position.
     */
    public Item getItem (Vector2f pos) {
        for (int i = 0; i < items.size(); i++ ) {
            // Matches by coordinate value, unlike removeItem(Vector2f). Float equality works here
            // only while positions are exact grid numbers. The first match wins if items share a
            // cell.
            if (   items.get(i).getBoardPosition().getX() == pos.getX()
                && items.get(i).getBoardPosition().getY() == pos.getY() ) {
                return items.get(i);                                            // Found!!
            }
        }
        return null;                                                            // Not found...
    }

    /**
     * Sets other kitten.
     * @param kitten Kitten to set.
     */
    public void setKitten (Kitten kitten) {
        this.kitten = kitten;
    }

    /**
     * Sets kitten in a new position.
     * @param pos Position to set the kitten.
     */
    public void setKitten (Vector2f pos) {
        // This replaces any existing kitten but does not enable it. hasKitten is unchanged.
        kitten = new Kitten();                                                  // Kitten is ready!
        kitten.setBoardPosition (pos);                                          // Sets kitten position.
    }

    /**
     * Returns a working pointer to the kitten. If not enabled returns null.
     * @return Kitten in use.
     */
    public Kitten getKitten () {
        // Returns null until enableKitten is called, even if a kitten object has been set.
        if (kittenEnabled) {                                                    // Kitten present?
            return kitten;                                                      // Yes! returns a pointer to the kit-baby.
        }
        return null;
    }

    /**
     * Enables the kitten for the level...
     */
    public void enableKitten () {
        // There is no matching disable, and init does not reset this flag. Once enabled, the
        // kitten stays enabled on this level object.
        kittenEnabled = true;
    }

    /**
     * If there is a kitten for the level...
     * @return Kitten presence for the level.
     */
    public boolean hasKitten () {
        return kittenEnabled;
    }

    // ---- Information messages to the player.

    /**
     * Shows player steps to the player.
     */
    public void printSteps () {
        font.drawString(30, 20, "Steps: " + playerSteps);                       // Prints a message!
    }

    /**
     * Shows items quantity to the player.
     */
    public void printItems () {
        font.drawString(30, 50, "Items: " + items.size());                      // Prints a message!
    }

    /**
     * Information control keys to the player.
     */
    public void printInfo () {
        font.drawString(30, 470, "Controls");                                   // The controls are...
        font.drawString(30, 500, "Cursors = move");
        font.drawString(30, 530, "'R' = restart level");
        font.drawString(30, 560, "'ESC' = start from beginning");
    }

    /**
     * Counts player steps.
     */
    public void increasePlayerSteps () {
        playerSteps++;                                                          // Counts another player movement.
        // Drawing here happens during update, outside the normal draw pass. draw prints the
        // counter again each frame anyway.
        printSteps();                                                           // Remembers the player how many movements has done.
    }

    /**
     * Initializes the level.
     */
    public void init () {
        // The font is created here, so draw and the print methods must not run before init, or
        // font is null.
        font = Graphic.getRegularFont (20);                                     // Graphics font is initialized.
        playerSteps = 0;
        player.resetBurning ();                                                 // Player is reseted.
        // Clears items so the board load that follows can add them again. kittenEnabled and the
        // kitten are left untouched.
        items.clear ();                                                         // Removes all the items.
    }

    /**
     * Handles the keys and updates the player, the kitten and the items.
     * @param delta Milliseconds between two frames.
     */
    public void update (int delta) {
        // Every key is checked on each update, and several commands can run in one frame, for
        // example a restart and a move.
        if(Event.isKeyPressed(KeySettings.KEY_RESTART) ) {                      // *R* pressed...
            RestartCommand com = new RestartCommand();                          // Restarts current level.
            com.exec();
        }
        if(Event.isKeyPressed(KeySettings.KEY_EXIT) ) {                         // *ESC* pressed...
            StartAgainCommand com = new StartAgainCommand();                    // Starts game from the beginning
            com.exec();                                                         // of the first level!
        }
        if(Event.isKeyPressed(KeySettings.KEY_RIGHT) ) {                        // *Right Cursor* pressed...
            MoveCommand com = new MoveCommand(Player.Direction.EAST);           // Moves the player to East.
            com.exec();
        }
        if(Event.isKeyPressed(KeySettings.KEY_LEFT) ) {                         // *Left Cursor* pressed...
            MoveCommand com = new MoveCommand(Player.Direction.WEST);           // Moves the player to West.
            com.exec();
        }
        if(Event.isKeyPressed(KeySettings.KEY_UP) ) {                           // *Up Cursor* pressed...
            MoveCommand com = new MoveCommand(Player.Direction.NORTH);          // Moves the player to North.
            com.exec();
        }
        if(Event.isKeyPressed(KeySettings.KEY_DOWN) ) {                         // *Down Cursor* pressed...
            MoveCommand com = new MoveCommand(Player.Direction.SOUTH);          // Moves the player to South.
            com.exec();
        }
        // Entities update after the input commands, so a move issued this frame is processed in
        // the same update.
        player.update(delta);                                                   // Updates the player.
        if (hasKitten() && kitten != null) {
            kitten.update(delta);                                                   // Updates the kitten.
        }
        // Uses an index loop over the live list. If an item update removes items during the loop,
        // some items can be skipped this frame.
        for (int i = 0; i < items.size(); i++ ) {                               // Items update.
            items.get(i).update (delta);
        }
    }

    /**
     * Draws board and player.
     */
    public void draw () {
        // Draw order gives the depth. Items outside the north or east edge go under the game
        // board, and those outside the south or west edge go over the walls.
        board.drawDeathBoard ();                                                // Draws death board.
        drawBackOutsideItems ();                                                // Draws freezed items behind the board.
        board.drawGameBoard ();                                                 // Draws game board.
        player.draw();                                                          // Draws the player.
        if (hasKitten() && kitten != null) {
            kitten.draw();                                                          // Draws the kitten.
        }
        board.drawWalls ();                                                     // Draws walls.
        drawFrontOutsideItems();                                                // Draws freezed items in front of the board.
        printSteps();                                                           // Prints player steps.
        printItems();                                                           // Prints remaining items.
        printInfo();                                                            // Prints command keys.
    }

    /**
     * Draws the frozen items which must be placed behind the board.
     * These are the ones beyond the north or east borders.
     */
    public void drawBackOutsideItems () {
        for (int i = 0; i < items.size(); i++ ) {                               // Scanning for frozen items.
            // A 15-cell board is assumed, with indices 0 to 14. Anything past x 14 or below y 0
            // lies outside. Items inside the board are not drawn by this method.
            if (    items.get(i).getBoardPosition().getY() < 0
                ||  items.get(i).getBoardPosition().getX() > 14) {
                items.get(i).draw();                                            // Item is behind others.
            }
        }
    }

    /**
     * Draws the frozen items which must be placed in front of the board.
     * These are the ones beyond the south or west borders.
     */
    public void drawFrontOutsideItems () {
        for (int i = 0; i < items.size(); i++ ) {                               // Scanning for frozen items.
            // The mirror of the back test. An item with y past 14 and x below 0 at once passes
            // both tests and is drawn twice.
            if (    items.get(i).getBoardPosition().getY() > 14
                    ||  items.get(i).getBoardPosition().getX() < 0) {
                items.get(i).draw();                                            // Item is on top of others.
            }
        }
    }

    /**
     * Player burned: the game is over.
     */
    public void playerBurned () {
        // Default outcome when the player burns. FinalLevel overrides this to win the game
        // instead.
        GameOverCommand com = new GameOverCommand();
        com.exec();
    }

}
