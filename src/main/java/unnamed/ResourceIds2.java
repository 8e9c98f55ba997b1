/*
 * Integer resource ids numbered consecutively from 0x7f030000, one per field: 26 fields named with
 * lower-case letters, then 17 named with upper-case letters. Being static final ints, the values
 * are inlined into callers at compile time, so callers must be recompiled when a value changes.
 */
package unnamed;

public final class ResourceIds2 {
	/**
	 * Each following field adds one to the previous value, so resIdZ, the 26th, is 0x7f030019.
	 */
	public static final int resIdA = 0x7f030000;
	public static final int resIdB = 0x7f030001;
	public static final int resIdC = 0x7f030002;
	public static final int resIdD = 0x7f030003;
	public static final int resIdE = 0x7f030004;
	public static final int resIdF = 0x7f030005;
	public static final int resIdG = 0x7f030006;
	public static final int resIdH = 0x7f030007;
	public static final int resIdI = 0x7f030008;
	public static final int resIdJ = 0x7f030009;
	public static final int resIdK = 0x7f03000a;
	public static final int resIdL = 0x7f03000b;
	public static final int resIdM = 0x7f03000c;
	public static final int resIdN = 0x7f03000d;
	public static final int resIdO = 0x7f03000e;
	public static final int resIdP = 0x7f03000f;
	public static final int resIdQ = 0x7f030010;
	public static final int resIdR = 0x7f030011;
	public static final int resIdS = 0x7f030012;
	public static final int resIdT = 0x7f030013;
	public static final int resIdU = 0x7f030014;
	public static final int resIdV = 0x7f030015;
	public static final int resIdW = 0x7f030016;
	public static final int resIdX = 0x7f030017;
	public static final int resIdY = 0x7f030018;
	public static final int resIdZ = 0x7f030019;
	/**
	 * The numbering continues without a gap: resIdZ is at offset 0x19 and resIdUpperA at 0x1a,
	 * which is 26.
	 */
	public static final int resIdUpperA = 0x7f03001a;
	public static final int resIdUpperB = 0x7f03001b;
	public static final int resIdUpperC = 0x7f03001c;
	public static final int resIdUpperD = 0x7f03001d;
	public static final int resIdUpperE = 0x7f03001e;
	public static final int resIdUpperF = 0x7f03001f;
	public static final int resIdUpperG = 0x7f030020;
	public static final int resIdUpperH = 0x7f030021;
	public static final int resIdUpperI = 0x7f030022;
	public static final int resIdUpperJ = 0x7f030023;
	public static final int resIdUpperK = 0x7f030024;
	public static final int resIdUpperL = 0x7f030025;
	public static final int resIdUpperM = 0x7f030026;
	public static final int resIdUpperN = 0x7f030027;
	public static final int resIdUpperO = 0x7f030028;
	public static final int resIdUpperP = 0x7f030029;
	/**
	 * Last of the 43 ids; its offset 0x2a is 42 above the first.
	 */
	public static final int resIdUpperQ = 0x7f03002a;	
}
