/*
 * Holds Android resource ids as int constants, with one nested class per kind of resource, so
 * other code can pass them to platform lookups such as inflating a layout or reading a color.
 * Styleable alone has two shapes: int arrays that list attribute ids, and plain ints that are
 * positions into such arrays. No code ties one constant to another. Links such as an Attr value
 * showing up again inside a Styleable array hold only because the numbers are equal, so a value
 * edited on one side only no longer matches the other.
 */
package com.android.support.debug;

/**
 * Every plain int field here is static final with a constant initializer, so the compiler inlines
 * it into the code that uses it. Changing a value therefore needs those callers recompiled as
 * well.
 */
public final class ResourceIds {

  /**
   * Arrays and index constants are declared mixed together, and no field names its array. An index
   * fits an array only if it is below that array's length. For example, STYLEABLE_12 = 18 fits
   * STYLEABLE_71, with 19 entries, and no other array here.
   */
  public static final class Styleable {

    /**
     * Holds five consecutive attribute ids, 2130771968 to 2130771972. The same values appear in
     * Attr as ATTR_47, ATTR_43, ATTR_58, ATTR_33 and ATTR_49, so position 0 here holds ATTR_47's
     * id.
     */
    public static final int[] STYLEABLE_67 = new int[] {
        2130771968, 2130771969, 2130771970, 2130771971, 2130771972
    };
    /**
     * STYLEABLE_1 to STYLEABLE_5 take the values 2, 0, 3, 1 and 4, each value from 0 to 4 exactly
     * once. That matches the five slots of STYLEABLE_67 with none left out.
     */
    public static final int STYLEABLE_1 = 2;
    public static final int STYLEABLE_2 = 0;
    public static final int STYLEABLE_3 = 3;
    public static final int STYLEABLE_4 = 1;
    public static final int STYLEABLE_5 = 4;
    /**
     * Holds eighteen consecutive ids, 2130771973 to 2130771990, so valid positions run from 0 to
     * 17.
     */
    public static final int[] STYLEABLE_68 = new int[] {
        2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979,
        2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986,
        2130771987, 2130771988, 2130771989, 2130771990
    };
    /**
     * Holds six ids, 2130771991 to 2130771996, continuing where STYLEABLE_68 ends. Valid positions
     * are 0 to 5.
     */
    public static final int[] STYLEABLE_69 = new int[] {
        2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996
    };
    /**
     * STYLEABLE_6 to STYLEABLE_27, with STYLEABLE_70 declared among them, are 22 constants that
     * use every value from 0 to 18. The values 0, 1 and 2 each occur twice, so a value alone does
     * not show which constant was used.
     */
    public static final int STYLEABLE_6 = 2;
    public static final int STYLEABLE_7 = 1;
    public static final int STYLEABLE_8 = 0;
    public static final int STYLEABLE_9 = 16;
    public static final int STYLEABLE_10 = 12;
    public static final int STYLEABLE_11 = 6;
    public static final int STYLEABLE_12 = 18;
    public static final int STYLEABLE_13 = 8;
    public static final int STYLEABLE_14 = 7;
    public static final int STYLEABLE_15 = 17;
    public static final int STYLEABLE_16 = 1;
    public static final int STYLEABLE_17 = 3;
    public static final int STYLEABLE_18 = 10;
    public static final int STYLEABLE_19 = 2;
    /**
     * Holds two ids, 2130772016 and 2130772017, which Attr also holds as ATTR_50 and ATTR_37. Only
     * positions 0 and 1 are in range.
     */
    public static final int[] STYLEABLE_70 = new int[] {
        2130772016, 2130772017
    };
    public static final int STYLEABLE_20 = 14;
    public static final int STYLEABLE_21 = 4;
    public static final int STYLEABLE_22 = 9;
    public static final int STYLEABLE_23 = 0;
    public static final int STYLEABLE_24 = 15;
    public static final int STYLEABLE_25 = 13;
    public static final int STYLEABLE_26 = 5;
    public static final int STYLEABLE_27 = 11;
    /**
     * Holds nineteen consecutive ids, 2130771997 to 2130772015, making it the longest array and
     * the only one long enough for index 18. Together with the other five arrays it covers every
     * id from 2130771968 to 2130772025 exactly once.
     */
    public static final int[] STYLEABLE_71 = new int[] {
        2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003,
        2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010,
        2130772011, 2130772012, 2130772013, 2130772014, 2130772015
    };
    /**
     * STYLEABLE_28 to STYLEABLE_35 take 0, 2, 7, 4, 6, 5, 1 and 3, every value from 0 to 7 once.
     * That fits the eight entries of STYLEABLE_72.
     */
    public static final int STYLEABLE_28 = 0;
    public static final int STYLEABLE_29 = 2;
    public static final int STYLEABLE_30 = 7;
    public static final int STYLEABLE_31 = 4;
    public static final int STYLEABLE_32 = 6;
    public static final int STYLEABLE_33 = 5;
    public static final int STYLEABLE_34 = 1;
    public static final int STYLEABLE_35 = 3;
    /**
     * STYLEABLE_36 to STYLEABLE_40 again cover 0 to 4 once each, the same range as STYLEABLE_1 to
     * STYLEABLE_5, but in the order 2, 3, 1, 0, 4.
     */
    public static final int STYLEABLE_36 = 2;
    public static final int STYLEABLE_37 = 3;
    public static final int STYLEABLE_38 = 1;
    public static final int STYLEABLE_39 = 0;
    public static final int STYLEABLE_40 = 4;
    /**
     * STYLEABLE_41 to STYLEABLE_57 are seventeen constants that use each value from 0 to 16 once.
     * They need an array of at least 17 entries, and only STYLEABLE_68 (18 entries) and
     * STYLEABLE_71 (19 entries) are that long.
     */
    public static final int STYLEABLE_41 = 16;
    public static final int STYLEABLE_42 = 0;
    public static final int STYLEABLE_43 = 10;
    public static final int STYLEABLE_44 = 14;
    public static final int STYLEABLE_45 = 1;
    public static final int STYLEABLE_46 = 13;
    public static final int STYLEABLE_47 = 9;
    public static final int STYLEABLE_48 = 15;
    public static final int STYLEABLE_49 = 6;
    public static final int STYLEABLE_50 = 3;
    public static final int STYLEABLE_51 = 2;
    public static final int STYLEABLE_52 = 8;
    public static final int STYLEABLE_53 = 4;
    public static final int STYLEABLE_54 = 7;
    public static final int STYLEABLE_55 = 12;
    public static final int STYLEABLE_56 = 11;
    public static final int STYLEABLE_57 = 5;
    /**
     * Holds eight ids, 2130772018 to 2130772025, the highest attribute ids in this class. Its last
     * entry equals ATTR_22.
     */
    public static final int[] STYLEABLE_72 = new int[] {
        2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024,
        2130772025
    };
    /**
     * The value 17 is in range only for STYLEABLE_68 and STYLEABLE_71, the two arrays with more
     * than 17 entries.
     */
    public static final int STYLEABLE_58 = 17;
  }

  /**
   * Nine values that fill 2131361792 to 2131361800 with no gap or repeat, declared out of order;
   * for example, ID_3 is 2131361796 and ID_9 is 2131361794. Two names with the same value would
   * find the same view.
   */
  public static final class Id {

    public static final int ID_1 = 2131361792;
    public static final int ID_2 = 2131361793;
    public static final int ID_3 = 2131361796;
    public static final int ID_4 = 2131361798;
    public static final int ID_5 = 2131361797;
    public static final int ID_6 = 2131361795;
    public static final int ID_7 = 2131361800;
    public static final int ID_8 = 2131361799;
    public static final int ID_9 = 2131361794;
  }

  /**
   * Eighteen values that fill 2131296256 to 2131296273, each used once. BOOL_14 holds the lowest
   * value and BOOL_8 the highest.
   */
  public static final class Bool {

    public static final int BOOL_1 = 2131296262;
    public static final int BOOL_2 = 2131296269;
    public static final int BOOL_3 = 2131296268;
    public static final int BOOL_4 = 2131296263;
    public static final int BOOL_5 = 2131296266;
    public static final int BOOL_6 = 2131296267;
    public static final int BOOL_7 = 2131296264;
    public static final int BOOL_8 = 2131296273;
    public static final int BOOL_9 = 2131296265;
    public static final int BOOL_10 = 2131296271;
    public static final int BOOL_11 = 2131296259;
    public static final int BOOL_12 = 2131296261;
    public static final int BOOL_13 = 2131296260;
    public static final int BOOL_14 = 2131296256;
    public static final int BOOL_15 = 2131296258;
    public static final int BOOL_16 = 2131296257;
    public static final int BOOL_17 = 2131296270;
    public static final int BOOL_18 = 2131296272;
  }

  /**
   * Eleven values, each one greater than the one before it, from 2130903090 to 2130903100.
   */
  public static final class Layout {

    public static final int LAYOUT_1 = 2130903090;
    public static final int LAYOUT_2 = 2130903091;
    public static final int LAYOUT_3 = 2130903092;
    public static final int LAYOUT_4 = 2130903093;
    public static final int LAYOUT_5 = 2130903094;
    public static final int LAYOUT_6 = 2130903095;
    public static final int LAYOUT_7 = 2130903096;
    public static final int LAYOUT_8 = 2130903097;
    public static final int LAYOUT_9 = 2130903098;
    public static final int LAYOUT_10 = 2130903099;
    public static final int LAYOUT_11 = 2130903100;
  }

  public static final class Dimen {

    public static final int DIMEN_1 = 2131165184;
  }

  /**
   * Forty-three values that are not contiguous. Twenty-two of them fill 2131034112 to 2131034133,
   * twenty lie between 2131034390 and 2131034434, and COLOR_21 at 2131034166 stands apart.
   */
  public static final class Color {

    public static final int COLOR_1 = 2131034125;
    public static final int COLOR_2 = 2131034122;
    public static final int COLOR_3 = 2131034121;
    public static final int COLOR_4 = 2131034126;
    public static final int COLOR_5 = 2131034428;
    public static final int COLOR_6 = 2131034429;
    public static final int COLOR_7 = 2131034431;
    public static final int COLOR_8 = 2131034430;
    public static final int COLOR_9 = 2131034127;
    public static final int COLOR_10 = 2131034423;
    public static final int COLOR_11 = 2131034131;
    public static final int COLOR_12 = 2131034432;
    public static final int COLOR_13 = 2131034425;
    public static final int COLOR_14 = 2131034132;
    public static final int COLOR_15 = 2131034390;
    public static final int COLOR_16 = 2131034391;
    public static final int COLOR_17 = 2131034130;
    public static final int COLOR_18 = 2131034421;
    public static final int COLOR_19 = 2131034420;
    public static final int COLOR_20 = 2131034123;
    public static final int COLOR_21 = 2131034166;
    public static final int COLOR_22 = 2131034426;
    public static final int COLOR_23 = 2131034418;
    public static final int COLOR_24 = 2131034433;
    public static final int COLOR_25 = 2131034115;
    public static final int COLOR_26 = 2131034419;
    public static final int COLOR_27 = 2131034120;
    public static final int COLOR_28 = 2131034424;
    public static final int COLOR_29 = 2131034133;
    public static final int COLOR_30 = 2131034434;
    public static final int COLOR_31 = 2131034427;
    public static final int COLOR_32 = 2131034116;
    public static final int COLOR_33 = 2131034128;
    public static final int COLOR_34 = 2131034129;
    public static final int COLOR_35 = 2131034422;
    public static final int COLOR_36 = 2131034124;
    public static final int COLOR_37 = 2131034114;
    public static final int COLOR_38 = 2131034417;
    public static final int COLOR_39 = 2131034112;
    public static final int COLOR_40 = 2131034117;
    public static final int COLOR_41 = 2131034119;
    public static final int COLOR_42 = 2131034118;
    public static final int COLOR_43 = 2131034113;
  }

  /**
   * DRAWABLE_1 to DRAWABLE_12 run consecutively from 2130837504 to 2130837515. The last four jump
   * to 2130837584, 2130837585, 2130837609 and 2130837650, leaving gaps that no constant here
   * names.
   */
  public static final class Drawable2 {

    public static final int DRAWABLE_1 = 2130837504;
    public static final int DRAWABLE_2 = 2130837505;
    public static final int DRAWABLE_3 = 2130837506;
    public static final int DRAWABLE_4 = 2130837507;
    public static final int DRAWABLE_5 = 2130837508;
    public static final int DRAWABLE_6 = 2130837509;
    public static final int DRAWABLE_7 = 2130837510;
    public static final int DRAWABLE_8 = 2130837511;
    public static final int DRAWABLE_9 = 2130837512;
    public static final int DRAWABLE_10 = 2130837513;
    public static final int DRAWABLE_11 = 2130837514;
    public static final int DRAWABLE_12 = 2130837515;
    public static final int DRAWABLE_13 = 2130837584;
    public static final int DRAWABLE_14 = 2130837585;
    public static final int DRAWABLE_15 = 2130837609;
    public static final int DRAWABLE_16 = 2130837650;
  }

  /**
   * Eleven values covering 2131230720 to 2131230730 once each, declared in mixed order. STYLE_11
   * holds the lowest value.
   */
  public static final class Style {

    public static final int STYLE_1 = 2131230725;
    public static final int STYLE_2 = 2131230730;
    public static final int STYLE_3 = 2131230727;
    public static final int STYLE_4 = 2131230726;
    public static final int STYLE_5 = 2131230728;
    public static final int STYLE_6 = 2131230729;
    public static final int STYLE_7 = 2131230723;
    public static final int STYLE_8 = 2131230724;
    public static final int STYLE_9 = 2131230721;
    public static final int STYLE_10 = 2131230722;
    public static final int STYLE_11 = 2131230720;
  }

  /**
   * RAW_3 to RAW_14 cover 2131099648 to 2131099659 once each, in mixed order. RAW_1 and RAW_2 sit
   * apart at 2131099693 and 2131099694.
   */
  public static final class Raw {

    public static final int RAW_1 = 2131099693;
    public static final int RAW_2 = 2131099694;
    public static final int RAW_3 = 2131099648;
    public static final int RAW_4 = 2131099649;
    public static final int RAW_5 = 2131099650;
    public static final int RAW_6 = 2131099651;
    public static final int RAW_7 = 2131099654;
    public static final int RAW_8 = 2131099652;
    public static final int RAW_9 = 2131099653;
    public static final int RAW_10 = 2131099655;
    public static final int RAW_11 = 2131099657;
    public static final int RAW_12 = 2131099656;
    public static final int RAW_13 = 2131099658;
    public static final int RAW_14 = 2131099659;
  }

  /**
   * Fifty-eight ids that map one to one onto the 58 entries spread across the six Styleable
   * arrays. For example, ATTR_47 is 2130771968, the first entry of STYLEABLE_67, so a change here
   * has to be made to the array entry holding the old value as well.
   */
  public static final class Attr {

    public static final int ATTR_1 = 2130772004;
    public static final int ATTR_2 = 2130772014;
    public static final int ATTR_3 = 2130771998;
    public static final int ATTR_4 = 2130772000;
    public static final int ATTR_5 = 2130772007;
    public static final int ATTR_6 = 2130771999;
    public static final int ATTR_7 = 2130772011;
    public static final int ATTR_8 = 2130772001;
    public static final int ATTR_9 = 2130772006;
    public static final int ATTR_10 = 2130771997;
    public static final int ATTR_11 = 2130772012;
    public static final int ATTR_12 = 2130772010;
    public static final int ATTR_13 = 2130772002;
    public static final int ATTR_14 = 2130772008;
    public static final int ATTR_15 = 2130771981;
    public static final int ATTR_16 = 2130771985;
    public static final int ATTR_17 = 2130771977;
    public static final int ATTR_18 = 2130771994;
    public static final int ATTR_19 = 2130771980;
    public static final int ATTR_20 = 2130771984;
    public static final int ATTR_21 = 2130772020;
    public static final int ATTR_22 = 2130772025;
    public static final int ATTR_23 = 2130772022;
    public static final int ATTR_24 = 2130772024;
    public static final int ATTR_25 = 2130772023;
    public static final int ATTR_26 = 2130772019;
    public static final int ATTR_27 = 2130772021;
    public static final int ATTR_28 = 2130771992;
    public static final int ATTR_29 = 2130771995;
    public static final int ATTR_30 = 2130771993;
    public static final int ATTR_31 = 2130771978;
    public static final int ATTR_32 = 2130771990;
    public static final int ATTR_33 = 2130771971;
    public static final int ATTR_34 = 2130771989;
    public static final int ATTR_35 = 2130771973;
    public static final int ATTR_36 = 2130772018;
    public static final int ATTR_37 = 2130772017;
    public static final int ATTR_38 = 2130771983;
    public static final int ATTR_39 = 2130771987;
    public static final int ATTR_40 = 2130771974;
    public static final int ATTR_41 = 2130771986;
    public static final int ATTR_42 = 2130771982;
    public static final int ATTR_43 = 2130771969;
    public static final int ATTR_44 = 2130771988;
    public static final int ATTR_45 = 2130771979;
    public static final int ATTR_46 = 2130771976;
    public static final int ATTR_47 = 2130771968;
    public static final int ATTR_48 = 2130771996;
    public static final int ATTR_49 = 2130771972;
    public static final int ATTR_50 = 2130772016;
    public static final int ATTR_51 = 2130771975;
    public static final int ATTR_52 = 2130771991;
    public static final int ATTR_53 = 2130772013;
    public static final int ATTR_54 = 2130772009;
    public static final int ATTR_55 = 2130772003;
    public static final int ATTR_56 = 2130772015;
    public static final int ATTR_57 = 2130772005;
    public static final int ATTR_58 = 2130771970;
  }

  /**
   * MENU_1 to MENU_5 run consecutively from 2130968581 to 2130968585, and MENU_6 stands apart at
   * 2130968614.
   */
  public static final class Menu {

    public static final int MENU_1 = 2130968581;
    public static final int MENU_2 = 2130968582;
    public static final int MENU_3 = 2130968583;
    public static final int MENU_4 = 2130968584;
    public static final int MENU_5 = 2130968585;
    public static final int MENU_6 = 2130968614;
  }
}
