/*
 * Builds a ground box from a rectangle and fixes extra bodies to it: a static circle platform on a
 * revolute joint and blocks welded to it. addSurface must run first, because the other two methods
 * read ground and areaWidth. Each body gets the same filter bits and joins the main stage.
 */
package game.actors;

import com.badlogic.gdx.physics.box2d.BodyDef;



import game.entity.BoxBody;
import game.entity.CircleBody;
import game.entity.PhysicsEntity;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.endgame.GameScreen;

import com.badlogic.gdx.utils.Array;

import app.level.JointFactory;
import app.level.MapBodyBuilder;
import com.badlogic.gdx.utils.Align;

public class WorldBuilder extends ActorSystem {

    BoxBody ground = null;
    CircleBody platform = null;
    Array<PhysicsEntity> blocks;
    float areaWidth, areaHeight, areaX, areaY;

    public WorldBuilder(app.game.GameScreen _game, GameScreen _screen) {
        super();
        game = _game;
        screen = _screen;
        blocks = new Array<>();
    }

    /**
     * The platform center lies sizeScale times the area width right of the ground center, so 0.25
     * of 200 is 50 pixels; the joint ties the platform center to that same offset on the ground.
     */
    public void addPlatform(String areaTexture, float _sizeScale, float _radius) {
        float platformWidth = areaWidth * _sizeScale;
        platform = new CircleBody(screen.physicsWorld, null, game.textureManager.getRegion("images_game.pack", areaTexture), _radius, ground.getX(Align.center) + platformWidth, ground.getY(Align.center), 0.0f, game);
        platform.body.setType(BodyDef.BodyType.StaticBody);

        Vector2 anchorA = new Vector2(0,0);
        Vector2 anchorB = new Vector2(ground.body.getLocalCenter().x + app.game.GameScreen.pixelsToMeters(platformWidth),0);
        JointFactory.createRevoluteJoint(platform.body, ground.body, screen.physicsWorld, anchorA, anchorB, true);

        MapBodyBuilder.setFilterBits(platform.body, (short)65531);
        screen.mainStage.addActor(platform);
    }

    public void addBlock(String areaTexture, float widthRel, float scale) {
        TextureRegion blockTex = game.textureManager.getRegion("images_game.pack", areaTexture);
        float blockWidth = blockTex.getRegionWidth() * scale;
        float blockHeight = blockTex.getRegionHeight() * scale;
        // widthRel scales the room left after the block's width: an area of 200, a block of 40 and
        // widthRel 0.5 put the block 80 pixels right of the ground center.
        float platformWidth = widthRel * (areaWidth - blockWidth);
        PhysicsEntity block = new PhysicsEntity(screen.physicsWorld, null, blockTex,"textures/BodyDefinitions",areaTexture, ground.getX(Align.center) + platformWidth, ground.getY(Align.center), scale, game);
        blocks.add(block);

        Vector2 anchorA = new Vector2(ground.body.getLocalCenter().x + app.game.GameScreen.pixelsToMeters(platformWidth), ground.body.getLocalCenter().y);
        // The weld anchor lies a quarter of the block's height below its local center, matched to
        // the ground point at the same horizontal offset.
        Vector2 anchorB = new Vector2(block.body.getLocalCenter().x,block.body.getLocalCenter().y-app.game.GameScreen.pixelsToMeters(blockHeight/4f));
        JointFactory.createWeldJoint(ground.body, block.body, screen.physicsWorld, anchorA, anchorB,0,true);
        MapBodyBuilder.setFilterBits(block.body, (short)65531);
        screen.mainStage.addActor(block);
    }

    /**
     * A rect at (0, 0) sized 200 by 100 gives a ground box centred at (100, 50).
     */
    public void addSurface(String areaTexture, Rectangle _rect) {
        areaWidth = _rect.width;
        areaHeight = _rect.height;
        areaX = _rect.x + _rect.width/2f;
        areaY = _rect.y + _rect.height/2f;
        ground = new BoxBody(screen.physicsWorld, null, game.textureManager.getRegion("images_game.pack", areaTexture),areaWidth,areaHeight, areaX, areaY, 0.0f, game);
        MapBodyBuilder.setFilterBits(ground.body, (short)65531);
        screen.mainStage.addActor(ground);
    }
}
