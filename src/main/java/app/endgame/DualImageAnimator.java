/*
 * Holds two stacked images at a shared centre and tweens each one's scale between an idle value
 * and an active value; it can also move both images horizontally together. The images go straight
 * onto a parent through addTo and are placed with setPosition. animate and startAnimation only
 * queue timelines on the given TweenManager, which advances them whenever it is updated.
 */
package app.endgame;

import app.game.GameScreen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

public class DualImageAnimator {
    GameScreen game;
    Stage stage;
    TweenManager tweenManager;

    boolean swapped = false;

    public Image firstImage;
    public Image secondImage;
    float idleScaleFirst;
    float activeScaleFirst;
    float idleScaleSecond;
    float activeScaleSecond;

    public DualImageAnimator(GameScreen game, Stage stage, TweenManager tweenManager, TextureRegion firstRegion, TextureRegion secondRegion, float idleScaleFirst, float activeScaleFirst, float idleScaleSecond, float activeScaleSecond, boolean swapped){
        this.game = game;
        this.stage = stage;
        this.idleScaleFirst = idleScaleFirst;
        this.activeScaleFirst = activeScaleFirst;
        this.idleScaleSecond = idleScaleSecond;
        this.activeScaleSecond = activeScaleSecond;
        this.tweenManager = tweenManager;

        firstImage = new Image(firstRegion);
        secondImage = new Image(secondRegion);
        this.swapped = swapped;
        // With swapped true the images start at their active scale, which is the same end state
        // that animate(true, ...) tweens to.
        if(swapped) {
            firstImage.setScale(activeScaleFirst);
            secondImage.setScale(activeScaleSecond);
        } else {
            firstImage.setScale(idleScaleFirst);
            secondImage.setScale(idleScaleSecond);
        }

        firstImage.setOrigin(firstImage.getWidth()/2f, firstImage.getHeight()/2f); // scale around the center of the image
        secondImage.setOrigin(secondImage.getWidth()/2f, secondImage.getHeight()/2f); // scale around the center of the image
    }

    public void addTo(Table parent){
        // addActor keeps the images out of the table's cell layout, so setPosition decides where
        // they sit; secondImage is added last and so draws over firstImage.
        parent.addActor(firstImage);
        parent.addActor(secondImage);
    }
    public void setPosition(float x, float y) {
        firstImage.setPosition(x,y, Align.center);
        secondImage.setPosition(x,y, Align.center);
    }

    // Animates both images to their active or idle scale after the given delay
    public void animate(boolean swapped, float duration, float delay) {
        this.swapped = swapped;
        if(swapped) {
            // Each image gets its own sequence, but the equal delay and duration keep the two
            // tweens in step.
            Timeline.createSequence().delay(delay).push(Tween.to(this.firstImage, 4, duration).target(this.activeScaleFirst)).start(this.tweenManager);
            Timeline.createSequence().delay(delay).push(Tween.to(this.secondImage, 4, duration).target(this.activeScaleSecond)).start(this.tweenManager);
        } else {
            Timeline.createSequence().delay(delay).push(Tween.to(this.firstImage, 4, duration).target(this.idleScaleFirst)).start(this.tweenManager);
            Timeline.createSequence().delay(delay).push(Tween.to(this.secondImage, 4, duration).target(this.idleScaleSecond)).start(this.tweenManager);
        }
    }

    // Moves both images horizontally to the first image's center plus startX
    public void startAnimation(float startX, float duration, float delay) {
        // The target is read when this method is called, not when the delay ends, and both images
        // use firstImage's centre. Example: a centre x of 400 and a startX of -100 give 300 as the
        // target for both images.
        Timeline.createSequence().delay(delay).push(Tween.to(this.firstImage, 1, duration).target(this.firstImage.getX(Align.center)+startX)).start(this.tweenManager);
        Timeline.createSequence().delay(delay).push(Tween.to(this.secondImage, 1, duration).target(this.firstImage.getX(Align.center)+startX)).start(this.tweenManager);
    }
}
