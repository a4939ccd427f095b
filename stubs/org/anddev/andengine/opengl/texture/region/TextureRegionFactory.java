// Stand-in for the AndEngine (GLES1) game engine: keeps and runs the scene graph, draws nothing.
package org.anddev.andengine.opengl.texture.region;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

public class TextureRegionFactory {
	static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

	/**
	 * Reads only the image's size and loads no pixels, unlike AndEngine, which places the image in
	 * a texture.
	 */
	public static TextureRegion createFromAsset(final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, size);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing texture " + pAssetPath, e);
		}
		return new TextureRegion(size.outWidth, size.outHeight);
	}
}
