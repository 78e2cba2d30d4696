package app.scene;

import node.Visitable;

/**
 * Declares one visit overload per scene type; Grid is the only one.
 */
public interface Visitor extends Visitable{
    public void visit(Grid grid);
}
