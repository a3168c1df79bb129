package net.zenrerio.image;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

/**
 * A sprite placed by its top-left corner. Nothing is drawn until a sprite is set.
 */
public class StaticImage {
    
    private Sprite sprite = null;
    private Vector2f position = new Vector2f(0f, 0f);
    /**
     * The drawn quad's size; until set, the sprite's own.
     */
    private Vector2f size = null;

    /**
     * A size set earlier is pushed onto the new sprite; otherwise the image takes the sprite's
     * size, so size is never null once a sprite is set.
     */
    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
        
        if (size != null) {
            sprite.setQuadSize(size);
        } else {
            size = sprite.getQuadSize();
        }
    }

    public Vector2f getPosition() {
        return position;
    }

    public void setPosition(Vector2f position) {
        this.position = position;
    }

    public Vector2f getSize() {
        return size;
    }

    public void setSize(Vector2f size) {
        this.size = size;
        
        // Before any sprite the size is only stored, and setSprite applies it later.
        if (sprite != null) {
            sprite.setQuadSize(size);
        }
    }

    public void draw() {
        if (sprite != null) {
            // Sprite draws centred on the origin, so move to the image's centre.
            GL11.glPushMatrix();
            // For example, position (10, 20) and size (64, 32) translate to (42, 36).
            GL11.glTranslatef(position.getX() + size.getX() / 2, position.getY() + size.getY() / 2, 0);
            sprite.draw();
            // Pops the translation so later draws are not shifted by it.
            GL11.glPopMatrix();
        }
    }
}
