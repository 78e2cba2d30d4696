/*
 * Reads a piston's settings from map properties through PropertyReader. These are the base and
 * cylinder object names, the angle, the start value, and a duration, limit, maximum force and
 * maximum speed for both the lower and the upper side.
 */
package app.game;

import app.level.PropertyReader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.maps.MapProperties;

public class PistonProperties {

    public String baseName;

    public int angle;
    public String pistonName;

    public int lowerDuration;
    public float lowerLimit;
    public float lowerMaxForce;
    public float lowerMaxSpeed;

    public int upperDuration;
    public float upperLimit;
    public float upperMaxForce;
    public float upperMaxSpeed;

    public float pistonStart;

    public PistonProperties(MapProperties properties) {
        // If any read throws, the error is logged and no exception leaves the constructor. Fields
        // read before the failure keep their values, and the rest stay at Java defaults: null or
        // 0.
        try {
            baseName = PropertyReader.readString(properties, "Base");
            pistonName = PropertyReader.readString(properties, "Cylinder");

            angle = PropertyReader.readInt(properties, "Angle");

            lowerDuration = PropertyReader.readInt(properties, "LowerDuration");
            lowerLimit = PropertyReader.readFloat(properties, "LowerLimit");
            lowerMaxForce = PropertyReader.readFloat(properties, "LowerMaxForce");
            lowerMaxSpeed = PropertyReader.readFloat(properties, "LowerMaxSpeed");

            upperDuration = PropertyReader.readInt(properties, "UpperDuration");
            upperLimit = PropertyReader.readFloat(properties, "UpperLimit");
            upperMaxForce = PropertyReader.readFloat(properties, "UpperMaxForce");
            upperMaxSpeed = PropertyReader.readFloat(properties, "UpperMaxSpeed");

            pistonStart = PropertyReader.readFloat(properties, "PistonStart");

        } catch (Exception e) {
            Gdx.app.error("ExampleStudioError", "Failed to build PistonProperties.");
        }
    }
}
