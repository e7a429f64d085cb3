// Stand-in for Baidu Map's Animation: timing settings of an overlay animation.
package com.baidu.mapapi.animation;

public abstract class Animation {
    long duration;
    RepeatMode repeatMode = RepeatMode.RESTART;
    int repeatCount;
    AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /**
     * Stored only; startAnimation never calls it, unlike the SDK, which reports the animation's
     * start and end.
     */
    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public enum RepeatMode {
        RESTART, REVERSE
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
