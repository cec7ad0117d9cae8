package com.velneto;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.ShareSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Starts the app: the backend stand-in, then the manifest's LAUNCHER activity, with this class
 * acting as the phone (see Phone). Surefire's default includes skip this name in `mvn test`.
 *   mvn -q test -Dtest=RunApp [-Dapp.steps=FILE] [-Dapp.seconds=N]
 * With a steps file it performs one step a line (tap ID, longtap ID, taptext TEXT, longtaptext
 * TEXT, touch ID, type ID TEXT, item ID N, scroll ID, swipe ID left|right, pull ID, pickdate
 * YYYY-MM-DD [HH:MM] (the front date dialog's wheels, confirmed), back, wait SECONDS, shot FILE;
 * the host's part: start ACTIVITY [key=value ...] (a registered screen by class name, with string
 * extras, true/false as booleans), push CODE TEXT (a JPush notification), openpush, smscode ID
 * PHONE (types the last SMS code the stand-in sent to PHONE), notifications on|off; # starts a
 * comment) and prints the front screen after each, its new toasts and new shares (share PLATFORM
 * "title" url). Without one it prints each new screen, toast and share and redraws
 * target/screen.png until stopped (or N seconds).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    private static int shares;

    @Test
    public void run() throws Exception {
        Phone phone = Phone.start();
        System.out.println("[server] " + System.getProperty(com.velneto.common.Api.SERVER_PROPERTY));
        String steps = System.getProperty("app.steps");
        if (steps != null) {
            show(phone);
            for (String line : Files.readAllLines(Paths.get(steps))) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                try {
                    step(phone, line);
                } catch (AssertionError | RuntimeException e) {
                    System.out.println("! " + e.getMessage().split("\n")[0]);
                }
                if (phone.closed()) {
                    System.out.println("(the app is closed)");
                    break;
                }
                show(phone);
            }
        } else {
            long seconds = Long.getLong("app.seconds", 0);
            long end = System.currentTimeMillis() + seconds * 1000;
            String shown = "";
            while ((seconds == 0 || System.currentTimeMillis() < end) && !phone.closed()) {
                phone.settle(1000);
                if (phone.closed()) break;
                String screen = phone.screen();
                if (!screen.equals(shown)) System.out.print(shown = screen);
                for (String t : phone.newToasts()) System.out.println("toast \"" + t + "\"");
                printShares();
                phone.shot("target/screen.png");
            }
        }
        if (!phone.closed()) phone.stop();
    }

    private static void show(Phone phone) {
        System.out.print(phone.screen());
        for (String t : phone.newToasts()) System.out.println("toast \"" + t + "\"");
        printShares();
    }

    /** Shares made since the last call (the share stand-in records them). */
    private static void printShares() {
        List<ShareSDK.Share> all = ShareSDK.getShares();
        for (ShareSDK.Share s : all.subList(shares, all.size())) {
            String url = s.getParams().getUrl() != null ? s.getParams().getUrl() : s.getParams().getTitleUrl();
            System.out.println("share " + s.getPlatform() + " \"" + s.getParams().getTitle() + "\" " + url);
        }
        shares = all.size();
    }

    private static void step(Phone phone, String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap": phone.tap(w[1]); break;
            case "taptext": phone.tapText(line.substring(w[0].length()).trim()); break;
            case "longtap": phone.longTap(w[1]); break;
            case "touch": phone.touch(w[1]); break;
            case "longtaptext": phone.longTapText(line.substring(w[0].length()).trim()); break;
            case "type": phone.type(w[1], w.length > 2 ? w[2] : ""); break;
            case "item": phone.item(w[1], Integer.parseInt(w[2])); break;
            case "back": phone.back(); break;
            case "wait": phone.settle((long) (Double.parseDouble(w[1]) * 1000)); break;
            case "shot": phone.shot(w[1]); break;
            case "start": {
                Intent intent = new Intent(phone.app, Class.forName(w[1]));
                for (String extra : line.split("\\s+")) {
                    String[] kv = extra.split("=", 2);
                    if (kv.length < 2) continue;
                    if (kv[1].equals("true") || kv[1].equals("false")) intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
                    else intent.putExtra(kv[0], kv[1]);
                }
                phone.launch(intent);
                break;
            }
            case "smscode": phone.type(w[1], phone.lastSms(w[2])); break;
            case "notifications": Shadows.shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE))
                    .setNotificationsEnabled(!w[1].equals("off")); break;
            case "pickdate": phone.pickDate(java.time.LocalDateTime.parse(w[1] + "T" + (w.length > 2 ? w[2] : "00:00"))); break;
            case "swipe": phone.swipe(phone.find(w[1]), w[2].equals("left")); break;
            case "pull": phone.drag(phone.find(w[1]), 0.5f, 0.1f, 0.5f, 0.9f); break;
            case "push": phone.push("通知", w.length > 2 ? w[2] : "", "{\"code\":" + w[1] + "}"); break;
            case "openpush": phone.openPush(); break;
            case "scroll": phone.scrollToEnd(w[1]); break;
            default: throw new IllegalArgumentException("unknown step " + w[0]);
        }
    }
}
