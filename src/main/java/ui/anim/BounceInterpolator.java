/*
 * Maps progress t onto two downward parabolic arcs, each starting and ending at 0, that peak at
 * 0.6 for t = 1/8 and 0.3 for t = 5/8; every other t gives 0.
 */
package ui.anim;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {

        if (t < 1f / 4f) {
            return -38.4f * (float) Math.pow(t - (1.0 / 8.0), 2) + 0.6f;
        } else if ((t >= 1f / 2f) && (t < 3f / 4f)) {
            return -19.2f * (float) Math.pow(t - (5.0 / 8.0), 2) + 0.3f;
        } else {
            return 0;
        }
    }

}
