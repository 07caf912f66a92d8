package mobi.beldador.arachnajunior;

import android.content.Intent;
import android.os.Bundle;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game on a phone-sized screen and plays the steps of the system property "steps":
 * "x,y" taps that point of the 720x1280 game picture, "back" presses the Back key, "restart"
 * closes the game and starts it again, and a number lets it run that many seconds. After each
 * step it prints the screen and any activity the game asked to start, and writes what the screen
 * shows to target/play/NN.png.
 *
 * mvn -B test -Dtest=Play -Dsteps="390,930 1 back"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Play {
    @Test
    public void play() throws Exception {
        Phone phone = new Phone();
        phone.run(0.5);
        show(phone, 0, "start");
        String steps = System.getProperty("steps", "").trim();
        int n = 0;
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            if (step.equals("back")) {
                phone.back();
            } else if (step.equals("restart")) {
                phone.restart();
            } else if (step.contains(",")) {
                String[] xy = step.split(",");
                phone.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
            } else {
                phone.run(Double.parseDouble(step));
            }
            show(phone, ++n, step);
        }
    }

    static void show(Phone phone, int n, String step) throws Exception {
        String shown = phone.game.isFinishing() ? "(finished)" : phone.current().getClass().getSimpleName();
        System.out.printf("%02d %-12s %s%n", n, step, shown);
        for (Intent intent; (intent = phone.startedIntent()) != null; ) {
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("   started " + describe(intent) + (inner != null ? " with " + describe(inner) : ""));
        }
        phone.save(new File(String.format("target/play/%02d.png", n)));
    }

    static String describe(Intent intent) {
        StringBuilder s = new StringBuilder(intent.getAction() + (intent.getData() != null ? " " + intent.getData() : ""));
        Bundle extras = intent.getExtras();
        if (extras != null)
            for (String key : extras.keySet())
                if (!key.equals(Intent.EXTRA_INTENT)) {
                    Object value = extras.get(key);
                    s.append(" ").append(key).append("=")
                        .append(value instanceof String[] ? String.join(",", (String[]) value) : String.valueOf(value));
                }
        return s.toString();
    }
}
