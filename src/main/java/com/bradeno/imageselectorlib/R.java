package com.bradeno.imageselectorlib;

// Fields are named after the resource ids they hold.
public final class R {

    public static final class Dimen {
        public static final int dimen_7f070007=2131165191;
        public static final int dimen_7f07001c=2131165212;
        public static final int dimen_7f07001d=2131165213;
        public static final int dimen_7f07002c=2131165228;
        public static final int dimen_7f07004a;
        public static final int dimen_7f07004c=2131165260;
        static {
            dimen_7f07004a=2131165258;
        }
    }

    public static final class Layout {
        public static final int layout_7f0c000e=2131492878;
        public static final int layout_7f0c0013=2131492883;
        public static final int layout_7f0c0014;
        public static final int layout_7f0c0016=2131492886;
        public static final int layout_7f0c0017=2131492887;
        public static final int layout_7f0c003c=2131492924;
        public static final int layout_7f0c003d=2131492925;
        public static final int layout_7f0c003e=2131492926;
        public static final int layout_7f0c003f=2131492927;
        public static final int layout_7f0c0040=2131492928;
        public static final int layout_7f0c0041=2131492929;
        public static final int layout_7f0c0042=2131492930;
        public static final int layout_7f0c0043=2131492931;
        public static final int layout_7f0c0044=2131492932;
        public static final int layout_7f0c0045=2131492933;
        public static final int layout_7f0c0046=2131492934;
        public static final int layout_7f0c0047=2131492935;
        public static final int layout_7f0c0048=2131492936;
        public static final int layout_7f0c0049=2131492937;
        public static final int layout_7f0c004a=2131492938;
        public static final int layout_7f0c004b=2131492939;
        public static final int layout_7f0c004c=2131492940;
        public static final int layout_7f0c004d=2131492941;
        public static final int layout_7f0c004e=2131492942;
        public static final int layout_7f0c004f=2131492943;
        public static final int layout_7f0c0050=2131492944;
        public static final int layout_7f0c0051=2131492945;
        public static final int layout_7f0c0052=2131492946;
        public static final int layout_7f0c0053=2131492947;
        public static final int layout_7f0c0054=2131492948;
        public static final int layout_7f0c0055=2131492949;
        public static final int layout_7f0c005f=2131492959;
        public static final int layout_7f0c0120;
        public static final int layout_7f0c0121;
        public static final int layout_7f0c0122;
        static {
             layout_7f0c0014=2131492884;
             layout_7f0c0120=2131493152;
             layout_7f0c0121=2131493153;
             layout_7f0c0122=2131493154;
        }
    }

    public static final class Integer {
        public static final int integer_7f030014;
        public static final int integer_7f030094;
        public static final int integer_7f030095;
        public static final int integer_7f030096;
        public static final int integer_7f030097;
        public static final int integer_7f030098;
        public static final int integer_7f0300b1=2130903217;
        public static final int integer_7f0300b2=2130903218;
        public static final int integer_7f0300b3=2130903219;
        public static final int integer_7f0300b4=2130903220;
        public static final int integer_7f0300b5=2130903221;
        public static final int integer_7f0300b6=2130903222;
        public static final int integer_7f0300b7=2130903223;
        public static final int integer_7f0300b8=2130903224;
        public static final int integer_7f0300b9=2130903225;
        public static final int integer_7f030177=2130903415;
        public static final int integer_7f030179=2130903417;
        public static final int integer_7f03017a=2130903418;
        public static final int integer_7f03017b=2130903419;
        public static final int integer_7f03017c=2130903420;
        public static final int integer_7f03017d=2130903421;
        public static final int integer_7f030180=2130903424;
        public static final int integer_7f030181=2130903425;
        public static final int integer_7f030182=2130903426;
        public static final int integer_7f030183=2130903427;
        static {
             integer_7f030014=2130903060;
             integer_7f030094=2130903188;
             integer_7f030095=2130903189;
             integer_7f030096=2130903190;
             integer_7f030097=2130903191;
             integer_7f030098=2130903192;
        }
    }

    public static final class Id {
        public static final int id_7f080014=2131230740;
        public static final int id_7f080015=2131230741;
        public static final int id_7f080080;
        public static final int id_7f080018=2131230744;
        public static final int id_7f08001a=2131230746;
        public static final int id_7f0800b1;
        public static final int id_7f08005a;
        public static final int id_7f08033b=2131231547;
        public static final int id_7f08033c=2131231548;
        public static final int id_7f0802d5;
        public static final int id_7f0800b2;
        public static final int id_7f080059;
        public static final int id_7f080082;
        public static final int id_7f0800b5;
        public static final int id_7f080593=2131232147;
        public static final int id_7f08001b=2131230747;
        public static final int id_7f08001e=2131230750;
        public static final int id_7f080083;
        public static final int id_7f08033a=2131231546;
        public static final int id_7f08034a=2131231562;
        public static final int id_7f0802cd;
        public static final int id_7f080055;
        public static final int id_7f0802cf;
        public static final int id_7f0802ce;
        public static final int id_7f0802d0=2131231440;
        public static final int id_7f080081=2131230849;
        public static final int id_7f08007e=2131230846;
        public static final int id_7f0802d1;
        public static final int id_7f0802dd=2131231453;
        public static final int id_7f0802dc=2131231452;
        public static final int id_7f0802e0=2131231456;
        public static final int id_7f0802de=2131231454;
        public static final int id_7f0802df=2131231455;
        public static final int id_7f080677=2131232375;
        public static final int id_7f08035b=2131231579;
        public static final int id_7f08035c=2131231580;
        public static final int id_7f08067a=2131232378;
        public static final int id_7f08034b=2131231563;
        public static final int id_7f080675=2131232373;
        public static final int id_7f0802e1;
        public static final int id_7f080344=2131231556;
        public static final int id_7f0800bc=2131230908;
        public static final int id_7f080357=2131231575;
        public static final int id_7f080341=2131231553;
        public static final int id_7f08033f=2131231551;
        public static final int id_7f080678=2131232376;
        public static final int id_7f08034f=2131231567;
        public static final int id_7f080352=2131231570;
        public static final int id_7f080355=2131231573;
        public static final int id_7f080359=2131231577;
        public static final int id_7f080337=2131231543;
        public static final int id_7f080085;
        public static final int id_7f08007f=2131230847;
        public static final int id_7f08033d=2131231549;
        public static final int id_7f08001d=2131230749;
        public static final int id_7f080020=2131230752;
        public static final int id_7f080167;
        public static final int id_7f080289=2131231369;
        public static final int id_7f08016c;
        public static final int id_7f080340=2131231552;
        public static final int id_7f080343=2131231555;
        public static final int id_7f08034e=2131231566;
        public static final int id_7f080351=2131231569;
        public static final int id_7f080354=2131231572;
        public static final int id_7f080165=2131231077;
        public static final int id_7f08034c=2131231564;
        public static final int id_7f080673=2131232371;
        public static final int id_7f080339=2131231545;
        public static final int id_7f080676=2131232374;
        public static final int id_7f0802e2;
        public static final int id_7f080338=2131231544;
        public static final int id_7f080674=2131232372;
        public static final int id_7f08067f=2131232383;
        public static final int id_7f080345=2131231557;
        public static final int id_7f080346=2131231558;
        public static final int id_7f080019=2131230745;
        public static final int id_7f08021e=2131231262;
        public static final int id_7f080077;
        public static final int id_7f08067b=2131232379;
        public static final int id_7f080348=2131231560;
        public static final int id_7f08033e=2131231550;
        public static final int id_7f080088=2131230856;
        public static final int id_7f08035a=2131231578;
        public static final int id_7f080342=2131231554;
        public static final int id_7f08034d=2131231565;
        public static final int id_7f080350=2131231568;
        public static final int id_7f080353=2131231571;
        public static final int id_7f080347=2131231559;
        public static final int id_7f080058;
        public static final int id_7f080680=2131232384;
        public static final int id_7f08001f=2131230751;
        public static final int id_7f080084;
        public static final int id_7f0800b4;
        public static final int id_7f080358=2131231576;
        public static final int id_7f080356=2131231574;
        public static final int id_7f080679=2131232377;
        public static final int id_7f080349=2131231561;
        public static final int id_7f08001c=2131230748;
        public static final int id_7f080016=2131230742;
        public static final int id_7f080017=2131230743;
        public static final int id_7f0802d2;
        public static final int id_7f0800b3;
        static {
             id_7f080080=2131230848;
             id_7f0800b1=2131230897;
             id_7f08005a=2131230810;
             id_7f0802d5=2131231445;
             id_7f0800b2=2131230898;
             id_7f080059=2131230809;
             id_7f080082=2131230850;
             id_7f0800b5=2131230901;
             id_7f080083=2131230851;
             id_7f0802cd=2131231437;
             id_7f080055=2131230805;
             id_7f0802cf=2131231439;
             id_7f0802ce=2131231438;
             id_7f0802d1=2131231441;
             id_7f0802e1=2131231457;
             id_7f080085=2131230853;
             id_7f080167=2131231079;
             id_7f08016c=2131231084;
             id_7f0802e2=2131231458;
             id_7f080077=2131230839;
             id_7f080058=2131230808;
             id_7f080084=2131230852;
             id_7f0800b4=2131230900;
             id_7f0802d2=2131231442;
             id_7f0800b3=2131230899;
        }
    }

    public static final class Drawable2 {
        public static final int drawable_7f020003=2130837507;
        public static final int drawable_7f020004=2130837508;
        public static final int drawable_7f020005=2130837509;
        public static final int drawable_7f02000c=2130837516;
        public static final int drawable_7f02000d=2130837517;
        public static final int drawable_7f02001b=2130837531;
        public static final int drawable_7f02010d=2130837773;
        public static final int drawable_7f020111=2130837777;
        public static final int drawable_7f020113;
        public static final int drawable_7f020114;
        public static final int drawable_7f020115=2130837781;
        public static final int drawable_7f020116=2130837782;
        public static final int drawable_7f020117;
        public static final int drawable_7f020118;
        public static final int drawable_7f020119=2130837785;
        public static final int drawable_7f02011a=2130837786;
        public static final int drawable_7f02011b;
        public static final int drawable_7f02011c=2130837788;
        public static final int drawable_7f02011d=2130837789;
        public static final int drawable_7f02011e=2130837790;
        public static final int drawable_7f02011f=2130837791;
        public static final int drawable_7f020120=2130837792;
        public static final int drawable_7f020121=2130837793;
        public static final int drawable_7f020122=2130837794;
        public static final int drawable_7f020123=2130837795;
        public static final int drawable_7f020124=2130837796;
        public static final int drawable_7f020125=2130837797;
        public static final int drawable_7f020126=2130837798;
        public static final int drawable_7f020127=2130837799;
        public static final int drawable_7f020128=2130837800;
        public static final int drawable_7f020129=2130837801;
        public static final int drawable_7f02012a=2130837802;
        public static final int drawable_7f020148=2130837832;
        public static final int drawable_7f020149=2130837833;
        public static final int drawable_7f02014a=2130837834;
        public static final int drawable_7f02014b=2130837835;
        public static final int drawable_7f02014c=2130837836;
        public static final int drawable_7f02014d=2130837837;
        public static final int drawable_7f02014e=2130837838;
        public static final int drawable_7f02014f=2130837839;
        public static final int drawable_7f020150=2130837840;
        public static final int drawable_7f020151=2130837841;
        public static final int drawable_7f020152=2130837842;
        public static final int drawable_7f020153=2130837843;
        public static final int drawable_7f020154=2130837844;
        public static final int drawable_7f020155=2130837845;
        public static final int drawable_7f020156=2130837846;
        public static final int drawable_7f020157=2130837847;
        public static final int drawable_7f0202f3=2130838259;
        public static final int drawable_7f0202f4=2130838260;
        public static final int drawable_7f0202f5=2130838261;
        public static final int drawable_7f0202f6=2130838262;
        public static final int drawable_7f02041b=2130838555;
        public static final int drawable_7f02041c=2130838556;
        public static final int drawable_7f02041d=2130838557;
        public static final int drawable_7f02041e=2130838558;
        public static final int drawable_7f02041f=2130838559;
        public static final int drawable_7f020420=2130838560;
        public static final int drawable_7f020421=2130838561;
        public static final int drawable_7f020422=2130838562;
        public static final int drawable_7f020423=2130838563;
        public static final int drawable_7f020424=2130838564;
        static {
            drawable_7f020113=2130837779;
            drawable_7f020114=2130837780;
            drawable_7f020117=2130837783;
            drawable_7f020118=2130837784;
            drawable_7f02011b=2130837787;
        }
    }

    public static final class Color2 {
        public static final int color_7f06004d;
        public static final int color_7f06004e;
        public static final int color_7f06004f;
        public static final int color_7f060021=2131099681;
        public static final int color_7f06001d=2131099677;
        public static final int color_7f060056=2131099734;
        public static final int color_7f060057=2131099735;
        public static final int color_7f060058=2131099736;
        public static final int color_7f060059=2131099737;
        public static final int color_7f06005a=2131099738;
        public static final int color_7f06005b=2131099739;
        public static final int color_7f06005c=2131099740;
        public static final int color_7f06005d=2131099741;
        public static final int color_7f060069;
        public static final int color_7f060076=2131099766;
        static {
             color_7f06004d=2131099725;
             color_7f06004e=2131099726;
             color_7f06004f=2131099727;
             color_7f060069=2131099753;
        }
    }

    public static final class Bool {
        public static final int bool_7f0b001a=2131427354;
        public static final int bool_7f0b0021=2131427361;
        public static final int bool_7f0b002d=2131427373;
        public static final int bool_7f0b0030=2131427376;
        public static final int bool_7f0b0038=2131427384;
        public static final int bool_7f0b0079=2131427449;
        public static final int bool_7f0b007a=2131427450;
        public static final int bool_7f0b007b=2131427451;
        public static final int bool_7f0b007c=2131427452;
        public static final int bool_7f0b007d=2131427453;
        public static final int bool_7f0b007e=2131427454;
        public static final int bool_7f0b007f=2131427455;
        public static final int bool_7f0b0080=2131427456;
        public static final int bool_7f0b0081=2131427457;
        public static final int bool_7f0b0082=2131427458;
        public static final int bool_7f0b0083=2131427459;
        public static final int bool_7f0b0084=2131427460;
        public static final int bool_7f0b0085=2131427461;
        public static final int bool_7f0b0086=2131427462;
        public static final int bool_7f0b0087=2131427463;
        public static final int bool_7f0b0088=2131427464;
        public static final int bool_7f0b0089=2131427465;
        public static final int bool_7f0b0136=2131427638;
        public static final int bool_7f0b00d4=2131427540;
        public static final int bool_7f0b00da=2131427546;
        public static final int bool_7f0b00de=2131427550;
        public static final int bool_7f0b00df=2131427551;
        public static final int bool_7f0b00f5=2131427573;
    }

    public static final class Attr {
        public static final int attr_7f010025=2130772005;
        public static final int attr_7f010028=2130772008;
        public static final int attr_7f010029=2130772009;
        public static final int attr_7f010026=2130772006;
        public static final int attr_7f010027=2130772007;
        public static final int attr_7f01003f=2130772031;
        public static final int attr_7f010036=2130772022;
        public static final int attr_7f010039=2130772025;
        public static final int attr_7f01003d=2130772029;
        public static final int attr_7f01003c=2130772028;
        public static final int attr_7f010033=2130772019;
        public static final int attr_7f010038=2130772024;
        public static final int attr_7f01002a=2130772010;
        public static final int attr_7f01002c=2130772012;
        public static final int attr_7f01002b=2130772011;
        public static final int attr_7f01002d=2130772013;
        public static final int attr_7f01002f=2130772015;
        public static final int attr_7f010030=2130772016;
        public static final int attr_7f01002e=2130772014;
        public static final int attr_7f010034=2130772020;
        public static final int attr_7f01003a=2130772026;
        public static final int attr_7f010035=2130772021;
        public static final int attr_7f01003b=2130772027;
        public static final int attr_7f010037=2130772023;
        public static final int attr_7f010031=2130772017;
        public static final int attr_7f010032=2130772018;
        public static final int attr_7f010041=2130772033;
        public static final int attr_7f010042=2130772034;
        public static final int attr_7f010040=2130772032;
        public static final int attr_7f010043=2130772035;
        public static final int attr_7f01003e=2130772030;
    }

    public static final class Array {
        public static final int array_7f040004=2130968580;
        public static final int array_7f04000e=2130968590;
        public static final int array_7f040022;
        public static final int array_7f040024;
        public static final int array_7f040026;
        public static final int array_7f040027;
        public static final int array_7f040028;
        public static final int array_7f040029;
        static {
             array_7f040022=2130968610;
             array_7f040024=2130968612;
             array_7f040026=2130968614;
             array_7f040027=2130968615;
             array_7f040028=2130968616;
             array_7f040029=2130968617;
        }
    }

    // Attribute arrays, each followed by the indices of its attributes.
    public static final class Styleable {
        public static final int[] styleable_7f010025 = {2130772005, 2130772006, 2130772007, 2130772008, 2130772009};
        public static final int styleable_7f010025_attr_7f010025=0;
        public static final int styleable_7f010025_attr_7f010028=3;
        public static final int styleable_7f010025_attr_7f010029=4;
        public static final int styleable_7f010025_attr_7f010026=1;
        public static final int styleable_7f010025_attr_7f010027=2;
        public static final int[] styleable_7f01002a = {2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016};
        public static final int styleable_7f01002a_attr_7f01002a=0;
        public static final int styleable_7f01002a_attr_7f01002c=2;
        public static final int styleable_7f01002a_attr_7f01002b=1;
        public static final int styleable_7f01002a_attr_7f01002d=3;
        public static final int styleable_7f01002a_attr_7f01002f=5;
        public static final int styleable_7f01002a_attr_7f010030=6;
        public static final int styleable_7f01002a_attr_7f01002e=4;
        public static final int[] styleable_7f010031 = {2130772017, 2130772018};
        public static final int styleable_7f010031_attr_7f010031=0;
        public static final int styleable_7f010031_attr_7f010032=1;
        public static final int[] styleable_7f010033 = {2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031};
        public static final int styleable_7f010033_attr_7f01003f=12;
        public static final int styleable_7f010033_attr_7f010036=3;
        public static final int styleable_7f010033_attr_7f010039=6;
        public static final int styleable_7f010033_attr_7f01003d=10;
        public static final int styleable_7f010033_attr_7f01003c=9;
        public static final int styleable_7f010033_attr_7f010033=0;
        public static final int styleable_7f010033_attr_7f010038=5;
        public static final int styleable_7f010033_attr_7f010034=1;
        public static final int styleable_7f010033_attr_7f01003a=7;
        public static final int styleable_7f010033_attr_7f010035=2;
        public static final int styleable_7f010033_attr_7f01003b=8;
        public static final int[] styleable_7f010040 = {2130772032, 2130772033, 2130772034, 2130772035};
        public static final int styleable_7f010040_attr_7f010041=1;
        public static final int styleable_7f010040_attr_7f010042=2;
        public static final int styleable_7f010040_attr_7f010040=0;
        public static final int styleable_7f010040_attr_7f010043=3;
        public static final int styleable_7f010033_attr_7f010037=4;
        public static final int styleable_7f010033_attr_7f01003e=11;
    }

}
