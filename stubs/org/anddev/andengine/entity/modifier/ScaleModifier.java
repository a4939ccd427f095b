// Stand-in for the AndEngine (GLES1) game engine: keeps and runs the scene graph, draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

public class ScaleModifier extends SingleValueSpanEntityModifier {
	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, pFromScale, pToScale);
	}

	protected ScaleModifier(final ScaleModifier pModifier) {
		super(pModifier);
	}

	@Override
	public ScaleModifier clone() { return new ScaleModifier(this); }

	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pScale) { ((Entity) pEntity).setScale(pScale); }

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pScale) { ((Entity) pEntity).setScale(pScale); }
}
