/*
 * A ListView that opens a button panel on a row after a leftward fling, and that asks for more
 * rows when it is scrolled to the bottom. At most one panel is open at a time. It is added as a
 * child of the row's ViewGroup and removed again by closePanel. Which panel shows depends on
 * values the host supplies through the provider interfaces for the touched position, and button
 * taps report that position to the listener interfaces. Every provider and listener except
 * loadMoreListener is called without a null check, so the host must set them before the list is
 * touched. Any touch on the list closes an open panel first.
 */
package com.miradex.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miradex.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 审核列表左滑ListView: like AttendeeLoadMoreListView, but a row still under review (audit 1)
 * offers pass and refuse; any other row offers check-in or its undo.
 */
public class AuditLoadMoreListView extends ListView implements GestureDetector.OnGestureListener, View.OnTouchListener, AbsListView.OnScrollListener {

    private View footerView;
    private int footerHeight;
    /**
     * This is recomputed on every scroll callback; it is true while the footer is the last visible
     * item.
     */
    private boolean atBottom;
    /**
     * This blocks further loadMore calls until the host calls loadComplete.
     */
    private boolean loading;
    /**
     * The row the open panel belongs to, and the panel; null when none is open.
     */
    private ViewGroup parentView;
    private View swipeView;
    /**
     * This holds the adapter position of the open panel, which setAuditOrCheckIn needs to rebuild
     * it.
     */
    private int panelPosition;
    /**
     * This holds the position under the last down event, or INVALID_POSITION (-1) when the down
     * was not over an item. Fling and tap both use it.
     */
    private int touchPosition;
    private GestureDetector gestureDetector;
    private OnLoadMoreListener loadMoreListener;
    private OnAttendDetailListener detailListener;
    private AuditStatusProvider auditStatusProvider;
    private OnAuditPassListener auditPassListener;
    private OnAuditRefuseListener auditRefuseListener;
    private CheckInStatusProvider checkInStatusProvider;
    private CheckInListener checkInListener;

    public interface OnLoadMoreListener {
        void loadMore();
    }

    public interface OnAttendDetailListener {
        void onAttendDetail(int position);
    }

    /**
     * A value of 1 gives the pass/refuse panel; any other value gives the check-in panel.
     */
    public interface AuditStatusProvider {
        int getAuditStatus(int position);
    }

    public interface OnAuditPassListener {
        void onAuditPass(int position);
    }

    public interface OnAuditRefuseListener {
        void onAuditRefuse(int position);
    }

    /**
     * A value of 0 shows the check-in button; any other value shows the undo button in grey.
     */
    public interface CheckInStatusProvider {
        int getCheckInStatus(int position);
    }

    public interface CheckInListener {
        void onCheckIn(int position);
    }

    public AuditLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(getContext(), this);
        setOnTouchListener(this);
        footerView = View.inflate(getContext(), R.layout.footer_layout, null);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the footer's natural
        // height. A footer 120 px tall then gets a top padding of -120 and takes no space.
        footerView.measure(0, 0);
        footerHeight = footerView.getMeasuredHeight();
        footerView.setPadding(0, -footerHeight, 0, 0);
        // The footer counts as the last adapter item, which is why setSelection(getCount()) and
        // the bottom test both reach it.
        addFooterView(footerView);
        setOnScrollListener(this);
    }

    /**
     * Hides the footer again and allows the next load; called when a load has finished.
     */
    public void loadComplete() {
        // The negative top padding hides the footer again, the same way the constructor hid it.
        footerView.setPadding(0, -footerHeight, 0, 0);
        loading = false;
    }

    /**
     * Puts the panel for this audit value on the row whose panel is open (after a pass the row
     * offers check-in); with no panel open nothing changes.
     */
    public void setAuditOrCheckIn(int audit) {
        if (swipeView != null) {
            // The row is saved first because closePanel clears parentView, and openPanel needs the
            // row afterwards.
            ViewGroup row = parentView;
            closePanel();
            openPanel(row, panelPosition, audit);
        }
    }

    private void closePanel() {
        if (swipeView != null) {
            parentView.removeView(swipeView);
            swipeView = null;
            parentView = null;
        }
    }

    private void openPanel(ViewGroup row, final int position, int audit) {
        // A null row means the position is not on screen; no panel opens and the fields stay
        // cleared.
        if (row == null) {
            return;
        }
        if (audit == 1) {
            swipeView = LayoutInflater.from(getContext()).inflate(R.layout.list_swipe_audit, null);
            swipeView.findViewById(R.id.tv_swipe_pass).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel stays open, so the pass can turn it into the check-in panel.
                    auditPassListener.onAuditPass(position);
                }
            });
            swipeView.findViewById(R.id.tv_swipe_refuse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel is closed before refuse is reported, so the listener sees no open
                    // panel.
                    closePanel();
                    auditRefuseListener.onAuditRefuse(position);
                }
            });
        } else {
            swipeView = LayoutInflater.from(getContext()).inflate(R.layout.list_swipe, null);
            AutoLinearLayout checkinLayout = (AutoLinearLayout) swipeView.findViewById(R.id.ll_checkin);
            ImageView checkinIcon = (ImageView) swipeView.findViewById(R.id.iv_checkin);
            TextView checkinText = (TextView) swipeView.findViewById(R.id.tv_checkin);
            // The check-in status is read only when the panel opens, so the label stays fixed
            // until the panel is built again.
            if (checkInStatusProvider.getCheckInStatus(position) == 0) {
                checkinIcon.setImageResource(R.drawable.checkin);
                checkinText.setText(R.string.checkin);
                checkinLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.a59c709));
            } else {
                checkinIcon.setImageResource(R.drawable.checkin_cancle);
                checkinText.setText(R.string.checkin_cancle);
                checkinLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey));
            }
            checkinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel is closed before check-in is reported, which also means a later
                    // setAuditOrCheckIn does nothing.
                    closePanel();
                    checkInListener.onCheckIn(position);
                }
            });
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The panel wraps its content and is pinned to the row's right and bottom edges. These
        // rules only apply if the row is a RelativeLayout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        row.addView(swipeView, layoutParams);
        parentView = row;
        panelPosition = position;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        touchPosition = pointToPosition((int) e.getX(), (int) e.getY());
        // Returning false leaves the touch stream to ListView's own handling, so scrolling still
        // works.
        return false;
    }

    /**
     * A leftward fling, more horizontal than vertical, on a row opens that row's panel.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Example: velocityX -1500 with velocityY 300 opens a panel, while velocityX -300 with
        // velocityY 1500 (mostly vertical) does not. A rightward fling never opens one.
        if (velocityX < 0 && Math.abs(velocityX) > Math.abs(velocityY) && swipeView == null
                && touchPosition != INVALID_POSITION) {
            // Children are indexed from the first visible row, so position 12 with first visible
            // position 10 is child 2.
            openPanel((ViewGroup) getChildAt(touchPosition - getFirstVisiblePosition()), touchPosition,
                    auditStatusProvider.getAuditStatus(touchPosition));
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The tap reports the position that onDown recorded.
        detailListener.onAttendDetail(touchPosition);
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch on the list (not on the panel) first closes an open panel.
        if (swipeView != null) {
            // The event still goes to the detector, so onDown records the new position for the
            // rest of the gesture.
            closePanel();
            gestureDetector.onTouchEvent(event);
            // Returning false lets ListView handle the touch as usual.
            return false;
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer. For example, with 20 rows plus the footer (21
        // items), the list is at the bottom when the last visible position is 20.
        atBottom = getLastVisiblePosition() == totalItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load starts when scrolling stops or a fling begins while the list is at the bottom and
        // no load is running.
        if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING)
                && atBottom && !loading) {
            loading = true;
            // Zero padding reveals the footer, and setSelection scrolls to it so it is on screen
            // during the load.
            footerView.setPadding(0, 0, 0, 0);
            setSelection(getCount());
            // loadMoreListener is the only callback that is null-checked; without it, the footer
            // shows and loading stays true until loadComplete.
            if (loadMoreListener != null) {
                loadMoreListener.loadMore();
            }
        }
    }

    public void setOnRefreshListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setToAttendDetail(OnAttendDetailListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * This sets the AuditStatusProvider that onFling consults to choose the panel.
     */
    public void setIsFilingSwipe(AuditStatusProvider auditStatusProvider) {
        this.auditStatusProvider = auditStatusProvider;
    }

    public void setOnAuditPassListener(OnAuditPassListener auditPassListener) {
        this.auditPassListener = auditPassListener;
    }

    public void setOnAuditRefuseListener(OnAuditRefuseListener auditRefuseListener) {
        this.auditRefuseListener = auditRefuseListener;
    }

    /**
     * This sets the CheckInStatusProvider that openPanel reads for the check-in button's state.
     */
    public void setStatus(CheckInStatusProvider checkInStatusProvider) {
        this.checkInStatusProvider = checkInStatusProvider;
    }

    public void setCheckInListener(CheckInListener checkInListener) {
        this.checkInListener = checkInListener;
    }
}
