// Stand-in for the OpenFeint sign-in and social service: not rebuilt; keeps who is logged in and what is posted, on this device only.
package com.openfeint.api.resource;

import com.openfeint.api.OpenFeint;

public class Score {
	public final long score;

	public Score(final long pScore) { score = pScore; }

	public void submitTo(final Leaderboard pLeaderboard) {
		if (OpenFeint.isUserLoggedIn()) pLeaderboard.scores.add(this);
	}
}
