/*
 * Entity that fades out over a countdown and then goes to sleep; register leaves it out of the
 * level's entity list.
 */
package game.entity;

import app.game.CountdownTimer;
import app.game.GameScreen;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TimedBody extends PhysicsEntity {

    private CountdownTimer timer = null;

    public TimedBody(World world, World world2, TextureRegion region, float width, float height, float x, float y, float rotation, GameScreen game) {
        super(world, world2, region, width, height, x, y, rotation, game);
        body.setLinearDamping(0.05f);
    }

    public void startTimer(float start) {
        timer = new CountdownTimer();
        timer.restart(start, true);
    }

    @Override
    public void update(float dt) {
        if (timer != null && timer.isRunning()) {
            // While the timer runs, alpha tracks remaining time over duration with a floor of
            // 0.001, and once update reports true the body sleeps.
            if (!timer.update(dt)) setTint(1f, 1f, 1f, Math.max(timer.getRemaining() / timer.getDuration(), 0.001f));
            else setAwake(false);
        }
        super.update(dt);
    }
}
