/*
 * A ListView whose first row is a header that the user drags down to ask for a refresh. The header
 * is hidden by giving it a negative top padding equal to its measured height and by selecting row
 * 1. As the finger moves, touch events grow that padding and flip the state between pulling and
 * releasing at a point 30 pixels past the header height. On release the view either starts a
 * refresh and calls the listener, or hides the header again. The caller ends a refresh with
 * onRefreshComplete or completeRefresh, and scroll events are forwarded to any listener the caller
 * set.
 */
package com.bramenix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramenix.client.R;

import unnamed.OnRefreshListener;
import unnamed.Logger;

public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    private static final int STATE_PULLING = 2;
    private static final int STATE_RELEASING = 3;
    private static final int STATE_REFRESHING = 4;

    private LinearLayout headerView;
    private TextView headerText;
    private ImageView headerArrow;
    private ProgressBar headerProgress;
    private TextView lastUpdatedText;

    private AbsListView.OnScrollListener scrollListener;
    private OnRefreshListener refreshListener;

    /**
     * Last value reported to onScrollStateChanged, which onScroll uses to detect a fling.
     */
    private int scrollState;
    private int currentState;
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;

    /**
     * Top padding from the layout, restored while refreshing so the header shows at its natural
     * size.
     */
    private int headerPaddingTop;
    /**
     * Measured once in initHeader; it serves both as the negative padding that hides the header
     * and as the base of the release threshold.
     */
    private int headerHeight;
    private int touchStartY;
    /**
     * Counts ACTION_MOVE events since the last ACTION_DOWN; the first six are ignored.
     */
    private int moveCount;

    public PullToRefreshListView(Context context) {
        super(context);
        initHeader(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
    }

    private void initHeader(Context context) {
        flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(250);
        flipDownAnimation.setFillAfter(true);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_header, null);

        headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        headerArrow = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
        lastUpdatedText = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);

        headerArrow.setMinimumHeight(50);
        headerPaddingTop = headerView.getPaddingTop();

        currentState = STATE_PULLING;
        
        // Added as a header so it sits at position 0, which the repeated setSelection(1) calls
        // scroll past.
        addHeaderView(headerView);
        // Goes to super because this class's own setOnScrollListener only stores the caller's
        // listener.
        super.setOnScrollListener(this);

        // The header is measured by hand because no layout pass has run yet in the constructor,
        // and hideHeader needs its height.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        
        hideHeader();
    }

    private void applyMoveHistory(MotionEvent event) {
        int historySize = event.getHistorySize();
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < historySize; i++)  {
            for (int j = 0; j < pointerCount; j++) {
                if (currentState == STATE_RELEASING || currentState == STATE_PULLING) {    
                    if (isVerticalFadingEdgeEnabled()) {    
                        setVerticalScrollBarEnabled(false);    
                    }    
                    // Takes the distance dragged past the header's own height and damps it by 1.7:
                    // with headerHeight 60, a touch start of 100 and a sample at 300, the offset
                    // is 140 and the top padding 82. Each historical sample for each pointer
                    // overwrites the padding, so the last one processed wins.
                    int offsetY = (int) event.getHistoricalY(j, i) - touchStartY - headerHeight;
                    int paddingTop = (int)(offsetY / 1.7);
                    headerView.setPadding(headerView.getPaddingLeft(),
                            paddingTop,
                            headerView.getPaddingRight(),
                            headerView.getPaddingBottom());
                }
            }
        }
    }

    private void measureView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int measureWidth = ViewGroup.getChildMeasureSpec(0, 0 , params.width);
        int measureHeight = params.height;
        // The height spec is exact for a positive height in the params and unspecified otherwise,
        // so a wrap-content header reports its natural height.
        if (measureHeight > 0) {
            measureHeight = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);    
        } else {
            measureHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);    
        }
        view.measure(measureWidth, measureHeight);
    }

    private void restorePadding() {
        headerView.setPadding(headerView.getPaddingLeft(), headerPaddingTop, headerView
                .getPaddingRight(), headerView.getPaddingBottom());
    }

    /**
     * Runs only when the state is not already pulling. After a refresh it also puts back the arrow
     * image that showRefreshing removed; the arrow becomes visible again on the next qualifying
     * move.
     */
    private void resetHeader() {
        if (currentState != STATE_PULLING) {
            currentState = STATE_PULLING;
            hideHeader();
            headerText.setText(R.string.pull_to_refresh_pull_label);
            headerArrow.setImageResource(R.drawable.pull_down_spinner);
            headerProgress.setVisibility(View.GONE);
        }
    }
    
    /**
     * A top padding of minus the header height pushes all of its content above the list's top
     * edge.
     */
    private void hideHeader() {
		headerView.setPadding(headerView.getPaddingLeft(), 0 - headerHeight,
				headerView.getPaddingRight(), headerView.getPaddingBottom());
    }

    private void showRefreshing() {
        restorePadding();
        headerArrow.setVisibility(View.GONE);
        headerArrow.setImageDrawable(null);
        headerProgress.setVisibility(View.VISIBLE);
        headerText.setText(R.string.pull_to_refresh_refreshing_label);
        currentState = STATE_REFRESHING;
    }

    /***
     * Notify that refresh needed
     */
    private void notifyRefresh() {
        Logger.log("onPullToRefresh");
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /***
     * On refresh completed
     */
    public void onRefreshComplete() {
        Logger.log("onPullToRefreshComplete");
        resetHeader();
        // A positive bottom means part of the header is still on screen, so the list is scrolled
        // to row 1 to hide it.
        if (headerView.getBottom() > 0) {
            invalidateViews();
            setSelection(1);
        }
    }

    /***
     * Set refresh listener
     * 
     * @param listener
     */
    public void setRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /***
     * Set last updated time
     * 
     * @param lastUpdated
     */
    public void setLastUpdated(CharSequence lastUpdated) {
        if (lastUpdated != null) {
            lastUpdatedText.setVisibility(View.VISIBLE);
            lastUpdatedText.setText(lastUpdated);
        } else {
            lastUpdatedText.setVisibility(View.GONE);
        }
    }

    /**
     * Sets or hides the last-updated text first, then resets the header; a null time hides that
     * text.
     */
    public void completeRefresh(CharSequence lastUpdatedTime) {
        setLastUpdated(lastUpdatedTime);
        onRefreshComplete();
    }

    /**
     * Scrolls past the header so the list first appears with it hidden; setAdapter does the same
     * after new data arrives.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setSelection(1);
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // When a fling reaches the top, the header is hidden and skipped instead of being shown,
        // unless a refresh is showing it.
        if (scrollState == SCROLL_STATE_FLING && firstVisible == 0 && currentState != STATE_REFRESHING) {
            hideHeader();
        	setSelection(1);
        }
        
        if (scrollListener != null)
        	scrollListener.onScroll(view, firstVisible, visibleCount, totalCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (scrollListener != null)
        	scrollListener.onScrollStateChanged(view, scrollState);
        
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	final int y = (int) event.getY();
        switch (event.getAction()) {    
            case MotionEvent.ACTION_DOWN:    
                touchStartY = y;
                // A header left partly open, with its bottom between 1 and headerHeight + 30, is
                // hidden as a new touch starts.
                if (getFirstVisiblePosition() == 0 && currentState != STATE_REFRESHING && headerView.getBottom() <= headerHeight + 30 && headerView.getBottom() > 0) {
                	hideHeader();
                	setSelection(1);
                }
                moveCount = 0;
                
                break;    
            case MotionEvent.ACTION_UP:
                if (!isVerticalScrollBarEnabled())
                    setVerticalScrollBarEnabled(true);
                if (getFirstVisiblePosition() == 0 && currentState != STATE_REFRESHING) {
                    // A refresh starts if the header was pulled past the threshold, or if the
                    // state is already releasing and the header's top has reached the list's top;
                    // otherwise a partly shown header is hidden.
                    if (headerView.getBottom() > headerHeight + 30 || (headerView.getTop() >= 0 && currentState == STATE_RELEASING)) {
                        currentState = STATE_REFRESHING;
                        showRefreshing();
                        notifyRefresh();
                    }
                    else {
                    	if (headerView.getBottom() <= headerHeight + 30 && headerView.getBottom() > 0) {
                    		hideHeader();
                    		setSelection(1);
                    	}
                    }
                }
                
                break;
            case MotionEvent.ACTION_MOVE:
                // ignore the first few move events of a gesture
                if (moveCount > 5) {
                    // The padding follows only the event's historical samples. The arrow and label
                    // then switch between pull and release text as the header's bottom crosses
                    // headerHeight + 30, and each switch plays a 250 ms half-turn of the arrow.
                    applyMoveHistory(event);
                    if (getFirstVisiblePosition() == 0 && currentState != STATE_REFRESHING) {    
                        headerArrow.setVisibility(View.VISIBLE);
                        if ((headerView.getBottom() > headerHeight + 30) && currentState != STATE_RELEASING) {    
                            headerText.setText(R.string.pull_to_refresh_release_label);
                            headerArrow.clearAnimation();    
                            headerArrow.startAnimation(flipUpAnimation);    
                            currentState = STATE_RELEASING;
                        }
                        else if ((headerView.getBottom() <= headerHeight + 30) && currentState != STATE_PULLING) {    
                            headerText.setText(R.string.pull_to_refresh_pull_label);
                            headerArrow.clearAnimation();    
                            headerArrow.startAnimation(flipDownAnimation);    
                            currentState = STATE_PULLING;    
                        }                
                    }
                }
                moveCount++;
                
                break;    
        }
        return super.onTouchEvent(event);
    }

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
        setSelection(1);
    }
	
    /**
     * Stores the caller's listener rather than replacing this view, which stays registered and
     * forwards both callbacks.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
    	this.scrollListener = scrollListener;
    }
}
