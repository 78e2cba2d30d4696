/*
 * Picks an EGL surface configuration for an Android GLSurfaceView from requested colour, depth,
 * stencil and multisample settings. chooseConfig asks EGL for every config matching a fixed
 * minimum spec, then chooseBest scans them for the first exact RGBA match with multisampling, the
 * first exact RGBA match, and the first RGB565 config without alpha, each also meeting the depth
 * and stencil minimums. It returns these in that order of preference, or null if none qualify.
 */
package graphics.config;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class RgbaConfigChooser implements GLSurfaceView.EGLConfigChooser {

    /**
     * Minimum sample count; 0 means no antialiasing is requested, and the scan may then stop at
     * the first exact RGBA match.
     */
    protected int minSamples;
    protected int redSize;
    protected int greenSize;
    protected int blueSize;
    protected int alphaSize;

    protected int depthSize;

    protected int stencilSize;

    /**
     * One-element output buffer reused by every getAttrib query.
     */
    private int[] scratch = new int[1];
    
    
    /**
     * Attribute list passed to eglChooseConfig, built from fixed minimums independent of the
     * constructor arguments; the requested sizes are compared only in chooseBest.
     */
    protected final int[] configSpec;
    
    public RgbaConfigChooser(int r, int g, int b, int a, int depth, int stencil, int msaaSamples){
    	 redSize = r;
         greenSize = g;
         blueSize = b;
         alphaSize = a;
         depthSize = depth;
         stencilSize = stencil;
         minSamples = msaaSamples;
         
         configSpec = new int[]{
                 EGL10.EGL_RED_SIZE, 4,
                 EGL10.EGL_GREEN_SIZE, 4,
                 EGL10.EGL_BLUE_SIZE, 4,
                 EGL10.EGL_RENDERABLE_TYPE, 4,
                 EGL10.EGL_NONE
         };
    }
    
    
    
    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {

        int[] num_config = new int[1];
        // A null array with size 0 makes EGL only report how many configs match, so the array can
        // be sized before the second call fills it.
        egl.eglChooseConfig(display, configSpec, null, 0, num_config);

        int numConfigs = num_config[0];

        // Throws when the display offers no config meeting configSpec, instead of returning null.
        if (numConfigs <= 0) {
            throw new IllegalArgumentException(
                    "No configs match configSpec");
        }

        EGLConfig[] configs = new EGLConfig[numConfigs];
        egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);
        return chooseBest(egl, display, configs);
    }

    /**
     * Returns the value read into scratch, or defaultValue when eglGetConfigAttrib reports
     * failure.
     */
    private int getAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue){
           if (egl.eglGetConfigAttrib(display, config, attribute, scratch)){
                   return scratch[0];  
           } 
           return defaultValue;
    }
    
    public EGLConfig chooseBest(EGL10 egl, EGLDisplay display,
            EGLConfig[] configs) {
            EGLConfig bestConfig = null;
            EGLConfig ideal = null;
            EGLConfig noAA =  null;
            EGLConfig msaaConfig = null;
    
            for (EGLConfig config : configs) {
                    int d = getAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                    int s = getAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);

                    // Depth and stencil are minimums, so configs with larger buffers still
                    // qualify, while the colour sizes below must match exactly.
                    if ((d >= depthSize) && (s >= stencilSize)) {
                            int r = getAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                            int g = getAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                            int b = getAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                            int a = getAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                            if ((noAA == null) && (r == 5) && (g == 6) && (b == 5) && (a == 0)) {
                            	//fallback config matching rgb565
                            	noAA = config;
                            }
                            if ((ideal==null) && (r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)) {
                            	//exact rgba match, stop searching unless multisampling was requested
                                    ideal = config;
                                    // Example: requesting 8,8,8,8 with minSamples 0 stops at the
                                    // first qualifying RGBA8888 config, and an earlier RGB565
                                    // match is kept only as the fallback.
                                    if (minSamples == 0){
                                    	break;
                                    }
                            }
                            int sampleBuf = getAttrib(egl, display, config, EGL10.EGL_SAMPLE_BUFFERS, 0);
                            int curSamples = getAttrib(egl, display, config, EGL10.EGL_SAMPLES, 0);
                            
                            // Only the first multisampled config is kept, and only if its RGBA
                            // sizes match exactly; a config failing this test is checked for
                            // coverage sampling instead.
                            if ((msaaConfig == null) && (sampleBuf == 1) && (curSamples >= minSamples)) {
                            	//FSAA anti aliasing request
                                if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)){
                                		msaaConfig = config;
                                }
                            } else {
	                            //CSAA NVIDIA specific anti aliasing request
	                            int csaaSamples = getAttrib(egl, display, config, 12513, 0); // EGL_COVERAGE_SAMPLES_NV
	                            int curCoverageSamples= getAttrib(egl, display, config, 12512, 0); // EGL_COVERAGE_BUFFERS_NV
	                            if ((msaaConfig == null) && (curCoverageSamples == 1) && (csaaSamples >= minSamples)) {
	                                if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)){
	                                	msaaConfig = config;
	                                }
	                            }
                            }
                                    
                            
                            
                    }
            }
            //check supported config types and return whatever is available
            bestConfig = msaaConfig;
            // Used when multisampling was not requested or no matching multisampled config was
            // found.
            if (bestConfig==null){
            	bestConfig = ideal;
            }
            if (bestConfig == null){
            	bestConfig = noAA;
            }
                  
            return bestConfig;
    }
}
