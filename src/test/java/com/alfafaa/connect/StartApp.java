/*
 * Launches MainActivity, prints the text of each listing row and then ends the activity's
 * lifecycle. It asserts nothing, so it fails only when something throws. Each row is scrolled to
 * and the looper idled so its view holder exists before `collectText` walks it.
 */
package com.alfafaa.connect;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start under Robolectric: launches MainActivity and prints what each row of the listing
 * screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView listing = controller.get().findViewById(R.id.listingView);
        for (int i = 0; i < listing.getAdapter().getItemCount(); i++) {
            listing.scrollToPosition(i);
            // Rows off screen have no holder until the scroll is laid out, and
            // `findViewHolderForAdapterPosition` would give null.
            shadowOf(Looper.getMainLooper()).idle();
            View row = listing.findViewHolderForAdapterPosition(i).itemView;
            StringBuilder text = new StringBuilder();
            collectText(row, text);
            System.out.println("row " + i + " (" + row.getClass().getSimpleName() + "):" + text);
        }
        // Runs pause, stop and destroy so teardown code also executes once.
        controller.pause().stop().destroy();
    }

    private static void collectText(View view, StringBuilder text) {
        // Buttons and other TextView subclasses print their text here.
        if (view instanceof TextView) {
            text.append(" [").append(((TextView) view).getText()).append("]");
        } else if (view.getClass().getSimpleName().equals("AdManagerAdView")) {
            text.append(" [ad view]");
        } else if (view instanceof ImageView) {
            text.append(" [image]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
