/*
 * Base for actor systems, holding game and screen references, id and entity lists, and empty init
 * and update hooks for subclasses to override.
 */
package game.actors;



import game.entity.PhysicsEntity;

import app.endgame.GameScreen;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.utils.Array;

import app.level.LevelState;

public class ActorSystem {

    app.game.GameScreen game;
    GameScreen screen;
    public Array<Integer> actorIds = new Array<>();
    public Array<PhysicsEntity> actors = new Array<>();

    public void init(LevelState levelData)
    {

    }

    public void update(float dt)
    {

    }

    /**
     * Returns the first entity whose slot equals the id; otherwise it logs an error and returns
     * null.
     */
    public PhysicsEntity getActorById(int _id)
    {
        for(PhysicsEntity actor : actors)
        {
            if(actor.slot==_id)
            {
                return actor;
            }
        }

        Gdx.app.error("AcmeStudioError", "ActorSystemBase.GetAssociatedActorById found no actor with id '"+_id+"'.");

        return null;
    }



}
