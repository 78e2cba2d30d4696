package app.game;

/**
 * Identifies list of render operations that can be performed
 */
public enum RenderStage {

    /**
     * After Background Rendered
     */
    AFTER_BACKGROUND,

    /**
     * After Stage Rendered
     */
    AFTER_STAGE,

    /**
     * After Shading
     */
    AFTER_SHADING,

    /**
     * Before_UI
     */
    BEFORE_UI_GAMEBATCH,

    /**
     * Before UI; the counterpart of BEFORE_UI_GAMEBATCH.
     */
    BEFORE_UI_UIBATCH
}
