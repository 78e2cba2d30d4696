package game.entity;

import com.badlogic.gdx.math.Vector2;

public class Attachment extends Socket {
    public Vector2 offset = null;

    public Attachment(int x, int y)
    {
        super(x, y);
    }

    private void updateBody() {

    }

    /**
     * offset starts null and must be set before update runs for a turret link.
     */
    private void updateAttached() {
        otherLink.setPositionAt(owner.getX(1) + offset.x, owner.getY(1) + offset.y, 1);
    }

    @Override
    public void update() {
        if (isBody) updateBody();
        else updateAttached();
    }
}
