package com.syretra.fedmnq.resources;

public final class R {

    public static final class xml {
        private xml() {}

        public static final int file_paths = 0x7f0d0000;
        public static final int network_security_config = 0x7f0d0003;
        public static final int provider_paths = 0x7f0d0004;
        public static final int sigmob_provider_paths = 0x7f0d0005;
        public static final int wn_file_paths = 0x7f0d0006;
    }

    private R() {}
}
