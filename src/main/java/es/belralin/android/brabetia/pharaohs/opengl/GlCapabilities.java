/*
 * Decides once per process whether the device can run the OpenGL ES 2 renderer, and records the
 * color, depth and stencil bit sizes of the EGL config it would use. The first isSupported call
 * requires three things: the native library, a reqGlEsVersion of at least 0x20000, and an EGL
 * config with at least 8 depth bits and 1 stencil bit. Later calls return the cached answer
 * without using the Context.
 */
package es.belralin.android.brabetia.pharaohs.opengl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class GlCapabilities {

	/**
	 * Six one-element arrays hold the red, green, blue, alpha, depth and stencil sizes, each
	 * shaped as the value out-parameter of eglGetConfigAttrib. They stay 0 when no config matches.
	 */
	public static int[][] configBits = new int[][] {
		new int[] { 0 }, new int[] { 0 }, new int[] { 0 },
		new int[] { 0 }, new int[] { 0 }, new int[] { 0 }
	};
	
	/**
	 * Cached result; initialized makes the probe run only once.
	 */
	private static boolean supported, initialized;
	
	public static boolean isSupported(Context context) {
		if (!initialized) {
			ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			ConfigurationInfo ci = am.getDeviceConfigurationInfo();
			
			// check if library failed to load
			supported = Glyphs.foundLibrary();
			
			// check if configuration supports gl es version 2 (0x20000)
			supported = supported && ci.reqGlEsVersion >= 0x20000;
			if (supported) {
				EGL10 egl = (EGL10)EGLContext.getEGL();
				
			    EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		        egl.eglInitialize(display, new int[] {0, 0});
			        
			        int[] configSpec = new int[] {
				          EGL10.EGL_DEPTH_SIZE, 8,
				          EGL10.EGL_STENCIL_SIZE, 1,
				          EGL10.EGL_NONE
				      };
			        EGLConfig[] configs = new EGLConfig[1];
			        int[] tmp = new int[1];
			        egl.eglChooseConfig(display, configSpec, configs, 1, tmp);
			        if (tmp[0] == 0) {
			        	supported = false;
			        } else {	        
			        	egl.eglGetConfigAttrib(display, configs[0], EGL10.EGL_RED_SIZE, configBits[0]);
			        	egl.eglGetConfigAttrib(display, configs[0], EGL10.EGL_GREEN_SIZE, configBits[1]);
			        	egl.eglGetConfigAttrib(display, configs[0], EGL10.EGL_BLUE_SIZE, configBits[2]);
			        	egl.eglGetConfigAttrib(display, configs[0], EGL10.EGL_ALPHA_SIZE, configBits[3]);
			        	egl.eglGetConfigAttrib(display, configs[0], EGL10.EGL_DEPTH_SIZE, configBits[4]);
			        	egl.eglGetConfigAttrib(display, configs[0], EGL10.EGL_STENCIL_SIZE, configBits[5]);
			        }
			}
			initialized = true;
		}
		return supported;
	}
	

}
