/*
 * Holds 161 int constants, dimenRes0 through dimenRes160, with no methods or state. Each is a
 * compile-time constant, so the compiler copies its value into every class that reads it. A
 * changed value only reaches those classes once they are recompiled too. The values rise by one
 * from 0x7F070000 to 0x7F0700A0, and the number in each name equals the low 16 bits of its value.
 */
package unnamed;

/**
 * Final, so no subclass can add to or shadow these constants; every member is static and is read
 * without an instance.
 */
public final class DimenIds {
	/**
	 * First value; each later constant adds one to the one before, so dimenRes1 is 0x7F070001.
	 */
	public static final int dimenRes0 = 0x7F070000;
	public static final int dimenRes1 = 0x7F070001;
	public static final int dimenRes2 = 0x7F070002;
	public static final int dimenRes3 = 0x7F070003;
	public static final int dimenRes4 = 0x7F070004;
	public static final int dimenRes5 = 0x7F070005;
	public static final int dimenRes6 = 0x7F070006;
	public static final int dimenRes7 = 0x7F070007;
	public static final int dimenRes8 = 0x7F070008;
	public static final int dimenRes9 = 0x7F070009;
	/**
	 * Hex digits take over from decimal here: name 10 matches low bits 0x0A, and 15 will match
	 * 0x0F.
	 */
	public static final int dimenRes10 = 0x7F07000A;
	public static final int dimenRes11 = 0x7F07000B;
	public static final int dimenRes12 = 0x7F07000C;
	public static final int dimenRes13 = 0x7F07000D;
	public static final int dimenRes14 = 0x7F07000E;
	public static final int dimenRes15 = 0x7F07000F;
	/**
	 * The low byte carries from 0x0F to 0x10 while the name goes from 15 to 16. Any value can be
	 * checked as 0x7F070000 plus the name's number.
	 */
	public static final int dimenRes16 = 0x7F070010;
	public static final int dimenRes17 = 0x7F070011;
	public static final int dimenRes18 = 0x7F070012;
	public static final int dimenRes19 = 0x7F070013;
	public static final int dimenRes20 = 0x7F070014;
	public static final int dimenRes21 = 0x7F070015;
	public static final int dimenRes22 = 0x7F070016;
	public static final int dimenRes23 = 0x7F070017;
	public static final int dimenRes24 = 0x7F070018;
	public static final int dimenRes25 = 0x7F070019;
	public static final int dimenRes26 = 0x7F07001A;
	public static final int dimenRes27 = 0x7F07001B;
	public static final int dimenRes28 = 0x7F07001C;
	public static final int dimenRes29 = 0x7F07001D;
	public static final int dimenRes30 = 0x7F07001E;
	public static final int dimenRes31 = 0x7F07001F;
	/**
	 * Worked check: 0x7F070000 + 32 = 0x7F070020.
	 */
	public static final int dimenRes32 = 0x7F070020;
	public static final int dimenRes33 = 0x7F070021;
	public static final int dimenRes34 = 0x7F070022;
	public static final int dimenRes35 = 0x7F070023;
	public static final int dimenRes36 = 0x7F070024;
	public static final int dimenRes37 = 0x7F070025;
	public static final int dimenRes38 = 0x7F070026;
	public static final int dimenRes39 = 0x7F070027;
	public static final int dimenRes40 = 0x7F070028;
	public static final int dimenRes41 = 0x7F070029;
	public static final int dimenRes42 = 0x7F07002A;
	public static final int dimenRes43 = 0x7F07002B;
	public static final int dimenRes44 = 0x7F07002C;
	public static final int dimenRes45 = 0x7F07002D;
	public static final int dimenRes46 = 0x7F07002E;
	public static final int dimenRes47 = 0x7F07002F;
	/**
	 * Being constant expressions with distinct values, any of these can serve as case labels in
	 * one switch.
	 */
	public static final int dimenRes48 = 0x7F070030;
	public static final int dimenRes49 = 0x7F070031;
	public static final int dimenRes50 = 0x7F070032;
	public static final int dimenRes51 = 0x7F070033;
	public static final int dimenRes52 = 0x7F070034;
	public static final int dimenRes53 = 0x7F070035;
	public static final int dimenRes54 = 0x7F070036;
	public static final int dimenRes55 = 0x7F070037;
	public static final int dimenRes56 = 0x7F070038;
	public static final int dimenRes57 = 0x7F070039;
	public static final int dimenRes58 = 0x7F07003A;
	public static final int dimenRes59 = 0x7F07003B;
	public static final int dimenRes60 = 0x7F07003C;
	public static final int dimenRes61 = 0x7F07003D;
	public static final int dimenRes62 = 0x7F07003E;
	public static final int dimenRes63 = 0x7F07003F;
	/**
	 * Worked check: 64 is 0x40, so 0x7F070000 + 64 gives 0x7F070040.
	 */
	public static final int dimenRes64 = 0x7F070040;
	public static final int dimenRes65 = 0x7F070041;
	public static final int dimenRes66 = 0x7F070042;
	public static final int dimenRes67 = 0x7F070043;
	public static final int dimenRes68 = 0x7F070044;
	public static final int dimenRes69 = 0x7F070045;
	public static final int dimenRes70 = 0x7F070046;
	public static final int dimenRes71 = 0x7F070047;
	public static final int dimenRes72 = 0x7F070048;
	public static final int dimenRes73 = 0x7F070049;
	public static final int dimenRes74 = 0x7F07004A;
	public static final int dimenRes75 = 0x7F07004B;
	public static final int dimenRes76 = 0x7F07004C;
	public static final int dimenRes77 = 0x7F07004D;
	public static final int dimenRes78 = 0x7F07004E;
	public static final int dimenRes79 = 0x7F07004F;
	public static final int dimenRes80 = 0x7F070050;
	public static final int dimenRes81 = 0x7F070051;
	public static final int dimenRes82 = 0x7F070052;
	public static final int dimenRes83 = 0x7F070053;
	public static final int dimenRes84 = 0x7F070054;
	public static final int dimenRes85 = 0x7F070055;
	public static final int dimenRes86 = 0x7F070056;
	public static final int dimenRes87 = 0x7F070057;
	public static final int dimenRes88 = 0x7F070058;
	public static final int dimenRes89 = 0x7F070059;
	public static final int dimenRes90 = 0x7F07005A;
	public static final int dimenRes91 = 0x7F07005B;
	public static final int dimenRes92 = 0x7F07005C;
	public static final int dimenRes93 = 0x7F07005D;
	public static final int dimenRes94 = 0x7F07005E;
	public static final int dimenRes95 = 0x7F07005F;
	public static final int dimenRes96 = 0x7F070060;
	public static final int dimenRes97 = 0x7F070061;
	public static final int dimenRes98 = 0x7F070062;
	public static final int dimenRes99 = 0x7F070063;
	/**
	 * 100 in hex is 0x64, matching the low bits of 0x7F070064.
	 */
	public static final int dimenRes100 = 0x7F070064;
	public static final int dimenRes101 = 0x7F070065;
	public static final int dimenRes102 = 0x7F070066;
	public static final int dimenRes103 = 0x7F070067;
	public static final int dimenRes104 = 0x7F070068;
	public static final int dimenRes105 = 0x7F070069;
	public static final int dimenRes106 = 0x7F07006A;
	public static final int dimenRes107 = 0x7F07006B;
	public static final int dimenRes108 = 0x7F07006C;
	public static final int dimenRes109 = 0x7F07006D;
	public static final int dimenRes110 = 0x7F07006E;
	public static final int dimenRes111 = 0x7F07006F;
	public static final int dimenRes112 = 0x7F070070;
	public static final int dimenRes113 = 0x7F070071;
	public static final int dimenRes114 = 0x7F070072;
	public static final int dimenRes115 = 0x7F070073;
	public static final int dimenRes116 = 0x7F070074;
	public static final int dimenRes117 = 0x7F070075;
	public static final int dimenRes118 = 0x7F070076;
	public static final int dimenRes119 = 0x7F070077;
	public static final int dimenRes120 = 0x7F070078;
	public static final int dimenRes121 = 0x7F070079;
	public static final int dimenRes122 = 0x7F07007A;
	public static final int dimenRes123 = 0x7F07007B;
	public static final int dimenRes124 = 0x7F07007C;
	public static final int dimenRes125 = 0x7F07007D;
	public static final int dimenRes126 = 0x7F07007E;
	public static final int dimenRes127 = 0x7F07007F;
	/**
	 * 128 is 0x80, the first low byte with its top bit set. The int stays positive because the
	 * sign comes from the top byte 0x7F.
	 */
	public static final int dimenRes128 = 0x7F070080;
	public static final int dimenRes129 = 0x7F070081;
	public static final int dimenRes130 = 0x7F070082;
	public static final int dimenRes131 = 0x7F070083;
	public static final int dimenRes132 = 0x7F070084;
	public static final int dimenRes133 = 0x7F070085;
	public static final int dimenRes134 = 0x7F070086;
	public static final int dimenRes135 = 0x7F070087;
	public static final int dimenRes136 = 0x7F070088;
	public static final int dimenRes137 = 0x7F070089;
	public static final int dimenRes138 = 0x7F07008A;
	public static final int dimenRes139 = 0x7F07008B;
	public static final int dimenRes140 = 0x7F07008C;
	public static final int dimenRes141 = 0x7F07008D;
	public static final int dimenRes142 = 0x7F07008E;
	public static final int dimenRes143 = 0x7F07008F;
	public static final int dimenRes144 = 0x7F070090;
	public static final int dimenRes145 = 0x7F070091;
	public static final int dimenRes146 = 0x7F070092;
	public static final int dimenRes147 = 0x7F070093;
	public static final int dimenRes148 = 0x7F070094;
	public static final int dimenRes149 = 0x7F070095;
	public static final int dimenRes150 = 0x7F070096;
	public static final int dimenRes151 = 0x7F070097;
	public static final int dimenRes152 = 0x7F070098;
	public static final int dimenRes153 = 0x7F070099;
	public static final int dimenRes154 = 0x7F07009A;
	public static final int dimenRes155 = 0x7F07009B;
	public static final int dimenRes156 = 0x7F07009C;
	public static final int dimenRes157 = 0x7F07009D;
	public static final int dimenRes158 = 0x7F07009E;
	public static final int dimenRes159 = 0x7F07009F;
	/**
	 * Last and largest constant: 160 is 0xA0, so the 161 values cover 0x7F070000 to 0x7F0700A0
	 * with no gap or repeat.
	 */
	public static final int dimenRes160 = 0x7F0700A0;
}
