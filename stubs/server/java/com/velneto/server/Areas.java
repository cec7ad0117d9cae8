package com.velneto.server;

/** Registers each area's paths. */
final class Areas {
    private Areas() {
    }

    static void register(StandInServer server, Store store) {
        LoginRoutes.register(server);
        HomeRoutes.register(server);
        FeedbackRoutes.register(server);
        MailCamRoutes.register(server);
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
