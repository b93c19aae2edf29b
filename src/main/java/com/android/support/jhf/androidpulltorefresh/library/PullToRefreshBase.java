package com.android.support.jhf.androidpulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.android.support.debug.R;

/**
 * Wraps a scrollable view with a header (pulled down from the start) and a footer (pulled up from
 * the end). Pulling past the loading layout's size and releasing starts a refresh and calls the
 * refresh listener; {@link #onRefreshComplete()} ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	// ===========================================================
	// Constants
	// ===========================================================

	static final float FRICTION = 2.0f;

	/**
	 * Length of the scroll back after a release, and of the scroll to the refreshing position.
	 */
	static final int SMOOTH_SCROLL_DURATION_MS = 200;

	/**
	 * Height of the header and footer (width for horizontal views); pulling past it and releasing
	 * starts a refresh.
	 */
	static final int LOADING_SIZE_DP = 60;

	// ===========================================================
	// Fields
	// ===========================================================

	private int touchSlop;
	private float lastMotionX, lastMotionY;
	private float initialMotionX, initialMotionY;

	/**
	 * Set only by startDrag. Cleared on up, cancel, reset and a new down.
	 */
	private boolean isBeingDragged = false;
	private State state = State.RESET;
	private Mode mode = Mode.PULL_FROM_START;

	/**
	 * The direction of the pull in progress; for {@link Mode#BOTH} it is set when a pull starts.
	 */
	private Mode currentMode;

	private T refreshableView;

	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;
	private int loadingSize;

	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private OnPullEventListener<T> onPullEventListener;

	private ValueAnimator scrollAnimator;

	// ===========================================================
	// Constructors
	// ===========================================================

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		this.mode = mode;
		init(context, null);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	/**
	 * @return the wrapped view, e.g. the ListView of a PullToRefreshListView
	 */
	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	/**
	 * Sets which pulls start a refresh; {@link Mode#DISABLED} turns pulling off.
	 */
	public final void setMode(Mode mode) {
		if (mode != this.mode) {
			this.mode = mode;
			updateUIForMode();
		}
	}

	public final boolean isRefreshing() {
		return state == State.REFRESHING;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		// Setting one listener kind clears the other, so at most one of them is ever called.
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	public void setOnPullEventListener(OnPullEventListener<T> listener) {
		onPullEventListener = listener;
	}

	/**
	 * Ends the refresh: the header or footer is hidden again.
	 */
	public final void onRefreshComplete() {
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// When DISABLED, touches are neither intercepted nor consumed, so they go straight to the
		// wrapped view.
		if (!mode.permitsPullToRefresh()) {
			return false;
		}

		// The mask strips the pointer index, so secondary pointer actions still compare as their
		// base action.
		final int action = event.getAction() & MotionEvent.ACTION_MASK;

		// The gesture ends here, and returning false lets the child receive the up or cancel.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}

		// Once a drag has started, every further event is taken without checking again.
		if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
			return true;
		}

		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			// The wrapped view does not scroll while refreshing.
			if (isRefreshing()) {
				return true;
			}

			if (isReadyForPull()) {
				final float y = event.getY(), x = event.getX();
				final float diff, oppositeDiff;
				if (getScrollOrientation() == Orientation.HORIZONTAL) {
					diff = x - lastMotionX;
					oppositeDiff = y - lastMotionY;
				} else {
					diff = y - lastMotionY;
					oppositeDiff = x - lastMotionX;
				}
				final float absDiff = Math.abs(diff);

				// A drag starts only beyond the touch slop and mostly along the scroll axis.
				// Example, vertical with slop 8: moving 20 down and 5 across starts it; moving 20
				// down and 25 across does not.
				if (absDiff > touchSlop && absDiff > Math.abs(oppositeDiff)) {
					// A positive diff pulls the header. In BOTH the header is tried first.
					if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullDown2()) {
						startDrag(x, y, Mode.PULL_FROM_START);
					} else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullUp2()) {
						startDrag(x, y, Mode.PULL_FROM_END);
					}
				}
			}
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			if (isReadyForPull()) {
				// The pull distance in pullEvent is measured from this point. So the slop
				// travelled before the drag starts counts toward the pull.
				lastMotionY = initialMotionY = event.getY();
				lastMotionX = initialMotionX = event.getX();
				isBeingDragged = false;
			}
			break;
		}
		}

		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!mode.permitsPullToRefresh()) {
			return false;
		}

		// While refreshing, every touch that reaches here is consumed.
		if (isRefreshing()) {
			return true;
		}

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE: {
			if (isBeingDragged) {
				lastMotionY = event.getY();
				lastMotionX = event.getX();
				pullEvent();
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			// Returning true on down keeps the rest of the gesture coming here when no child took
			// it.
			if (isReadyForPull()) {
				lastMotionY = initialMotionY = event.getY();
				lastMotionX = initialMotionX = event.getX();
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			if (isBeingDragged) {
				isBeingDragged = false;

				// Released past the loading layout: refresh, if anyone listens.
				if (state == State.RELEASE_TO_REFRESH && (null != onRefreshListener || null != onRefreshListener2)) {
					setState(State.REFRESHING);
					return true;
				}

				// A release short of the loading size, or with no refresh listener, scrolls back.
				setState(State.RESET);
				return true;
			}
			break;
		}
		}

		return false;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * Creates the wrapped view. Called once from the constructor.
	 */
	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * @return true when the wrapped view is at its start, so a pull down may begin
	 */
	protected abstract boolean isReadyForPullDown2();

	/**
	 * @return true when the wrapped view is at its end, so a pull up may begin
	 */
	protected abstract boolean isReadyForPullUp2();

	public abstract Orientation getScrollOrientation();

	@SuppressWarnings("unchecked")
	private void init(Context context, AttributeSet attrs) {
		// init runs inside the base constructor. getScrollOrientation and createRefreshableView
		// are called before subclass fields are set, so they must not depend on them.
		final boolean horizontal = getScrollOrientation() == Orientation.HORIZONTAL;
		setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// At density 2.0 this gives 60 × 2 = 120 px.
		loadingSize = Math.round(LOADING_SIZE_DP * getResources().getDisplayMetrics().density);

		if (null != attrs) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
			// An XML ptrMode replaces the default mode. The Mode constructor passes no attrs, so
			// its mode is kept.
			if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
				mode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 0));
			}
			a.recycle();
		}

		// The unchecked cast relies on createRefreshableView returning a T.
		refreshableView = (T) createRefreshableView(context, attrs);
		headerLayout = new LoadingLayout(context, false);
		footerLayout = new LoadingLayout(context, true);

		if (horizontal) {
			addView(headerLayout, new LinearLayout.LayoutParams(loadingSize, LayoutParams.MATCH_PARENT));
			// With size 0 and weight 1, the wrapped view takes whatever space the two loading
			// layouts leave.
			addView(refreshableView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
			addView(footerLayout, new LinearLayout.LayoutParams(loadingSize, LayoutParams.MATCH_PARENT));
		} else {
			addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
			addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
			addView(footerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
		}

		updateUIForMode();
	}

	/**
	 * Shows the loading layouts the mode uses; negative padding keeps them just outside the visible
	 * area until a pull scrolls them in.
	 */
	private void updateUIForMode() {
		final boolean showHeader = mode.showHeaderLoadingLayout();
		final boolean showFooter = mode.showFooterLoadingLayout();
		headerLayout.setVisibility(showHeader ? View.VISIBLE : View.GONE);
		footerLayout.setVisibility(showFooter ? View.VISIBLE : View.GONE);

		// The padding equals the negative layout size. Example: loadingSize 120 gives a top
		// padding of -120, so the header sits just above the visible area.
		final int start = showHeader ? -loadingSize : 0;
		final int end = showFooter ? -loadingSize : 0;
		if (getScrollOrientation() == Orientation.HORIZONTAL) {
			setPadding(start, 0, end, 0);
		} else {
			setPadding(0, start, 0, end);
		}

		// BOTH starts out treating pulls as header pulls until a drag picks a direction.
		currentMode = (mode != Mode.BOTH) ? mode : Mode.PULL_FROM_START;
	}

	private boolean isReadyForPull() {
		switch (mode) {
		case PULL_FROM_START:
			return isReadyForPullDown2();
		case PULL_FROM_END:
			return isReadyForPullUp2();
		case BOTH:
			// In BOTH mode, the view is ready at either end.
			return isReadyForPullUp2() || isReadyForPullDown2();
		default:
			return false;
		}
	}

	private void startDrag(float x, float y, Mode direction) {
		lastMotionY = y;
		lastMotionX = x;
		isBeingDragged = true;
		currentMode = direction;
		// Cancels any running scroll-back so it does not fight the finger.
		if (null != scrollAnimator) {
			scrollAnimator.cancel();
		}
	}

	/**
	 * Moves the header or footer with the finger and switches between "pull" and "release" once
	 * the pull passes the loading layout's size.
	 */
	private void pullEvent() {
		final float initialMotionValue, lastMotionValue;
		if (getScrollOrientation() == Orientation.HORIZONTAL) {
			initialMotionValue = initialMotionX;
			lastMotionValue = lastMotionX;
		} else {
			initialMotionValue = initialMotionY;
			lastMotionValue = lastMotionY;
		}

		final int newScrollValue;
		if (currentMode == Mode.PULL_FROM_END) {
			// Only a finger moving back toward the start scrolls the footer in. Example: initial
			// 500, last 300 gives (500 - 300) / 2 = 100.
			newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION);
		} else {
			// Only a finger moving toward the end scrolls the header in, as a negative value.
			// Example: initial 300, last 500 gives -200 / 2 = -100.
			newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
		}

		setHeaderScroll(newScrollValue);

		// A zero scroll leaves the state unchanged.
		if (newScrollValue != 0) {
			// The state moves to PULL_TO_REFRESH while within the loading size and to
			// RELEASE_TO_REFRESH beyond it. Pulling back under the size returns it to
			// PULL_TO_REFRESH. Example, loadingSize 120: a scroll of -100 means pull, -130 means
			// release.
			if (state != State.PULL_TO_REFRESH && loadingSize >= Math.abs(newScrollValue)) {
				setState(State.PULL_TO_REFRESH);
			} else if (state == State.PULL_TO_REFRESH && loadingSize < Math.abs(newScrollValue)) {
				setState(State.RELEASE_TO_REFRESH);
			}
		}
	}

	final void setState(State state) {
		// The state is stored before the layouts and listeners run, so isRefreshing() already
		// reflects it inside their callbacks.
		this.state = state;

		switch (state) {
		case RESET:
			isBeingDragged = false;
			headerLayout.reset();
			footerLayout.reset();
			smoothScrollTo(0);
			break;
		case PULL_TO_REFRESH:
			currentLoadingLayout().pullToRefresh();
			break;
		case RELEASE_TO_REFRESH:
			currentLoadingLayout().releaseToRefresh();
			break;
		case REFRESHING:
			currentLoadingLayout().refreshing();
			// Scrolls exactly one loading size, so the whole header or footer shows while
			// refreshing.
			smoothScrollTo(currentMode == Mode.PULL_FROM_END ? loadingSize : -loadingSize);
			break;
		}

		if (null != onPullEventListener) {
			onPullEventListener.onStateChanged(this, state, currentMode);
		}

		// The refresh listener is called last: after the layout has started scrolling into place
		// and the pull listener has been told.
		if (state == State.REFRESHING) {
			callRefreshListener();
		}
	}

	private LoadingLayout currentLoadingLayout() {
		return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
	}

	private void callRefreshListener() {
		if (null != onRefreshListener) {
			onRefreshListener.onRefresh(this);
		} else if (null != onRefreshListener2) {
			if (currentMode == Mode.PULL_FROM_START) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else if (currentMode == Mode.PULL_FROM_END) {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	/**
	 * Scrolls this layout so the header (negative values) or the footer (positive values) shows,
	 * at most half of this view's size.
	 */
	final void setHeaderScroll(int value) {
		// The scroll is clamped to half of the larger side. Example: a view 800 px tall allows
		// -400 to 400.
		final int maximumPullScroll = Math.round(Math.max(getWidth(), getHeight()) / FRICTION);
		value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));

		if (getScrollOrientation() == Orientation.HORIZONTAL) {
			scrollTo(value, 0);
		} else {
			scrollTo(0, value);
		}
	}

	private void smoothScrollTo(int scrollValue) {
		if (null != scrollAnimator) {
			scrollAnimator.cancel();
		}

		final int current = getScrollOrientation() == Orientation.HORIZONTAL ? getScrollX() : getScrollY();
		// The old animator is cancelled even when no new one is needed.
		if (current != scrollValue) {
			scrollAnimator = ValueAnimator.ofInt(current, scrollValue);
			scrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
			scrollAnimator.addUpdateListener(new HeaderScrollUpdater());
			scrollAnimator.start();
		}
	}

	// ===========================================================
	// Inner, Anonymous Classes and Enumerations
	// ===========================================================

	private final class HeaderScrollUpdater implements ValueAnimator.AnimatorUpdateListener {

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			// Each frame goes through setHeaderScroll, so the clamp also applies to animations.
			setHeaderScroll((Integer) animation.getAnimatedValue());
		}
	}

	public static enum Mode {

		/**
		 * No pulling.
		 */
		DISABLED(0x0),

		/**
		 * Pull down from the start (top) of the view.
		 */
		PULL_FROM_START(0x1),

		/**
		 * Pull up from the end (bottom) of the view.
		 */
		PULL_FROM_END(0x2),

		/**
		 * Both directions.
		 */
		BOTH(0x3);

		private final int intValue;

		Mode(int intValue) {
			this.intValue = intValue;
		}

		/**
		 * Maps the ptrMode attribute value to a Mode; unknown values give the default.
		 */
		static Mode mapIntToValue(final int modeInt) {
			for (Mode value : Mode.values()) {
				if (modeInt == value.intValue) {
					return value;
				}
			}
			// Unknown values, such as 7, give PULL_FROM_START.
			return PULL_FROM_START;
		}

		boolean permitsPullToRefresh() {
			return this != DISABLED;
		}

		boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public static enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	public static enum Orientation {
		VERTICAL, HORIZONTAL
	}

	/**
	 * Called when a pull in either direction is released.
	 */
	public static interface OnRefreshListener<V extends View> {
		public void onRefresh(final PullToRefreshBase<V> refreshView);
	}

	/**
	 * Called with the direction of the released pull.
	 */
	public static interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	/**
	 * Called on every state change of a pull.
	 */
	public static interface OnPullEventListener<V extends View> {
		public void onStateChanged(final PullToRefreshBase<V> refreshView, State state, Mode direction);
	}
}
