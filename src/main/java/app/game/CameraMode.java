package app.game;

/**
 * Camera states. A variable holds one at a time, and NONE is the default.
 */
public enum CameraMode {
    /**
     * Default state
     */
    NONE,

    /**
     * While in this state, the camera is locked over an actor
     */
    LOCK_ACTOR,

    /**
     * While in this state, the camera is locked onto a point
     */
    LOCK_POINT,

    /**
     * While in this state, the camera is going to a point
     */
    MOVE_TO_POINT,

    /**
     * While in this state, the camera is tweening to a point
     */
    TWEEN_TO_POINT
}
