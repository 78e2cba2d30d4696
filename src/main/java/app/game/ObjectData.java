/*
 * Holds the physics settings for one map object. The no-argument constructor keeps the field
 * defaults. The other constructor overrides them from the map object's properties, which are read
 * as strings. For the flag properties, the text "1", compared without case, means true.
 */
package app.game;

import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * Stores data read from a map object's properties
 */
public class ObjectData {

    /**
     * Object name
     */
    public String name = "";

    /**
     * Object type
     */
    public int type = -1;

    /**
     * Initial Angular Velocity
     */
    public float angularVelocity = 0f;

    /**
     * Body type
     */
    public BodyType bodyType = BodyType.DynamicBody;

    public boolean fixedRotation = false;

    /**
     * Stays true unless HasLightsBody is present with a value other than "1".
     */
    public boolean hasLights = true;

    public boolean affectedByGravity = false;

    /**
     * Stays null when the map object has no Movement property.
     */
    public String movement = null;

    public boolean ethereal = false;

    public boolean cargo = false;

    public ObjectData() {
    }

    /**
     * Every property value is cast to String, so a non-String value throws ClassCastException. A
     * non-numeric type or AngularVelocity throws NumberFormatException.
     */
    public ObjectData(MapProperties properties, String name) {
        this.name = name;

        String type_str = (String) properties.get("type");
        if(type_str != null) {
            type = Integer.parseInt(type_str);
        }

        String angularVelocity_str = (String) properties.get("AngularVelocity");
        if(angularVelocity_str != null) {
            angularVelocity = Float.parseFloat(angularVelocity_str);
        }

        String fixedAngle_str = (String) properties.get("FixedAngle");
        // FixedAngle can only turn fixedRotation on; any value other than "1" leaves the false
        // default.
        if(fixedAngle_str != null) {
            if(fixedAngle_str.equalsIgnoreCase("1")) {
                fixedRotation = true;
            }
        }

        // Only "1" gives a dynamic body, and no key keeps the dynamic default. Every other value
        // gives a kinematic body, never a static one.
        String dynamicBody_str = (String) properties.get("DynamicBody");
        if(dynamicBody_str == null || dynamicBody_str.equalsIgnoreCase("1")) {
            bodyType = (BodyType.DynamicBody);
        }  else {
            bodyType = (BodyType.KinematicBody);
        }

        // Each flag is assigned only when its key exists, so "0" turns a flag off while a missing
        // key keeps the field's default.
        if(properties.containsKey("AffectedByGravity")) {
            String affectedByGravity_str = (String) properties.get("AffectedByGravity");
            this.affectedByGravity = affectedByGravity_str.equalsIgnoreCase("1");
        }

        if(properties.containsKey("HasLightsBody")) {
            String hasLights_str = (String) properties.get("HasLightsBody");
            this.hasLights = hasLights_str.equalsIgnoreCase("1");
        }

        if(properties.containsKey("Movement")) {
            this.movement = (String) properties.get("Movement");
        }

        if(properties.containsKey("IsEthereal")) {
            String ethereal_str = (String) properties.get("IsEthereal");
            this.ethereal = ethereal_str.equalsIgnoreCase("1");
        }

        if(properties.containsKey("IsCargo")) {
            String cargo_str = (String) properties.get("IsCargo");
            this.cargo = cargo_str.equalsIgnoreCase("1");
        }
    }
}
