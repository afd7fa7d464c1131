package com.m2c.studio.game;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the frames under assets/fish on an image view in turn, over and over, while it is the
 * current animator and its view is attached.
 */
public final class FishAnimator implements Runnable {
    private static final long FRAME_DELAY_MS = 100;

    /**
     * Only the animator stored here keeps running. Replacing it stops the old one at its next
     * frame.
     */
    public static FishAnimator current;

    public String[] fishFiles;
    private final ImageView imageView;
    private int frame;

    public FishAnimator(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * The first frame is shown once the view is attached.
     */
    public void start() {
        imageView.post(this);
    }

    @Override
    public void run() {
        // Any failed check ends the loop for good, and only start can begin it again.
        if (current != this || fishFiles == null || fishFiles.length == 0 || !imageView.isAttachedToWindow()) {
            return;
        }
        try {
            InputStream in = imageView.getContext().getAssets().open("fish/" + fishFiles[frame]);
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        } catch (IOException e) {
            // A frame that fails to load is skipped, but the loop keeps going.
            e.printStackTrace();
        }
        // Wraps back to the first frame. With 3 files, the frames run 0, 1, 2, 0 and so on.
        frame = (frame + 1) % fishFiles.length;
        imageView.postDelayed(this, FRAME_DELAY_MS);
    }
}
