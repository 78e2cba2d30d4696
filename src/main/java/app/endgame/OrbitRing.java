/*
 * Places one OrbitItem for each non-null prototype from audioManager on a circle of radius 100
 * around the player's sprite position. The items are spaced angleStep degrees apart and spin at
 * speed degrees per second. Each draw advances the shared angle, then repositions and draws every
 * item; updateItems only forwards update.
 */
package app.endgame;

import app.orbit.OrbitItem;
import app.orbit.OrbitItemPrototype;
import com.badlogic.gdx.utils.Array;

public class OrbitRing
{
    Array<OrbitItem> items;
    int itemCount = 0;

    float angle = 0;
    float angleStep = 0;
    float speed = 180;

    float radius = 100;

    app.game.GameScreen gameState;
    GameScreen game;

    public OrbitRing(app.game.GameScreen gameState, GameScreen gameScreen)
    {
        this.gameState = gameState;
        this.game = gameScreen;

        buildItems();
    }

    private void buildItems()
    {
        OrbitItemPrototype[] prots = this.gameState.audioManager.getPrototypes();

        items = new Array<OrbitItem>();

        for (OrbitItemPrototype prot : prots)
        {
            if (prot != null)
            {
                OrbitItem item = prot.createItem(game);
                items.add(item);

                this.itemCount++;
            }
        }

        // The items are spread evenly round the ring: 7 items lie 51.43 degrees apart. With no
        // items angleStep stays 0.
        if (this.itemCount > 0)
            angleStep = 360f / this.itemCount;
    }

    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float delta)
    {
        angle += speed * delta;

        int index = 0;
        for (OrbitItem item : items)
        {
            // Adds game.accumulator times speed without storing it. With angle 90, three items (a
            // step of 120) and index 2, the item sits at 330 degrees plus that term.
            float itemAngle = angle + game.accumulator * speed + angleStep * index;

            item.setPosition(
                    game.levelData.player.spritePosition.x + (float) Math.cos(Math.toRadians(itemAngle)) * radius,
                    game.levelData.player.spritePosition.y + (float) Math.sin(Math.toRadians(itemAngle)) * radius
            );

            index++;

            item.draw(batch, delta);
        }
    }

    public void updateItems(float delta)
    {
        for (OrbitItem item : items)
            item.update(delta);
    }
}
