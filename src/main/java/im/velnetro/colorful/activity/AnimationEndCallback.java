/*
 * Single-method callback with no arguments and no result.
 */
package im.velnetro.colorful.activity;

/**
 * Runs once the publish menu of InfoPageActivity has faded out.
 */
interface AnimationEndCallback {
    void onAnimationEnd();
}
