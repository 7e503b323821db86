package com.ralbevio.usemoji;

/**
 * Generated raw resource IDs. Each value must match the packaged resource table, so they are not
 * edited by hand.
 */
public final class R$raw {
   /**
    * IDs are not contiguous (2131951619 and 2131951620 are absent), so no ID may be computed from
    * another by an offset.
    */
   public static int animation = 2131951616;
   public static int circleloader = 2131951617;
   public static int empty = 2131951618;
   public static int intro_one = 2131951621;
   public static int intro_second = 2131951622;
   public static int intro_three = 2131951623;
   public static int iphone1 = 2131951624;
   public static int iphone10 = 2131951625;
   public static int iphone11 = 2131951626;
   public static int iphone2 = 2131951627;
   public static int iphone3 = 2131951628;
   public static int iphone4 = 2131951629;
   public static int iphone5 = 2131951630;
   public static int iphone6 = 2131951631;
   public static int iphone7 = 2131951632;
   public static int iphone8 = 2131951633;
   public static int iphone9 = 2131951634;
   public static int keyboard = 2131951635;
   public static int main = 2131951636;
   public static int main_bg = 2131951637;
   public static int main_bn = 2131951638;
   public static int main_da = 2131951639;
   public static int main_de = 2131951640;
   public static int main_el = 2131951641;
   public static int main_en = 2131951642;
   public static int main_eo = 2131951643;
   public static int main_es = 2131951644;
   public static int main_fr = 2131951645;
   public static int main_hu = 2131951646;
   public static int main_hy = 2131951647;
   public static int main_it = 2131951648;
   public static int main_nl = 2131951649;
   public static int main_pl = 2131951650;
   public static int main_pt_br = 2131951651;
   public static int main_pt_pt = 2131951652;
   public static int main_ro = 2131951653;
   public static int main_ru = 2131951654;
   public static int main_sv = 2131951655;
   public static int main_tr = 2131951656;
   public static int nonet = 2131951657;
   public static int splash_lottie = 2131951658;
   public static int themedone = 2131951659;

   /**
    * Private so the holder is never instantiated.
    */
   private R$raw() {
   }
}
