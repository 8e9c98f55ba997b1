/*
 * Integer resource codes for drawables, numbered drawable0 to drawable172 in declaration order.
 */
package unnamed;

/**
 * Drawable reference codes
 */
public final class DrawableIds2 {
	    /**
	     * Each drawableN equals this value plus N, in steps of one with no gaps.
	     */
	    public static final int drawable0 = 2130837504;
   
	    public static final int drawable1 = 2130837505;
   
	    public static final int drawable2 = 2130837506;
   
	    public static final int drawable3 = 2130837507;
   
	    public static final int drawable4 = 2130837508;
   
	    public static final int drawable5 = 2130837509;
   
	    public static final int drawable6 = 2130837510;
   
	    public static final int drawable7 = 2130837511;
   
	    public static final int drawable8 = 2130837512;
   
	    public static final int drawable9 = 2130837513;
   
	    public static final int drawable10 = 2130837514;
   
	    public static final int drawable11 = 2130837515;
   
	    public static final int drawable12 = 2130837516;
   
	    public static final int drawable13 = 2130837517;
   
	    public static final int drawable14 = 2130837518;
   
	    public static final int drawable15 = 2130837519;
   
	    public static final int drawable16 = 2130837520;
   
	    public static final int drawable17 = 2130837521;
   
	    public static final int drawable18 = 2130837522;
   
	    public static final int drawable19 = 2130837523;
   
	    public static final int drawable20 = 2130837524;
   
	    public static final int drawable21 = 2130837525;
   
	    public static final int drawable22 = 2130837526;
   
	    public static final int drawable23 = 2130837527;
   
	    public static final int drawable24 = 2130837528;
   
	    public static final int drawable25 = 2130837529;
   
	    public static final int drawable26 = 2130837530;
   
	    public static final int drawable27 = 2130837531;
   
	    public static final int drawable28 = 2130837532;
   
	    public static final int drawable29 = 2130837533;
   
	    public static final int drawable30 = 2130837534;
   
	    public static final int drawable31 = 2130837535;
   
	    public static final int drawable32 = 2130837536;
   
	    public static final int drawable33 = 2130837537;
   
	    public static final int drawable34 = 2130837538;
   
	    public static final int drawable35 = 2130837539;
   
	    public static final int drawable36 = 2130837540;
   
	    public static final int drawable37 = 2130837541;
   
	    public static final int drawable38 = 2130837542;
   
	    public static final int drawable39 = 2130837543;
   
	    public static final int drawable40 = 2130837544;
   
	    public static final int drawable41 = 2130837545;
   
	    public static final int drawable42 = 2130837546;
   
	    public static final int drawable43 = 2130837547;
   
	    public static final int drawable44 = 2130837548;
   
	    public static final int drawable45 = 2130837549;
   
	    public static final int drawable46 = 2130837550;
   
	    public static final int drawable47 = 2130837551;
   
	    public static final int drawable48 = 2130837552;
   
	    public static final int drawable49 = 2130837553;
   
	    public static final int drawable50 = 2130837554;
   
	    public static final int drawable51 = 2130837555;
   
	    public static final int drawable52 = 2130837556;
   
	    public static final int drawable53 = 2130837557;
   
	    public static final int drawable54 = 2130837558;
   
	    public static final int drawable55 = 2130837559;
   
	    public static final int drawable56 = 2130837560;
   
	    public static final int drawable57 = 2130837561;
   
	    public static final int drawable58 = 2130837562;
   
	    public static final int drawable59 = 2130837563;
   
	    public static final int drawable60 = 2130837564;
   
	    public static final int drawable61 = 2130837565;
   
	    public static final int drawable62 = 2130837566;
   
	    public static final int drawable63 = 2130837567;
   
	    public static final int drawable64 = 2130837568;
   
	    public static final int drawable65 = 2130837569;
   
	    public static final int drawable66 = 2130837570;
   
	    public static final int drawable67 = 2130837571;
   
	    public static final int drawable68 = 2130837572;
   
	    public static final int drawable69 = 2130837573;
   
	    public static final int drawable70 = 2130837574;
   
	    public static final int drawable71 = 2130837575;
   
	    public static final int drawable72 = 2130837576;
   
	    public static final int drawable73 = 2130837577;
   
	    public static final int drawable74 = 2130837578;
   
	    public static final int drawable75 = 2130837579;
   
	    public static final int drawable76 = 2130837580;
   
	    public static final int drawable77 = 2130837581;
   
	    public static final int drawable78 = 2130837582;
   
	    public static final int drawable79 = 2130837583;
   
	    public static final int drawable80 = 2130837584;
   
	    public static final int drawable81 = 2130837585;
   
	    public static final int drawable82 = 2130837586;
   
	    public static final int drawable83 = 2130837587;
   
	    public static final int drawable84 = 2130837588;
   
	    public static final int drawable85 = 2130837589;
   
	    public static final int drawable86 = 2130837590;
   
	    public static final int drawable87 = 2130837591;
   
	    public static final int drawable88 = 2130837592;
   
	    public static final int drawable89 = 2130837593;
   
	    public static final int drawable90 = 2130837594;
   
	    public static final int drawable91 = 2130837595;
   
	    public static final int drawable92 = 2130837596;
   
	    public static final int drawable93 = 2130837597;
   
	    public static final int drawable94 = 2130837598;
   
	    public static final int drawable95 = 2130837599;
   
	    public static final int drawable96 = 2130837600;
   
	    public static final int drawable97 = 2130837601;
   
	    public static final int drawable98 = 2130837602;
   
	    public static final int drawable99 = 2130837603;
   
	    public static final int drawable100 = 2130837604;
   
	    public static final int drawable101 = 2130837605;
   
	    public static final int drawable102 = 2130837606;
   
	    public static final int drawable103 = 2130837607;
   
	    public static final int drawable104 = 2130837608;
   
	    public static final int drawable105 = 2130837609;
   
	    public static final int drawable106 = 2130837610;
   
	    public static final int drawable107 = 2130837611;
   
	    public static final int drawable108 = 2130837612;
   
	    public static final int drawable109 = 2130837613;
   
	    public static final int drawable110 = 2130837614;
   
	    public static final int drawable111 = 2130837615;
   
	    public static final int drawable112 = 2130837616;
   
	    public static final int drawable113 = 2130837617;
   
	    public static final int drawable114 = 2130837618;
   
	    public static final int drawable115 = 2130837619;
   
	    public static final int drawable116 = 2130837620;
   
	    public static final int drawable117 = 2130837621;
   
	    public static final int drawable118 = 2130837622;
   
	    public static final int drawable119 = 2130837623;
   
	    public static final int drawable120 = 2130837624;
   
	    public static final int drawable121 = 2130837625;
   
	    public static final int drawable122 = 2130837626;
   
	    public static final int drawable123 = 2130837627;
   
	    public static final int drawable124 = 2130837628;
   
	    public static final int drawable125 = 2130837629;
   
	    public static final int drawable126 = 2130837630;
   
	    public static final int drawable127 = 2130837631;
   
	    public static final int drawable128 = 2130837632;
   
	    public static final int drawable129 = 2130837633;
   
	    public static final int drawable130 = 2130837634;
   
	    public static final int drawable131 = 2130837635;
   
	    public static final int drawable132 = 2130837636;
   
	    public static final int drawable133 = 2130837637;
   
	    public static final int drawable134 = 2130837638;
   
	    public static final int drawable135 = 2130837639;
   
	    public static final int drawable136 = 2130837640;
   
	    public static final int drawable137 = 2130837641;
   
	    public static final int drawable138 = 2130837642;
   
	    public static final int drawable139 = 2130837643;
   
	    public static final int drawable140 = 2130837644;
   
	    public static final int drawable141 = 2130837645;
   
	    public static final int drawable142 = 2130837646;
   
	    public static final int drawable143 = 2130837647;
   
	    public static final int drawable144 = 2130837648;
   
	    public static final int drawable145 = 2130837649;
   
	    public static final int drawable146 = 2130837650;
   
	    public static final int drawable147 = 2130837651;
   
	    public static final int drawable148 = 2130837652;
   
	    public static final int drawable149 = 2130837653;
   
	    public static final int drawable150 = 2130837654;
   
	    public static final int drawable151 = 2130837655;
   
	    public static final int drawable152 = 2130837656;
   
	    public static final int drawable153 = 2130837657;
   
	    public static final int drawable154 = 2130837658;
   
	    public static final int drawable155 = 2130837659;
   
	    public static final int drawable156 = 2130837660;
   
	    public static final int drawable157 = 2130837661;
   
	    public static final int drawable158 = 2130837662;
   
	    public static final int drawable159 = 2130837663;
   
	    public static final int drawable160 = 2130837664;
   
	    public static final int drawable161 = 2130837665;
   
	    public static final int drawable162 = 2130837666;
   
	    public static final int drawable163 = 2130837667;
   
	    public static final int drawable164 = 2130837668;
   
	    public static final int drawable165 = 2130837669;
   
	    public static final int drawable166 = 2130837670;
   
	    public static final int drawable167 = 2130837671;
   
	    public static final int drawable168 = 2130837672;
   
	    public static final int drawable169 = 2130837673;
   
	    public static final int drawable170 = 2130837674;
   
	    public static final int drawable171 = 2130837675;
   
	    /**
	     * This value is 172 above drawable0, which matches its index.
	     */
	    public static final int drawable172 = 2130837676;
   
}
