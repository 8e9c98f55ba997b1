/*
 * Maps each LogLevel ordinal to a case number from 1 to 5 for switch statements; each guarded
 * assignment leaves its slot at 0 if that constant is missing.
 */
package unnamed;

class LogLevelSwitchMap {

    /**
     * The array is sized from the enum at class load, so every ordinal has a slot.
     */
    static final int[] values = new int[LogLevel.values().length];

    static {
	try {
	    values[LogLevel.Debug.ordinal()] = 1;
	} catch (NoSuchFieldError _ex) {
	}
	try {
	    values[LogLevel.Error.ordinal()] = 2;
	} catch (NoSuchFieldError _ex) {
	}
	try {
	    values[LogLevel.Warning.ordinal()] = 3;
	} catch (NoSuchFieldError _ex) {
	}
	try {
	    values[LogLevel.Information.ordinal()] = 4;
	} catch (NoSuchFieldError _ex) {
	}
	try {
	    values[LogLevel.Verbose.ordinal()] = 5;
	} catch (NoSuchFieldError _ex) {
	}
    }

}
