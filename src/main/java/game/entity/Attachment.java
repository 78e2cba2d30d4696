/*
 * Socket whose update keeps a linked turret centered on its owner's center plus a fixed offset; in
 * the body case update does nothing.
 */
package game.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

public class Attachment extends Socket {
    public Vector2 offset = null;

    public Attachment(int parentId, int childId)
    {
        super(parentId, childId);
    }

    private void updateBody() {

    }

    /**
     * offset starts null and must be set before the first update.
     */
    private void updateAttached() {
        turretLink.setPosition(owner.getX(Align.center) + offset.x, owner.getY(Align.center) + offset.y, Align.center);
    }

    @Override
    public void update() {
        if (isBody) updateBody();
        else updateAttached();
    }
}
