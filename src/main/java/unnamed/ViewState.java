package unnamed;

/**
 * Four states in declared order, with Default first; their ordinals run from 0 to 3.
 */
public enum ViewState {
	Default,
	Completed,
	Highlighted,
	Selected
}
