package com.dorlavia.android.util.opengl;

/**
 * What is drawn over the scene, laid out again when the surface changes size and updated each
 * frame. Nothing is placed over the scene in these apps.
 */
public class Overlay {

	/**
	 * Both do nothing, so calling them each frame costs no work.
	 */
	public void layout() {
	}

	public void update() {
	}
}
