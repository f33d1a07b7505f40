package com.lanveza.ironsourcelibrary;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int network_security_config = 2131951622;

        private xml() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755043;

        private string() {
        }
    }

    public static final class id {
        public static final int ad_app_icon = 2131296325;
        public static final int ad_advertiser = 2131296324;
        public static final int ad_body = 2131296327;
        public static final int ad_call_to_action = 2131296328;
        public static final int ad_headline = 2131296331;
        public static final int ad_media = 2131296333;

        private id() {
        }
    }
}
