/*
 * Moves a view with the finger by keeping, for the length of a gesture, the offset between the
 * view's position and the finger's raw screen position taken at touch down.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with the finger.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public float offsetX, offsetY;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            offsetX = view.getX() - event.getRawX();
            offsetY = view.getY() - event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Down at raw (10,10) on a view at (0,0) stores the offset (-10,-10). A move to
            // (60,40) then places the view at (50,30).
            view.setX(event.getRawX() + offsetX);
            view.setY(event.getRawY() + offsetY);
        }
        // Returning true claims the gesture, so the move events keep coming.
        return true;
    }
}
