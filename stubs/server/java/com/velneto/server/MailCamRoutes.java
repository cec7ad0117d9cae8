package com.velneto.server;

/** The principal's mailbox, the nutrition menus and the live class cameras, with their seed data. */
final class MailCamRoutes {
    private MailCamRoutes() {
    }

    static void register(StandInServer s) {
        s.store().load("/seed-mailcam.json");
        MailRoutes.register(s);
        FoodRoutes.register(s);
        LiveRoutes.register(s);
    }
}
