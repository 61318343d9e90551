/*
 * Boots StartActivity with native graphics as a runnable start rather than a check. It waits until
 * a dialog exists, prints the text of every non-empty TextView in the dialog's view tree in
 * depth-first order, and draws the dialog's decor view into an ARGB_8888 bitmap saved as
 * target/start.png.
 */
package tai.oneday.reader;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import tai.oneday.reader.activty.StartActivity;

/** The start: the host boots App and the launcher activity, prints what is on screen and saves a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Prints the server URL so that the run's output shows which port was used.
        System.out.println("config server: " + Host.server());
        Robolectric.buildActivity(StartActivity.class).setup();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View screen = ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView();
        print(screen);
        // Bitmap.createBitmap throws when the width or height is 0, so the dialog must already
        // have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
