package com.zenvivel.venus.widget;

/**
 * Defines the choice behavior for a HDHorizontalScrollView.
 * 
 */
public enum ChoiceMode {

	/**
	 * Normal list that does not indicate choices.
	 */
	NONE,

	/**
	 * The list allows up to one choice.
	 */
	SINGLE,

	/**
	 * The list allows multiple choices.
	 */
	MULTIPLE
}
