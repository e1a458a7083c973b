package com.dorlavia.android.util.opengl;

import android.content.Context;

/**
 * Loads the resources of the layers; the apps' layers need none, so loading ends as it starts.
 */
public class DefaultResourceLoader implements ResourceLoader {

	private final Context context;
	private final MatrixStack matrixStack;

	public DefaultResourceLoader(Context context, MatrixStack matrixStack) {
		this.context = context;
		this.matrixStack = matrixStack;
	}

	/**
	 * Nothing to load, so start, tick and finish all return at once.
	 */
	@Override
	public void start(Projection projection) {
	}

	@Override
	public void tick() {
	}

	@Override
	public void finish() {
	}
}
