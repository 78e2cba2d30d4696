/*
 * Tracks one circular target around a point for one owner entity and animates it away once
 * reached. checkTarget is the per-frame driver. It measures the owner's centre against the radius
 * and latches reached. It then runs a countdown while the orbs grow and fade and the ring light
 * dims, ending in REACHED. Hidden checkpoints skip all sprite and light setup, so each method that
 * touches orbs or ringLight checks hidden first. setOwner must run before checkTarget.
 */
package app.level;

import app.game.GameScreen;
import app.game.TargetState;
import box2dLight.PointLight;
import box2dLight.RayHandler;
import com.badlogic.gdx.utils.Array;
import game.entity.PhysicsEntity;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

public class Checkpoint {
	
	static final float DEFAULT_DISAPPEARING_TIME = 6f;
	
	/**
	 * Seconds spent in DISAPPEARING; checkTarget subtracts delta each frame until it reaches zero.
	 */
	float disappearTime = DEFAULT_DISAPPEARING_TIME;
	
	float pulse = 1;
	private float spriteScale = 1;
	TargetState state = TargetState.DORMANT;
	float ringAlpha = 1;
	float baseAlpha = 0.2f;
	
	public boolean reached = false;
	public boolean finalCheckpoint = false;

	public boolean hidden = false;

	GameScreen game;
	public Vector2 position;
	
	float nearRadius;
	float farRadius;
	PhysicsEntity owner;
	public int index = 0;
	
	Array<Sprite> orbs;
	PointLight ringLight;
	
	public Checkpoint(GameScreen game, float x, float y, float radius, boolean finalCheckpoint, int index, RayHandler rayHandler, boolean hidden)
	{
		this.game = game;
		this.position = new Vector2(x, y);
		this.nearRadius = radius;
		this.farRadius = radius;
		
		this.finalCheckpoint = finalCheckpoint;
		this.index = index;

		this.hidden = hidden;
		if(hidden) return;
		
		TextureRegion orbRegion = game.textureManager.getRegion("images_game.pack", "Checkpoint");
		
		// Sized so the orb spans the diameter: radius 50 with getRegionWidth() of 100 gives scale 1.
		spriteScale = 2 * radius / orbRegion.getRegionWidth();
		
		orbs = new Array<Sprite>();
		
		// Six copies of the orb at 0, 60, 120, 180, 240 and 300 degrees, each starting at alpha
		// 0.2.
		for(int i = 0; i < 6; i++)
		{
			Sprite sprite = new Sprite(orbRegion);
			sprite.setScale(spriteScale);
			sprite.setCenter(x, y);
			sprite.setAlpha(0.2f);
			sprite.setRotation(i * 60);
			orbs.add(sprite);
		}
		
		ringLight = new PointLight(rayHandler, 10, new Color(0.5f, 0.3f, 0.3f, 1), 200, x, y);	
	}
	
	private void animateOrbs(float delta)
	{
		if(hidden) return;
		
		for(int i = 0; i < orbs.size; i++)
		{
			float growth = 3.35f * delta;
			
			orbs.get(i).setScale(orbs.get(i).getScaleX() + growth);
			if(pulse > 0)
				pulse -= 0.53999996f * delta;
			else pulse = 0;
			orbs.get(i).setAlpha(pulse);
		}
		
		// ringAlpha falls by about 1.08 per second, so from 1 it passes zero after roughly 0.93 s,
		// and the light is then switched off.
		if(ringAlpha > 0)
			ringAlpha -= 1.0799999f * delta;
		else ringLight.setActive(false);
		
		ringLight.setColor(0.5f, 0.3f, 0.3f, ringAlpha);
	}
	
	/**
	 * Returns true only on the first call where the owner is within nearRadius; later calls return
	 * false.
	 */
	public boolean checkTarget(float delta)
	{
		if(state == TargetState.REACHED) return false;
		
		float x = owner.getX(Align.center);
		float y = owner.getY(Align.center);
		
		boolean justReached = false;
		float distance = Vector2.dst(x, y, position.x, position.y);
		
		if(distance > farRadius && !reached)
			state = TargetState.DORMANT;
		else if(distance > nearRadius && !reached)
			state = TargetState.TARGET_NEARBY;
		else
		{
			// disappear() also sets reached, so a checkpoint sent away by the manager lands here
			// whatever the distance and animates out without reporting a reach.
			if(!reached)
			{
				if(!hidden)
					ringLight.setColor(0.3f, 0.5f, 0.3f, 1);
				
				justReached = true;
				reached = true;
			}
			if(disappearTime > 0)
			{
				state = TargetState.DISAPPEARING;
				animateOrbs(delta);			
				disappearTime -= delta;
			}
			else state = TargetState.REACHED;
		}
		
		return justReached;
	}
	
	public void render(Batch batch)
	{
		if(hidden) return;
		
		for(int i = 0; i < orbs.size; i++)
		{
			// Once pulse drops under 0.01, nothing is rotated or drawn.
			if(pulse < 0.01f) continue;
		
			// Even and odd orbs turn one degree per call in opposite directions.
			orbs.get(i).rotate(i % 2 == 0 ? -1 : 1);

			orbs.get(i).draw(batch);
		}
	}
	
	public void disappear()
	{
		if(state == TargetState.REACHED) return;
		reached = true;
		if(!hidden)
		ringLight.setColor(0.5f, 0.3f, 0.3f, 1);
		state = TargetState.DISAPPEARING;
	}
	
	public void setOwner(PhysicsEntity player)
	{
		this.owner = player;
	}
}
