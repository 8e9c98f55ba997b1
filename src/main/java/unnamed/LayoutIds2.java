/*
 * Holds 206 int constants, layoutRes0 through layoutRes205, with no methods or state. Each is a
 * compile-time constant, so its value is copied into every class that reads it, and those classes
 * must be recompiled for a change to reach them. The values rise by one from 0x7F0C0000 to
 * 0x7F0C00CD, and the number in each name equals the low 16 bits of its value.
 */
package unnamed;

/**
 * Final with only static members; no value here equals one in DimenIds, since the third byte is
 * 0x0C here and 0x07 there.
 */
public final class LayoutIds2 {
	/**
	 * First value; each later constant adds one to the one before, so layoutRes1 is 0x7F0C0001.
	 */
	public static final int layoutRes0 = 0x7F0C0000;
	public static final int layoutRes1 = 0x7F0C0001;
	public static final int layoutRes2 = 0x7F0C0002;
	public static final int layoutRes3 = 0x7F0C0003;
	public static final int layoutRes4 = 0x7F0C0004;
	public static final int layoutRes5 = 0x7F0C0005;
	public static final int layoutRes6 = 0x7F0C0006;
	public static final int layoutRes7 = 0x7F0C0007;
	public static final int layoutRes8 = 0x7F0C0008;
	public static final int layoutRes9 = 0x7F0C0009;
	/**
	 * Hex digits take over from decimal here: name 10 matches low bits 0x0A.
	 */
	public static final int layoutRes10 = 0x7F0C000A;
	public static final int layoutRes11 = 0x7F0C000B;
	public static final int layoutRes12 = 0x7F0C000C;
	public static final int layoutRes13 = 0x7F0C000D;
	public static final int layoutRes14 = 0x7F0C000E;
	public static final int layoutRes15 = 0x7F0C000F;
	/**
	 * The low byte carries from 0x0F to 0x10 as the name goes from 15 to 16. Any value checks as
	 * 0x7F0C0000 plus the name's number.
	 */
	public static final int layoutRes16 = 0x7F0C0010;
	public static final int layoutRes17 = 0x7F0C0011;
	public static final int layoutRes18 = 0x7F0C0012;
	public static final int layoutRes19 = 0x7F0C0013;
	public static final int layoutRes20 = 0x7F0C0014;
	public static final int layoutRes21 = 0x7F0C0015;
	public static final int layoutRes22 = 0x7F0C0016;
	public static final int layoutRes23 = 0x7F0C0017;
	public static final int layoutRes24 = 0x7F0C0018;
	public static final int layoutRes25 = 0x7F0C0019;
	public static final int layoutRes26 = 0x7F0C001A;
	public static final int layoutRes27 = 0x7F0C001B;
	public static final int layoutRes28 = 0x7F0C001C;
	public static final int layoutRes29 = 0x7F0C001D;
	public static final int layoutRes30 = 0x7F0C001E;
	public static final int layoutRes31 = 0x7F0C001F;
	/**
	 * Worked check: 0x7F0C0000 + 32 = 0x7F0C0020.
	 */
	public static final int layoutRes32 = 0x7F0C0020;
	public static final int layoutRes33 = 0x7F0C0021;
	public static final int layoutRes34 = 0x7F0C0022;
	public static final int layoutRes35 = 0x7F0C0023;
	public static final int layoutRes36 = 0x7F0C0024;
	public static final int layoutRes37 = 0x7F0C0025;
	public static final int layoutRes38 = 0x7F0C0026;
	public static final int layoutRes39 = 0x7F0C0027;
	public static final int layoutRes40 = 0x7F0C0028;
	public static final int layoutRes41 = 0x7F0C0029;
	public static final int layoutRes42 = 0x7F0C002A;
	public static final int layoutRes43 = 0x7F0C002B;
	public static final int layoutRes44 = 0x7F0C002C;
	public static final int layoutRes45 = 0x7F0C002D;
	public static final int layoutRes46 = 0x7F0C002E;
	public static final int layoutRes47 = 0x7F0C002F;
	/**
	 * Being constant expressions with distinct values, these can all serve as case labels in one
	 * switch.
	 */
	public static final int layoutRes48 = 0x7F0C0030;
	public static final int layoutRes49 = 0x7F0C0031;
	public static final int layoutRes50 = 0x7F0C0032;
	public static final int layoutRes51 = 0x7F0C0033;
	public static final int layoutRes52 = 0x7F0C0034;
	public static final int layoutRes53 = 0x7F0C0035;
	public static final int layoutRes54 = 0x7F0C0036;
	public static final int layoutRes55 = 0x7F0C0037;
	public static final int layoutRes56 = 0x7F0C0038;
	public static final int layoutRes57 = 0x7F0C0039;
	public static final int layoutRes58 = 0x7F0C003A;
	public static final int layoutRes59 = 0x7F0C003B;
	public static final int layoutRes60 = 0x7F0C003C;
	public static final int layoutRes61 = 0x7F0C003D;
	public static final int layoutRes62 = 0x7F0C003E;
	public static final int layoutRes63 = 0x7F0C003F;
	/**
	 * Worked check: 64 is 0x40, giving 0x7F0C0040.
	 */
	public static final int layoutRes64 = 0x7F0C0040;
	public static final int layoutRes65 = 0x7F0C0041;
	public static final int layoutRes66 = 0x7F0C0042;
	public static final int layoutRes67 = 0x7F0C0043;
	public static final int layoutRes68 = 0x7F0C0044;
	public static final int layoutRes69 = 0x7F0C0045;
	public static final int layoutRes70 = 0x7F0C0046;
	public static final int layoutRes71 = 0x7F0C0047;
	public static final int layoutRes72 = 0x7F0C0048;
	public static final int layoutRes73 = 0x7F0C0049;
	public static final int layoutRes74 = 0x7F0C004A;
	public static final int layoutRes75 = 0x7F0C004B;
	public static final int layoutRes76 = 0x7F0C004C;
	public static final int layoutRes77 = 0x7F0C004D;
	public static final int layoutRes78 = 0x7F0C004E;
	public static final int layoutRes79 = 0x7F0C004F;
	public static final int layoutRes80 = 0x7F0C0050;
	public static final int layoutRes81 = 0x7F0C0051;
	public static final int layoutRes82 = 0x7F0C0052;
	public static final int layoutRes83 = 0x7F0C0053;
	public static final int layoutRes84 = 0x7F0C0054;
	public static final int layoutRes85 = 0x7F0C0055;
	public static final int layoutRes86 = 0x7F0C0056;
	public static final int layoutRes87 = 0x7F0C0057;
	public static final int layoutRes88 = 0x7F0C0058;
	public static final int layoutRes89 = 0x7F0C0059;
	public static final int layoutRes90 = 0x7F0C005A;
	public static final int layoutRes91 = 0x7F0C005B;
	public static final int layoutRes92 = 0x7F0C005C;
	public static final int layoutRes93 = 0x7F0C005D;
	public static final int layoutRes94 = 0x7F0C005E;
	public static final int layoutRes95 = 0x7F0C005F;
	public static final int layoutRes96 = 0x7F0C0060;
	public static final int layoutRes97 = 0x7F0C0061;
	public static final int layoutRes98 = 0x7F0C0062;
	public static final int layoutRes99 = 0x7F0C0063;
	/**
	 * 100 in hex is 0x64, matching the low bits of 0x7F0C0064.
	 */
	public static final int layoutRes100 = 0x7F0C0064;
	public static final int layoutRes101 = 0x7F0C0065;
	public static final int layoutRes102 = 0x7F0C0066;
	public static final int layoutRes103 = 0x7F0C0067;
	public static final int layoutRes104 = 0x7F0C0068;
	public static final int layoutRes105 = 0x7F0C0069;
	public static final int layoutRes106 = 0x7F0C006A;
	public static final int layoutRes107 = 0x7F0C006B;
	public static final int layoutRes108 = 0x7F0C006C;
	public static final int layoutRes109 = 0x7F0C006D;
	public static final int layoutRes110 = 0x7F0C006E;
	public static final int layoutRes111 = 0x7F0C006F;
	public static final int layoutRes112 = 0x7F0C0070;
	public static final int layoutRes113 = 0x7F0C0071;
	public static final int layoutRes114 = 0x7F0C0072;
	public static final int layoutRes115 = 0x7F0C0073;
	public static final int layoutRes116 = 0x7F0C0074;
	public static final int layoutRes117 = 0x7F0C0075;
	public static final int layoutRes118 = 0x7F0C0076;
	public static final int layoutRes119 = 0x7F0C0077;
	public static final int layoutRes120 = 0x7F0C0078;
	public static final int layoutRes121 = 0x7F0C0079;
	public static final int layoutRes122 = 0x7F0C007A;
	public static final int layoutRes123 = 0x7F0C007B;
	public static final int layoutRes124 = 0x7F0C007C;
	public static final int layoutRes125 = 0x7F0C007D;
	public static final int layoutRes126 = 0x7F0C007E;
	public static final int layoutRes127 = 0x7F0C007F;
	/**
	 * 128 is 0x80, the first low byte with its top bit set. The int stays positive because its
	 * sign comes from the top byte 0x7F.
	 */
	public static final int layoutRes128 = 0x7F0C0080;
	public static final int layoutRes129 = 0x7F0C0081;
	public static final int layoutRes130 = 0x7F0C0082;
	public static final int layoutRes131 = 0x7F0C0083;
	public static final int layoutRes132 = 0x7F0C0084;
	public static final int layoutRes133 = 0x7F0C0085;
	public static final int layoutRes134 = 0x7F0C0086;
	public static final int layoutRes135 = 0x7F0C0087;
	public static final int layoutRes136 = 0x7F0C0088;
	public static final int layoutRes137 = 0x7F0C0089;
	public static final int layoutRes138 = 0x7F0C008A;
	public static final int layoutRes139 = 0x7F0C008B;
	public static final int layoutRes140 = 0x7F0C008C;
	public static final int layoutRes141 = 0x7F0C008D;
	public static final int layoutRes142 = 0x7F0C008E;
	public static final int layoutRes143 = 0x7F0C008F;
	public static final int layoutRes144 = 0x7F0C0090;
	public static final int layoutRes145 = 0x7F0C0091;
	public static final int layoutRes146 = 0x7F0C0092;
	public static final int layoutRes147 = 0x7F0C0093;
	public static final int layoutRes148 = 0x7F0C0094;
	public static final int layoutRes149 = 0x7F0C0095;
	public static final int layoutRes150 = 0x7F0C0096;
	public static final int layoutRes151 = 0x7F0C0097;
	public static final int layoutRes152 = 0x7F0C0098;
	public static final int layoutRes153 = 0x7F0C0099;
	public static final int layoutRes154 = 0x7F0C009A;
	public static final int layoutRes155 = 0x7F0C009B;
	public static final int layoutRes156 = 0x7F0C009C;
	public static final int layoutRes157 = 0x7F0C009D;
	public static final int layoutRes158 = 0x7F0C009E;
	public static final int layoutRes159 = 0x7F0C009F;
	/**
	 * 160 is 0xA0; DimenIds ends at this same low value, but its third byte differs.
	 */
	public static final int layoutRes160 = 0x7F0C00A0;
	public static final int layoutRes161 = 0x7F0C00A1;
	public static final int layoutRes162 = 0x7F0C00A2;
	public static final int layoutRes163 = 0x7F0C00A3;
	public static final int layoutRes164 = 0x7F0C00A4;
	public static final int layoutRes165 = 0x7F0C00A5;
	public static final int layoutRes166 = 0x7F0C00A6;
	public static final int layoutRes167 = 0x7F0C00A7;
	public static final int layoutRes168 = 0x7F0C00A8;
	public static final int layoutRes169 = 0x7F0C00A9;
	public static final int layoutRes170 = 0x7F0C00AA;
	public static final int layoutRes171 = 0x7F0C00AB;
	public static final int layoutRes172 = 0x7F0C00AC;
	public static final int layoutRes173 = 0x7F0C00AD;
	public static final int layoutRes174 = 0x7F0C00AE;
	public static final int layoutRes175 = 0x7F0C00AF;
	public static final int layoutRes176 = 0x7F0C00B0;
	public static final int layoutRes177 = 0x7F0C00B1;
	public static final int layoutRes178 = 0x7F0C00B2;
	public static final int layoutRes179 = 0x7F0C00B3;
	public static final int layoutRes180 = 0x7F0C00B4;
	public static final int layoutRes181 = 0x7F0C00B5;
	public static final int layoutRes182 = 0x7F0C00B6;
	public static final int layoutRes183 = 0x7F0C00B7;
	public static final int layoutRes184 = 0x7F0C00B8;
	public static final int layoutRes185 = 0x7F0C00B9;
	public static final int layoutRes186 = 0x7F0C00BA;
	public static final int layoutRes187 = 0x7F0C00BB;
	public static final int layoutRes188 = 0x7F0C00BC;
	public static final int layoutRes189 = 0x7F0C00BD;
	public static final int layoutRes190 = 0x7F0C00BE;
	public static final int layoutRes191 = 0x7F0C00BF;
	/**
	 * Worked check: 192 is 0xC0, so 0x7F0C0000 + 192 gives 0x7F0C00C0.
	 */
	public static final int layoutRes192 = 0x7F0C00C0;
	public static final int layoutRes193 = 0x7F0C00C1;
	public static final int layoutRes194 = 0x7F0C00C2;
	public static final int layoutRes195 = 0x7F0C00C3;
	public static final int layoutRes196 = 0x7F0C00C4;
	public static final int layoutRes197 = 0x7F0C00C5;
	public static final int layoutRes198 = 0x7F0C00C6;
	public static final int layoutRes199 = 0x7F0C00C7;
	public static final int layoutRes200 = 0x7F0C00C8;
	public static final int layoutRes201 = 0x7F0C00C9;
	public static final int layoutRes202 = 0x7F0C00CA;
	public static final int layoutRes203 = 0x7F0C00CB;
	public static final int layoutRes204 = 0x7F0C00CC;
	/**
	 * Last and largest constant: 205 is 0xCD, so the 206 values cover 0x7F0C0000 to 0x7F0C00CD
	 * with no gap or repeat.
	 */
	public static final int layoutRes205 = 0x7F0C00CD;
}
