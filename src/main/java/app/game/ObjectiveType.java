package app.game;

/**
 * Each value sets what a level requires before it can end. Most of them require touching a
 * checkpoint.
 */
public enum ObjectiveType {
    /**
     * Level won't end until the ship has touched the specified checkpoint
     */
    FinalCheckpoint,

    /**
     * Level won't end until the ship has touched the specified checkpoint on time
     */
    Timer,

    /**
     * In this state, the goal of the level is to resolve an episode of the tutorial
     */
    Tutorial,

    /**
     * Level won't end until the ship has touched the specified checkpoint with rotation update disabled
     */
    NoStabilizer,

    /**
     * Level won't end until the ship has touched the specified checkpoint without dying
     */
    DoNotDie,

    /**
     * Level won't end until the ship has touched the specified checkpoint, then it will remove the checkpoint and require to reach the last one
     */
    ReachCheckpoint,

    /**
     * Level won't end until all cargo has been picked and dropped onto the end target
     */
    CarryCargo,

    GoToSpotlight
}
