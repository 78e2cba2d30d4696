/*
 * Ties a center entity to up to four child entities with rope joints, one per side, then positions
 * them. The constructor records the ids in actorIds. init looks the entities up by id and creates
 * ropes from the middle of each center side to the opposite side of its child. It then places the
 * center at spawnPos, sets each child edge to edge beside it, and gives each child a light.
 */
package game.actors;

import com.badlogic.gdx.graphics.Color;



import game.entity.PhysicsEntity;

import com.badlogic.gdx.math.Vector2;

import box2dLight.PointLight;

import app.endgame.GameScreen;

import app.level.JointFactory;
import app.level.LevelState;
import app.level.MapBodyBuilder;
import com.badlogic.gdx.utils.Align;

public class RagdollActor extends ActorSystem {

    PhysicsEntity center = null;
    Vector2 spawnPos;
    float spawnDistance;
    /**
     * Index 0 to 3 maps to right, up, left and down of the center; null entries are skipped
     * everywhere.
     */
    Integer[] childIds;
    int centerId;
    PhysicsEntity[] children;

    public RagdollActor(app.game.GameScreen _game, GameScreen _screen, int _centerId, Integer[] _children, Vector2 _spawnPos, float _spawnDistance) {
        super();
        game = _game;
        screen = _screen;
        spawnPos=_spawnPos;
        spawnDistance = _spawnDistance;
        childIds = _children;
        centerId = _centerId;

        actorIds.add(_centerId);
        for(Integer childId : _children)
        {
            if(childId==null){continue;}
            actorIds.add(childId);
        }

        // Four fixed slots, one per side.
        children = new PhysicsEntity[4];
    }

    @Override
    public void init(LevelState levelData)
    {
        center = getActorById(centerId);
        for(int idx=0;idx<childIds.length;idx++)
        {
            Integer childId = childIds[idx];
            if(childId==null){continue;}
            children[idx] = getActorById(childId);
        }

        //Create the soft rope joints around the center body
        float megaLeft = app.game.GameScreen.pixelsToMeters(center.getWidth()*center.getScaleX())/2f;
        float megaUp = app.game.GameScreen.pixelsToMeters(center.getHeight()*center.getScaleY())/2f;

        Vector2[] mainAnchors = new Vector2[] {new Vector2(megaLeft,0f),new Vector2(0f,megaUp),new Vector2(-megaLeft,0f),new Vector2(0f,-megaUp)};
        for(int idx=0;idx<children.length;idx++)
        {
            if(children[idx]==null){continue;}
            Vector2 adAnchor = new Vector2(0,0);
            float floppyLeft = app.game.GameScreen.pixelsToMeters(children[idx].getWidth()*children[idx].getScaleX())/2f;
            float floppyUp = app.game.GameScreen.pixelsToMeters(children[idx].getHeight()*children[idx].getScaleY())/2f;
            if(idx==0)
            {
                adAnchor.x = -floppyLeft;
            }
            else if(idx==1)
            {
                adAnchor.y = -floppyUp;
            }
            else if(idx==2)
            {
                adAnchor.x = floppyLeft;
            }
            else if(idx==3)
            {
                adAnchor.y = floppyUp;
            }
            JointFactory.createRopeJoint(center.body, children[idx].body,  screen.physicsWorld, app.game.GameScreen.pixelsToMeters(spawnDistance),mainAnchors[idx], adAnchor, true);
        }

        //Initial Placement
        center.setPosition(spawnPos.x,spawnPos.y);

        //Place each child next to the matching side of the center body
        float temSpaceX = (center.getWidth()*center.getScaleX()/2f);
        float temSpaceY = (center.getHeight()*center.getScaleY()/2f);
        for(int k=0;k<children.length;k++)
        {
            if(children[k]==null){continue;}
            float floppyWidth = (children[k].getWidth()*children[k].getScaleX()/2f);
            float floppyHeight = (children[k].getHeight()*children[k].getScaleY()/2f);
            if(k==0)
            {
                children[k].setPosition(spawnPos.x+temSpaceX+floppyWidth, spawnPos.y);
            }
            else if(k==1)
            {
                children[k].setPosition(spawnPos.x,spawnPos.y+temSpaceY+floppyHeight);
            }
            else if(k==2)
            {
                children[k].setPosition(spawnPos.x-temSpaceX-floppyWidth, spawnPos.y);
            }
            else if(k==3)
            {
                children[k].setPosition(spawnPos.x,spawnPos.y-temSpaceY-floppyHeight);
            }
            // Light radius equals the child's scaled width, centred on the child after placement.
            PointLight light = MapBodyBuilder.createLight(screen.lights, Color.LIGHT_GRAY, floppyWidth * 2, children[k].getX(Align.center),  children[k].getY(Align.center), true,false);
            children[k].addAttachment(light);
        }
    }
}
