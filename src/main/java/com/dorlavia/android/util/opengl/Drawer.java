package com.dorlavia.android.util.opengl;

/**
 * Draws the layers of a frame with one blend state and the renderer's matrices.
 */
public class Drawer {

	private final MatrixStack matrixStack;
	private BlendState blendState;

	public Drawer(MatrixStack matrixStack) {
		this.matrixStack = matrixStack;
	}

	public void begin(BlendState blendState) {
		this.blendState = blendState;
		blendState.enable();
	}

	/**
	 * Pairs with begin; the state is cleared, so each frame must begin again.
	 */
	public void end() {
		blendState.disable();
		blendState = null;
	}
}
