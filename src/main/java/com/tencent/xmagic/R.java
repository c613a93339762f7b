package com.tencent.xmagic;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name=2131820971;

        public static final int error_0=2131821318;
        public static final int error_1=2131821319;
        public static final int error_1002=2131821320;
        public static final int error_1003=2131821321;
        public static final int error_1045=2131821322;
        public static final int error_16=2131821323;
        public static final int error_2=2131821324;
        public static final int error_2002=2131821325;
        public static final int error_2003=2131821326;
        public static final int error_2004=2131821327;
        public static final int error_3003=2131821328;
        public static final int error_3004=2131821329;
        public static final int error_3005=2131821330;
        public static final int error_3006=2131821331;
        public static final int error_3007=2131821332;
        public static final int error_3008=2131821333;
        public static final int error_3013=2131821334;
        public static final int error_3014=2131821335;
        public static final int error_3015=2131821336;
        public static final int error_3016=2131821337;
        public static final int error_3017=2131821338;
        public static final int error_3018=2131821339;
        public static final int error_3019=2131821340;
        public static final int error_3022=2131821341;
        public static final int error_4001=2131821342;
        public static final int error_4003=2131821343;
        public static final int error_9999=2131821344;
        public static final int error_n1=2131821346;
        public static final int error_n10=2131821347;
        public static final int error_n1001=2131821348;
        public static final int error_n1005=2131821349;
        public static final int error_n1104=2131821350;
        public static final int error_n1301=2131821351;
        public static final int error_n1302=2131821352;
        public static final int error_n1401=2131821353;
        public static final int error_n1402=2131821354;
        public static final int error_n1405=2131821355;
        public static final int error_n1407=2131821356;
        public static final int error_unknow=2131821358;

        public static final int xamgic_5000=2131822275;
        public static final int xamgic_5001=2131822276;
        public static final int xamgic_5002=2131822277;
        public static final int xamgic_5003=2131822278;
        public static final int xamgic_5004=2131822279;
        public static final int xamgic_9000=2131822280;
        public static final int xamgic_n1=2131822281;
        public static final int xamgic_n100=2131822282;
        public static final int xamgic_n200=2131822283;
        public static final int xamgic_n300=2131822284;
        public static final int xamgic_n400=2131822285;
        public static final int xamgic_n500=2131822286;
        public static final int xamgic_n600=2131822287;
        public static final int xamgic_n700=2131822288;
        public static final int xamgic_n800=2131822289;

        private string() {}
    }
}
