/*
 * Keeps a GradientDrawable's stroke width and color so that either can be changed alone, with each
 * setter reapplying both values through setStroke. Both start at 0, so setting only the width
 * gives a fully transparent stroke color.
 */
package com.zentetra.yumi;

import android.graphics.drawable.GradientDrawable;

public class StrokeStyle {
	private GradientDrawable drawable;
	private int strokeWidth;
	private int strokeColor;
	public StrokeStyle(GradientDrawable drawable){
		this.drawable = drawable;
	}
	public int getStrokeWidth() {
		return strokeWidth;
	}
	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		this.drawable.setStroke(strokeWidth, getStrokeColor());
	}
	public int getStrokeColor() {
		return strokeColor;
	}
	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		this.drawable.setStroke(getStrokeWidth(), strokeColor);
	}
	
	public GradientDrawable getDrawable(){
		return drawable;
	}
}
