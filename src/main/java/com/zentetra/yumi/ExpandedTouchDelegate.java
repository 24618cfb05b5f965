/*
 * Routes each touch gesture to the first of several TouchDelegates that claims it, so one view can
 * hold enlarged touch areas for many children. The down event is offered to the delegates in the
 * order they were added. The delegate that accepts it gets the rest of that gesture until up or
 * cancel. It starts disabled and handles nothing until setEnabled(true).
 */
package com.zentetra.yumi;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

public class ExpandedTouchDelegate extends TouchDelegate {
    private static final Rect emptyRect = new Rect();
    private final ArrayList<TouchDelegate> delegates = new ArrayList<TouchDelegate>();
    private TouchDelegate activeDelegate;
    private boolean enabled;

    public ExpandedTouchDelegate(View wrappedView) {
        // With empty bounds the base class's own area never matches; only the added delegates
        // decide hits.
        super(emptyRect, wrappedView);
    }

    public void addDelegate(TouchDelegate delegate) {
        delegates.add(delegate);
    }

    public void clearDelegates() {
        delegates.clear();
        // Dropping the active delegate keeps a gesture in progress from reaching a removed
        // delegate.
        activeDelegate = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!enabled) {
            return false;
        }

        TouchDelegate delegate = null;

        boolean hit = false;

        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            for(int i = 0, count = delegates.size(); i < count; i++) {
                delegate = delegates.get(i);

                hit = delegate.onTouchEvent(event);
                if(hit) {
                    activeDelegate = delegate;
                    return true;
                }
            }
            // No delegate accepted the down, so later moves of this gesture go nowhere.
            delegate = null;
            break;
        case MotionEvent.ACTION_MOVE:
            delegate = activeDelegate;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            delegate = activeDelegate;
            // Cleared so that the next gesture starts by searching the delegates again.
            activeDelegate = null;
            break;
        }
        // Other action codes leave delegate null, so they return false.
        if(delegate != null) {
            hit = delegate.onTouchEvent(event);
        }

        return hit;
    }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
