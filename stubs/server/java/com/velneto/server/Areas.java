package com.velneto.server;

/** Registers each area's paths. */
final class Areas {
    private Areas() {
    }

    static void register(StandInServer server, Store store) {
        LoginRoutes.register(server);
        HomeRoutes.register(server);
        FeedbackRoutes.register(server);
        MoreRoutes.register(server);
    }
}
