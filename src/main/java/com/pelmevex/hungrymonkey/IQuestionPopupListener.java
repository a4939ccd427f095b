/*
 * Receives the chosen item after the QuestionPopup has hidden itself.
 */
package com.pelmevex.hungrymonkey;

public interface IQuestionPopupListener {
	void onPopupFinished(MyTextMenuItem pMenuItem);
}
