package unnamed;

/**
 * Holds a single resource id as a compile-time int constant.
 */
public final class ResourceIdHolder {
	public static final int resId= 0x7f040000;
}
