package ui.alignment;

/**
 * To choose the placement of elements
 */
public enum Alignment {
	/**
	 * To place the element automatically
	 */
	auto,
	/**
	 * To place the element in the middle
	 */
	center
}
