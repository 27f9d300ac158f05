/*
 * Stand-in for the maker's unpublished utility library (com.fenvarix.utilslib): the listener that
 * Utils.generateIosDialog's buttons call.
 */
package com.fenvarix.utilslib.interfaces;

public interface CustomDialogButtonClicksListener {
	void positiveButtonClick();

	void negativeButtonClick();
}
