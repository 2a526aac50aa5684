/*
 * A vertical LinearLayout that stacks a content view made by the subclass above a footer TextView.
 * It watches for an upward drag made while the content is at its end. Past the touch slop it takes
 * the gesture from the child. The footer then shows the pull or release label, depending on the
 * threshold. Lifting past the threshold marks the view refreshing and calls onPullUpToRefresh. The
 * owner must call onRefreshComplete to hide the footer and allow another pull. onPullDownToRefresh
 * is not called anywhere in this class.
 */
package com.alrinix.cheat.widght.lv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolix.hoax.R;

/**
 * 可拉取的视图：在内容视图的末尾继续上拉，超过一定距离后松手即开始刷新，底部显示刷新状态，直到
 * onRefreshComplete。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_UP_TO_REFRESH
	}

	public interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	protected T mRefreshableView;
	private TextView mFooter;
	private Mode mMode = Mode.DISABLED;
	private OnRefreshListener2<T> mListener;
	private boolean mRefreshing = false;
	/**
	 * Y of the latest ACTION_DOWN, recorded by whichever touch method received it. Distances are
	 * mStartY minus the current Y, so an upward pull is positive.
	 */
	private float mStartY;
	private final int mTouchSlop;
	/** 松手即刷新的上拉距离 */
	private final float mThreshold;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60 dp in pixels: at density 2.0 this is 120 px, at density 1.0 it is 60 px.
		mThreshold = 60 * getResources().getDisplayMetrics().density;
		// This call runs inside the base constructor, before the subclass's own field
		// initializers, so implementations must not rely on subclass fields.
		mRefreshableView = createRefreshableView(context, attrs);
		// Zero height with weight 1 makes the content fill whatever space the footer leaves.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		mFooter = new TextView(context);
		mFooter.setGravity(Gravity.CENTER);
		mFooter.setPadding(0, 20, 0, 20);
		mFooter.setVisibility(View.GONE);
		addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容视图是否已显示到末尾 */
	protected abstract boolean isReadyForPullEnd();

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener = listener;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mFooter.setVisibility(View.GONE);
	}

	private boolean canPull() {
		return mMode == Mode.PULL_UP_TO_REFRESH && !mRefreshing && isReadyForPullEnd();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mStartY = ev.getY();
		}
		// 在末尾向上拉过 touch slop 时，由本视图接管手势
		return ev.getAction() == MotionEvent.ACTION_MOVE && mStartY - ev.getY() > mTouchSlop && canPull();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mStartY = ev.getY();
		}
		// canPull is checked on every event, so an ongoing refresh, the wrong mode, or content
		// moved off its end makes the view decline the event.
		if (!canPull()) {
			return false;
		}
		float distance = mStartY - ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mFooter.setVisibility(View.VISIBLE);
			mFooter.setText(distance > mThreshold ? R.string.pull_to_refresh_release_label
					: R.string.pull_to_refresh_pull_label);
			break;
		case MotionEvent.ACTION_UP:
			// Example at density 1, where the threshold is 60 px: lifting after 40 px hides the
			// footer, and lifting after 300 px starts a refresh.
			if (distance > mThreshold) {
				mRefreshing = true;
				mFooter.setText(R.string.pull_to_refresh_refreshing_label);
				if (mListener != null) {
					mListener.onPullUpToRefresh(this);
				}
			} else {
				mFooter.setVisibility(View.GONE);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			mFooter.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
