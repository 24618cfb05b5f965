package com.zentetra.yumi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Side drawer that becomes an activity's content view. It holds a content container and a menu
 * container; the menu (80% of the width, at most 300dp) slides in over the content, which is
 * dimmed and covered by a TouchBlockingView while the menu shows. A tap on the covered content
 * closes the menu. There is no dragging by touch.
 */
public class MenuDrawer extends ViewGroup {
	public static final int STATE_CLOSED = 0;
	public static final int STATE_CLOSING = 1;
	// 2 is the dragging state; this drawer is never dragged, so it never enters it.
	public static final int STATE_OPENING = 4;
	public static final int STATE_OPEN = 8;

	static final int ANIMATION_DURATION = 300;
	private static final float MENU_WIDTH_FRACTION = 0.8f;
	private static final int MAX_MENU_WIDTH_DP = 300;
	private static final int MARKER_SIZE_DP = 8;
	private static final int MAX_DIM_ALPHA = 160;
	private static final int MENU_BACKGROUND = 0xFFF5F5F5;
	private static final int MARKER_COLOR = 0xFF33B5E5;

	final Rect tempRect = new Rect();
	/** Where the active row was at the last draw; MenuDrawerScrollListener redraws when it moves. */
	final Rect lastRect = new Rect();
	/** The active menu row given to setActiveView. */
	View activeView;

	private final boolean rightSide;
	private final FrameLayout contentContainer;
	private final TouchBlockingView touchBlocker;
	private final FrameLayout menuContainer;
	private final SolidColorDrawable dimOverlay = new SolidColorDrawable(Color.BLACK);
	private final PollController poller = new PollController(this);
	private final MenuDrawerScrollListener scrollListener = new MenuDrawerScrollListener(this);
	private final Runnable layerStopper = new MenuDrawerRunnable(this);
	private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path markerPath = new Path();
	private final int maxMenuWidth;
	private final int markerSize;
	private int menuWidth;
	/** 0 closed .. 1 fully open. */
	private float openRatio;
	private int drawerState = STATE_CLOSED;
	private int activePosition = -1;
	private boolean layerActive;
	private boolean tapOnContent;

	/**
	 * Makes a new drawer the activity's content view. TOP and START fall back to LEFT, BOTTOM and
	 * END to RIGHT.
	 */
	public static MenuDrawer attach(Activity activity, Side side) {
		MenuDrawer drawer = new MenuDrawer(activity, side);
		drawer.setId(R.id.md__drawer);
		activity.setContentView(drawer);
		return drawer;
	}

	MenuDrawer(Context context, Side side) {
		super(context);
		rightSide = side == Side.RIGHT || side == Side.END || side == Side.BOTTOM;
		float density = getResources().getDisplayMetrics().density;
		maxMenuWidth = (int) (MAX_MENU_WIDTH_DP * density + 0.5f);
		markerSize = (int) (MARKER_SIZE_DP * density + 0.5f);
		markerPaint.setColor(MARKER_COLOR);

		contentContainer = new FrameLayout(context);
		contentContainer.setId(R.id.mdContent);
		touchBlocker = new TouchBlockingView(context);
		touchBlocker.setVisibility(GONE);
		menuContainer = new FrameLayout(context);
		menuContainer.setId(R.id.mdMenu);
		menuContainer.setBackgroundColor(MENU_BACKGROUND);
		menuContainer.setVisibility(INVISIBLE);
		// Drawing order: content, dim overlay (see drawChild), blocker, menu, active marker.
		addView(contentContainer);
		addView(touchBlocker);
		addView(menuContainer);
	}

	/**
	 * Inflates the layout into the content container, replacing what it held.
	 */
	public void setContentView(int layoutResId) {
		contentContainer.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, contentContainer, true);
	}

	public void setMenuView(View view) {
		menuContainer.removeAllViews();
		menuContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	public void toggleMenu() {
		if (drawerState == STATE_OPEN || drawerState == STATE_OPENING) {
			closeMenu();
		} else {
			openMenu();
		}
	}

	public void openMenu() {
		animateTo(1f);
	}

	public void closeMenu() {
		animateTo(0f);
	}

	/**
	 * STATE_CLOSED 0, STATE_CLOSING 1, STATE_OPENING 4 or STATE_OPEN 8.
	 */
	public int getDrawerState() {
		return drawerState;
	}

	/**
	 * Marks v, the menu row at position, as active. The marker is drawn beside it while the menu
	 * shows and the row still carries that position in its R.id.mdActiveViewPosition tag.
	 */
	public void setActiveView(View v, int position) {
		activeView = v;
		activePosition = position;
		invalidate();
	}

	private void animateTo(float target) {
		int towards = target > 0f ? STATE_OPENING : STATE_CLOSING;
		if (openRatio == target) {
			settle(target);
		} else if (!poller.isRunning() || drawerState != towards) {
			setDrawerState(towards);
			startLayerTranslation();
			int duration = Math.max(1, (int) (ANIMATION_DURATION * Math.abs(target - openRatio)));
			poller.start(openRatio, target, duration);
		}
	}

	/** Stops any animation and shows the drawer fully open (ratio 1) or closed (ratio 0). */
	private void settle(float ratio) {
		poller.stop();
		setOpenRatio(ratio);
		setDrawerState(ratio > 0f ? STATE_OPEN : STATE_CLOSED);
		stopLayerTranslation();
	}

	/** Called by PollController after the last frame. */
	void finishAnimation() {
		setDrawerState(openRatio > 0f ? STATE_OPEN : STATE_CLOSED);
		post(layerStopper);
	}

	void setOpenRatio(float ratio) {
		openRatio = ratio;
		applyOffset();
	}

	private int offsetPixels() {
		return Math.round(openRatio * menuWidth);
	}

	private void applyOffset() {
		int offset = offsetPixels();
		menuContainer.setTranslationX(rightSide ? -offset : offset);
		invalidate();
	}

	private void setDrawerState(int state) {
		drawerState = state;
		touchBlocker.setVisibility(state == STATE_CLOSED ? GONE : VISIBLE);
		menuContainer.setVisibility(state == STATE_CLOSED ? INVISIBLE : VISIBLE);
	}

	private void startLayerTranslation() {
		if (!layerActive) {
			layerActive = true;
			menuContainer.setLayerType(LAYER_TYPE_HARDWARE, null);
		}
	}

	/**
	 * Drops the menu's hardware layer used while it slides. Does nothing while a newer animation
	 * runs, which still needs the layer.
	 */
	void stopLayerTranslation() {
		if (layerActive && !poller.isRunning()) {
			layerActive = false;
			menuContainer.setLayerType(LAYER_TYPE_NONE, null);
		}
	}

	/**
	 * True when v sits inside this drawer and it and every view between are visible.
	 */
	boolean isViewDisplayed(View v) {
		View view = v;
		boolean visible = true;
		while (visible && view != null && view != this) {
			visible = view.getVisibility() == VISIBLE;
			ViewParent parent = view.getParent();
			view = parent instanceof View ? (View) parent : null;
		}
		return visible && view == this;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		menuWidth = Math.min((int) (width * MENU_WIDTH_FRACTION), maxMenuWidth);
		int fullWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int fullHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		contentContainer.measure(fullWidth, fullHeight);
		touchBlocker.measure(fullWidth, fullHeight);
		menuContainer.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY), fullHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		contentContainer.layout(0, 0, width, height);
		touchBlocker.layout(0, 0, width, height);
		// The menu rests just outside the drawer; its translation slides it in.
		int menuLeft = rightSide ? width : -menuWidth;
		menuContainer.layout(menuLeft, 0, menuLeft + menuWidth, height);
		applyOffset();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// TouchBlockingView swallows touches on the content while the menu shows. The drawer still
		// sees them here, and a tap that starts and ends on the content closes the menu.
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			tapOnContent = drawerState != STATE_CLOSED && !isOverMenu(ev.getX());
		} else if (action == MotionEvent.ACTION_UP) {
			if (tapOnContent && !isOverMenu(ev.getX())) {
				closeMenu();
			}
			tapOnContent = false;
		} else if (action == MotionEvent.ACTION_CANCEL) {
			tapOnContent = false;
		}
		return false;
	}

	private boolean isOverMenu(float x) {
		int offset = offsetPixels();
		return rightSide ? x >= getWidth() - offset : x < offset;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more = super.drawChild(canvas, child, drawingTime);
		if (child == contentContainer && openRatio > 0f) {
			int offset = offsetPixels();
			if (rightSide) {
				dimOverlay.setBounds(0, 0, getWidth() - offset, getHeight());
			} else {
				dimOverlay.setBounds(offset, 0, getWidth(), getHeight());
			}
			dimOverlay.setAlpha((int) (MAX_DIM_ALPHA * openRatio));
			dimOverlay.draw(canvas);
		}
		return more;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (activeView != null && isViewDisplayed(activeView)) {
			activeView.getDrawingRect(tempRect);
			offsetDescendantRectToMyCoords(activeView, tempRect);
			lastRect.set(tempRect);
			Object tag = activeView.getTag(R.id.mdActiveViewPosition);
			if (openRatio > 0f && (tag == null || tag.equals(activePosition))) {
				drawMarker(canvas, tempRect.centerY());
			}
		}
	}

	/** A small triangle on the menu's inner edge, beside the active row, pointing into the content. */
	private void drawMarker(Canvas canvas, int centerY) {
		int offset = offsetPixels();
		int edge = rightSide ? getWidth() - offset : offset;
		int tip = rightSide ? edge - markerSize : edge + markerSize;
		markerPath.reset();
		markerPath.moveTo(edge, centerY - markerSize);
		markerPath.lineTo(tip, centerY);
		markerPath.lineTo(edge, centerY + markerSize);
		markerPath.close();
		canvas.drawPath(markerPath, markerPaint);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnScrollChangedListener(scrollListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		// No frames run for a drawer that left the window; it jumps to where it was heading.
		if (poller.isRunning()) {
			settle(drawerState == STATE_OPENING ? 1f : 0f);
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.open = drawerState == STATE_OPEN || drawerState == STATE_OPENING;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		settle(saved.open ? 1f : 0f);
	}

	/**
	 * Whether the menu was open (or opening).
	 */
	public static class SavedState extends View.BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		boolean open;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			open = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(open ? 1 : 0);
		}
	}
}
