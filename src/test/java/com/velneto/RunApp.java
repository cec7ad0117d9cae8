package com.velneto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app: the backend stand-in, then the manifest's LAUNCHER activity, with this class
 * acting as the phone (see Phone). Surefire's default includes skip this name in `mvn test`.
 *   mvn -q test -Dtest=RunApp [-Dapp.steps=FILE] [-Dapp.seconds=N]
 * With a steps file it performs one step a line (tap ID, longtap ID, taptext TEXT, longtaptext
 * TEXT, touch ID, type ID TEXT, item ID N, scroll ID, back, wait SECONDS, shot FILE; the host's part: start
 * ACTIVITY (a registered screen by class name), push CODE TEXT (a JPush notification), openpush;
 * # starts a comment) and prints the front screen after each. Without
 * one it prints each new screen and redraws target/screen.png until stopped (or N seconds).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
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
                phone.shot("target/screen.png");
            }
        }
        if (!phone.closed()) phone.stop();
    }

    private static void show(Phone phone) {
        System.out.print(phone.screen());
        for (String t : phone.newToasts()) System.out.println("toast \"" + t + "\"");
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
            case "start": phone.launch(Class.forName(w[1]).asSubclass(android.app.Activity.class)); break;
            case "push": phone.push("通知", w.length > 2 ? w[2] : "", "{\"code\":" + w[1] + "}"); break;
            case "openpush": phone.openPush(); break;
            case "scroll": phone.scrollToEnd(w[1]); break;
            default: throw new IllegalArgumentException("unknown step " + w[0]);
        }
    }
}
