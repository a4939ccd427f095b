// Stand-in for the OpenFeint sign-in and social service: not rebuilt; keeps who is logged in and what is posted, on this device only.
package com.openfeint.api.resource;

import java.util.ArrayList;

public class Leaderboard {
	public final String resourceID;
	public final ArrayList<Score> scores = new ArrayList<Score>();

	public Leaderboard(final String pResourceID) { resourceID = pResourceID; }
}
