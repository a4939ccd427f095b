// Stand-in for the ad banner service: not rebuilt; an empty view that never loads an ad.
package ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(final Context pContext) { super(pContext); }

	public boolean isLoaded() { return false; }
}
