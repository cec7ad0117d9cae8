package com.velneto.server;

/** Registers each area's paths. */
final class Areas {
    private Areas() {
    }

    static void register(StandInServer server) {
        LoginRoutes.register(server);
        HomeRoutes.register(server);
        FeedbackRoutes.register(server);
        // The mailbox, the menus and the cameras share one seed file.
        server.store().load("/seed-mailcam.json");
        MailRoutes.register(server);
        FoodRoutes.register(server);
        LiveRoutes.register(server);
        CommunityRoutes.register(server);
        MineRoutes.register(server);
        CourseRoutes.register(server);
        AttendRoutes.register(server);
        NoticeRoutes.register(server);
        KidPlayRoutes.register(server);
        ImRoutes.register(server);
        MoreRoutes.register(server);
    }
}
