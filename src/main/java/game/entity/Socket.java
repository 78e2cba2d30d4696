/*
 * Link from an owner entity to one attached object, either a body or a laser turret, plus parent
 * and child ids; subclasses act on the link in update.
 */
package game.entity;

public class Socket {
    public PhysicsEntity owner;

    public PhysicsEntity bodyLink;
    public LaserTurret turretLink;

    public boolean isBody = false;

    public int parentId;
    public int childId;

    public Socket(int parentId, int childId) {
        this.parentId = parentId;
        this.childId = childId;
    }

    public void attach(Object attached) {
        // isBody records the choice, and any object that is not a PhysicsEntity is cast to
        // LaserTurret.
        if ((isBody = (attached instanceof PhysicsEntity))) bodyLink = (PhysicsEntity)attached;
        else turretLink = (LaserTurret)attached;
    }

    public void setOwner(PhysicsEntity owner) {
        this.owner = owner;
    }

    public void update() {

    }

}
