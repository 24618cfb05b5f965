/*
 * Animates a TextView's GradientDrawable background from one look to another: width, fill colour,
 * stroke colour and corner radius all run together in one AnimatorSet over a shared duration.
 * Callers set each start and end value with the setters and then call start(), which reads the
 * fields at that moment, so unset values stay 0. The width animator drives
 * BackgroundAnimatorUpdateListener, which reads startWidth, endWidth, inset and textView from this
 * object to set the drawable's bounds. BackgroundAnimatorListener fires endListener when the set
 * ends.
 */
package com.zentetra.yumi;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

class BackgroundAnimator {
    private int duration;
    /**
     * Package-visible so BackgroundAnimatorListener can invoke it; null means no callback.
     */
    VoidCallback endListener;
    
	TextView textView;
	private StrokeStyle strokeStyle;
	
    /**
     * startWidth, endWidth and inset are read by the update listener on every frame, so changing
     * them mid-animation changes the bounds it computes.
     */
    int startWidth;
    int endWidth;
    private int startColor;
    private int endColor;
    private int startStrokeColor;
    private int endStrokeColor;
    private float startCornerRadius;
    private float endCornerRadius;
    float inset;

    public BackgroundAnimator(TextView textView, StrokeStyle strokeStyle) {
        this.textView = textView;
        this.strokeStyle = strokeStyle;
    }
    
    public void setDuration(int duration) {
        this.duration = duration;
    }
    
    public void setEndListener(VoidCallback endListener) {
        this.endListener = endListener;
    }

    public void setStartWidth(int width) {
        startWidth = width;
    }
    
    public void setEndWidth(int width) {
        endWidth = width;
    }
    
    public void setStartColor(int color) {
        startColor = color;
    }
    
    public void setEndColor(int color) {
        endColor = color;
    }
    
    public void setStartStrokeColor(int color) {
        startStrokeColor = color;
    }
    
    public void setEndStrokeColor(int color) {
        endStrokeColor = color;
    }
    
    public void setStartCornerRadius(float radius) {
        startCornerRadius = radius;
    }
    
    public void setEndCornerRadius(float radius) {
        endCornerRadius = radius;
    }
    
    public void setInset(float inset) {
        this.inset = inset;
    }
    
    public void start() {
    	// Widths
        ValueAnimator widthAnimator = ValueAnimator.ofInt(startWidth, endWidth);
        
        // Fetched once. Colour and corner radius are animated on this drawable by property name,
        // while stroke colour goes through strokeStyle.
        GradientDrawable drawable = strokeStyle.getDrawable();
        
        widthAnimator.addUpdateListener(new BackgroundAnimatorUpdateListener(this, drawable));
        
        // Colors
        ObjectAnimator colorAnimator = ObjectAnimator.ofInt(drawable, "color", startColor, endColor);
        // ArgbEvaluator blends each colour channel separately; without it the packed ARGB ints
        // would be interpolated as plain numbers and pass through unrelated colours.
        colorAnimator.setEvaluator(new ArgbEvaluator());
        
        // Stroke colors
        ObjectAnimator strokeColorAnimator = ObjectAnimator.ofInt(strokeStyle, "strokeColor", startStrokeColor, endStrokeColor);
        strokeColorAnimator.setEvaluator(new ArgbEvaluator());
        
        // Border radius
        ObjectAnimator cornerRadiusAnimator = ObjectAnimator.ofFloat(drawable, "cornerRadius", startCornerRadius, endCornerRadius);
        
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration is applied to every child, so all four animations start and finish
        // together; if setDuration was never called it is 0 and the values jump to their end.
        animatorSet.setDuration(duration);
        animatorSet.playTogether(widthAnimator, colorAnimator, strokeColorAnimator, cornerRadiusAnimator);
        animatorSet.addListener(new BackgroundAnimatorListener(this));
        animatorSet.start();
    }
}
