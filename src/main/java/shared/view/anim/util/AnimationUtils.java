package shared.view.anim.util;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * The list adapters' shorthand for playing one of the animation library's effects on a view.
 */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    public static void play(Techniques technique, long duration, View view) {
        YoYo.with(technique).duration(duration).playOn(view);
    }
}
