package game.actors;

import core.MainGame;

import game.entity.PhysicsEntity;

import screens.GameScreen;

import services.AppServices;

import util.ObjectList;

import world.LevelData;

public class ActorSystem {

    MainGame game;
    GameScreen screen;
    public ObjectList<Integer> actorIds = new ObjectList<>();
    public ObjectList<PhysicsEntity> actors = new ObjectList<>();

    public void init(LevelData levelData)
    {

    }

    public void update(float dt)
    {

    }

    /**
     * Returns the first actor whose slot equals the id. On no match it logs an error and returns
     * null, so callers must pass an id that exists.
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

        AppServices.app.error("AcmeStudioError", "ActorSystemBase.GetAssociatedActorById found no actor with id '"+_id+"'.");

        return null;
    }



}
