/*
 * Reads one map object's properties into public audio settings: sound kind and name, checkpoint
 * range, fade distances, start and stop delays with fade flags, volume, an optional actor to
 * follow, and the centre of the object's ellipse. All parsing happens in the constructor, and the
 * constructor never sets emitterHandle.
 */
package app.game;

import game.entity.PhysicsEntity;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;

import com.badlogic.gdx.maps.objects.EllipseMapObject;

import app.level.MapActorBuilder;

import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Vector2;

/** Odanın ses verilerini ve yayıcısını taşıyan özel veri yapısı. */
public class PositionalAudioData {
	public Vector2 center;
	public boolean loops;
	public int checkpointStart;
	public int checkpointEnd;
	public boolean positionalAudio;
	public float fadeOutDistance;
	public float fullVolumeDistance;
	public Integer actorToFollowId;
	public boolean isMusic;
	public String audioName;
	public float startDelay = 0f;
	public boolean startWithFade;
	public float stopDelay = 0f;
	public boolean stopWithFade;
	public float volume;
	public PhysicsEntity emitterHandle;

	public PositionalAudioData(MapObject room) {
		MapProperties properties = room.getProperties();

		// The key is optional: without it the field stays null rather than 0, so "no actor" can be
		// told apart from an actor with id 0.
		actorToFollowId = properties.containsKey("ActorToFollowId") ? Integer.valueOf(MapActorBuilder.getInt(properties, "ActorToFollowId"))
				: null;

		String audioDefinition = MapActorBuilder.getString(properties, "AudioDefinition");
		// split takes a regex, so the dot is escaped; e.g. "MusicType.Theme" gives isMusic true
		// and audioName "Theme", while a definition with no dot throws
		// ArrayIndexOutOfBoundsException at audioSplit[1].
		String[] audioSplit = audioDefinition.split("\\.");

		// The comparison ignores case, and any other prefix counts as non-music.
		isMusic = audioSplit[0].equalsIgnoreCase("MusicType");
		audioName = audioSplit[1];

		String checkpointRange = MapActorBuilder.getString(properties, "CheckpointRange");
		// The range is written as "start;end", e.g. "2;5" gives checkpointStart 2 and
		// checkpointEnd 5; a non-numeric part throws NumberFormatException, and the two ends are
		// not checked against each other.
		String[] checkpointSplit = checkpointRange.split(";");

		checkpointStart = Integer.parseInt(checkpointSplit[0]);
		checkpointEnd = Integer.parseInt(checkpointSplit[1]);

		fadeOutDistance = MapActorBuilder.getFloat(properties, "FadeOutDistance");
		fullVolumeDistance = MapActorBuilder.getFloat(properties, "FullVolumeDistance");

		// Flags are stored as text: only "true" in any case counts as true, so values such as "1"
		// or "yes" give false.
		positionalAudio = MapActorBuilder.getString(properties, "EnablePositionalAudio").equalsIgnoreCase("true");
		loops = MapActorBuilder.getString(properties, "Loops").equalsIgnoreCase("true");

		startDelay = MapActorBuilder.getFloat(properties, "StartDelay");
		startWithFade = MapActorBuilder.getString(properties, "StartWithFade").equalsIgnoreCase("true");

		stopDelay = MapActorBuilder.getFloat(properties, "StopDelay");
		stopWithFade = MapActorBuilder.getString(properties, "StopWithFade").equalsIgnoreCase("true");

		volume = MapActorBuilder.getFloat(properties, "Volume");

		// room must be an EllipseMapObject or a ClassCastException is thrown; e.g. x 10 and width 20 give
		// a center x of 20.
		Ellipse bounds = ((EllipseMapObject) room).getEllipse();
		center = new Vector2(bounds.x + (bounds.width / 2.0f), bounds.y + (bounds.height / 2.0f));
	}
}
