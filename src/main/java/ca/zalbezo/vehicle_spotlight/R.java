package ca.zalbezo.vehicle_spotlight;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int vehicle_spotlight_boat = 2131231574;
        public static int vehicle_spotlight_commercial_heavy_truck = 2131231575;
        public static int vehicle_spotlight_default = 2131231576;
        public static int vehicle_spotlight_farm_equipment = 2131231577;
        public static int vehicle_spotlight_heavy_equipment = 2131231578;
        public static int vehicle_spotlight_motorcycle_atv = 2131231579;
        public static int vehicle_spotlight_pv = 2131231580;
        public static int vehicle_spotlight_rv = 2131231581;
        public static int vehicle_spotlight_snowmobile = 2131231582;
        public static int vehicle_spotlight_transport_trailer = 2131231583;
        public static int vehicle_spotlight_watercraft = 2131231584;

        private drawable() {
        }
    }
}
