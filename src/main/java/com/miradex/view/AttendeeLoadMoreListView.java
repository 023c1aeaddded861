/*
 * A ListView of attendees with two added behaviors: a left fling on a row overlays a check-in
 * panel on that row, and reaching the end of the list reveals a footer and asks for more items.
 * onTouch feeds touches to a GestureDetector. onDown records the touched position, onFling builds
 * the panel, and onSingleTapUp opens the detail for that position. Any touch while the panel is
 * shown removes it first. onScroll tracks whether the last row is visible, and
 * onScrollStateChanged uses that to start loading, which stays blocked until loadComplete.
 * Listeners and the status provider are supplied through setters after construction.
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
 *
 * 参会列表左滑ListView
 */
public class AttendeeLoadMoreListView extends ListView implements GestureDetector.OnGestureListener, View.OnTouchListener,AbsListView.OnScrollListener {

    /**
     * True while a check-in panel is attached to a row; cleared when a touch or a panel click
     * removes it.
     */
    private boolean swiping;
    private View footerView;
    /**
     * The footer's natural height, used as a negative top padding to hide it.
     */
    private int footerHeight;
    private boolean atBottom;
    private ViewGroup parentView;
    private View swipeView;
    private AutoLinearLayout swipeLayout;
    private ImageView swipeIcon;
    private TextView swipeText;
    /**
     * Adapter position under the last down event; it feeds the status lookup, the check-in report
     * and the detail jump.
     */
    private int touchPosition;
    private GestureDetector gestureDetector;
    private CheckInListener checkInListener;
    private AttendeeRefreshListener refreshListener;
    private boolean loading;
    private StatusProvider statusProvider;
    private AttendDetailListener detailListener;
    private int activePosition = -1;
    /**
     * Kept to resolve colors in setViewStatus.
     */
    private Context context;

    /**
     * 加载更多Listener
     */
    public interface AttendeeRefreshListener {
        void loadMore();
    }

    /**
     * 返回要签到的参会人的position
     */
    public interface CheckInListener {
        void onCheckIn(int position);
    }

    public interface StatusProvider {
        int getStatus(int position);
    }

    public interface AttendDetailListener {
        void toAttendDetail(int position);
    }

    public AttendeeLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = false;
        // The detector only receives events passed to it by onTouch, which is why this view
        // registers itself as its own touch listener.
        gestureDetector = new GestureDetector(getContext(), this);
        setOnTouchListener(this);
        setupFooter();
        setOnScrollListener(this);
        this.context = context;
    }

    /**
     * 设置尾部为加载更多
     */
    private void setupFooter() {
        // Inflated with no parent, so its size is measured by hand below.
        footerView = View.inflate(getContext(), R.layout.footer_layout,null);
        // A 0 spec is MeasureSpec.UNSPECIFIED, so this measures the footer's natural height.
        footerView.measure(0, 0);
        footerHeight = footerView.getMeasuredHeight();
        // A top padding of minus its height pushes the content out of view; a 120 px footer gets
        // padding -120.
        footerView.setPadding(0, -footerHeight, 0, 0);
        addFooterView(footerView);
    }

    /**
     * 重设footer padding
     */
    public void loadComplete() {
        // Hides the footer again and clears the flag so the next arrival at the bottom can load
        // more.
        footerView.setPadding(0,-footerHeight,0,0);
        loading = false;
    }

    /**
     * touch时，获取position
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // Both branches leave touchPosition at the row under the finger, or at
        // ListView.INVALID_POSITION if there is none.
        if (!swiping) {
            touchPosition = pointToPosition((int) e.getX(), (int) e.getY());
        } else {
            int position2 = pointToPosition((int) e.getX(), (int) e.getY());
            if (touchPosition != position2) {
                touchPosition = position2;
            }
        }
        // Returning false here lets the ListView keep its own handling of the same touch.
        return false;
    }

    /**
     * 左滑添加签到tab
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Needs a leftward fling with a nonzero vertical speed, where horizontal speed dominates
        // and no panel is open: vx -800 with vy 200 passes, vx -800 with vy 0 fails, and vx -300
        // with vy 500 fails.
        if ((velocityX < 0 && velocityY > 0 || velocityX < 0 && velocityY < 0)
                && !swiping && Math.abs(velocityX) > Math.abs(velocityY)) {
            // A fresh panel is inflated for every accepted fling; setViewStatus relies on these
            // three fields being set first.
            swipeView = LayoutInflater.from(getContext()).inflate(R.layout.list_swipe, null);
            swipeLayout = (AutoLinearLayout) swipeView.findViewById(R.id.ll_checkin);
            swipeIcon = (ImageView) swipeView.findViewById(R.id.iv_checkin);
            swipeText = (TextView) swipeView.findViewById(R.id.tv_checkin);

            try {
                setViewStatus(statusProvider.getStatus(touchPosition));
            } catch (NullPointerException ex) {
                //statusProvider has not yet been set
            }
            // Clicking the panel removes it and reports the touched position; a CheckInListener
            // must have been set by then.
            swipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parentView.removeView(swipeView);
                    swipeView = null;
                    swiping = false;
                    /**
                     * 返回签到View中position
                     */
                    checkInListener.onCheckIn(touchPosition);
                }
            });
            // getChildAt takes an index among visible children, so the first visible position is
            // subtracted: position 12 with row 9 on top gives child 3.
            parentView = (ViewGroup) this.getChildAt(touchPosition - getFirstVisiblePosition());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These rules pin the panel to the row's bottom-right corner, which only a
            // RelativeLayout row applies.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // swiping becomes true only if the panel was actually attached.
            try {
                parentView.addView(swipeView, layoutParams);
                swiping = true;
            } catch (NullPointerException ex) {
                //parentView is  null
            }
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer, so with 20 items plus footer this is true once
        // position 20, the hidden footer row, is on screen.
        if (this.getLastVisiblePosition() == totalItemCount - 1) {
            atBottom = true;
        } else {
            atBottom = false;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The loading flag blocks repeated loadMore calls while the list stays at the bottom,
        // until loadComplete runs.
        if((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING)
                && atBottom && !loading) {
            // Set before any listener call, so loading stays blocked even with no listener until
            // loadComplete.
            loading = true;
            // Full padding makes the footer visible while loading.
            footerView.setPadding(0,0,0,0);
            // Jumps to the end of the list so the revealed footer is in view.
            setSelection(getCount());
            if(refreshListener != null) {
                refreshListener.loadMore();
            }
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // With no panel open, a tap opens the tapped attendee's detail; a detail listener must
        // have been set.
        if(!swiping) {
            //单击跳转到详情
            detailListener.toAttendDetail(touchPosition);
        } else {
            int position2 = pointToPosition((int) e.getX(), (int) e.getY());
            if(touchPosition != position2) {

            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //判断滑动操作
        if(swiping) {
            parentView.removeView(swipeView);
            swipeView = null;
            swiping = false;
            gestureDetector.onTouchEvent(event);
            return false;
        } else {
            // The detector's result decides whether the list still gets the touch.
            return gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * 设置滑动交互
     */
    public void setCheckInListener(CheckInListener checkInListener) {
        // Used when the check-in panel is clicked.
        this.checkInListener = checkInListener;
    }

    /**
     * 设置加载更多交互
     */
    public void setOnRefreshListener(AttendeeRefreshListener refreshListener) {
        // Optional; without it, loading still starts and waits for loadComplete.
        this.refreshListener = refreshListener;
    }

    /**
     * 设置状态交互
     */
    public void setStatus(StatusProvider statusProvider) {
        // Without a provider the fling still shows a panel, but setViewStatus is not applied to
        // it.
        this.statusProvider = statusProvider;
    }

    /**
     * 设置参会人详情
     */
    public void setToAttendDetail(AttendDetailListener detailListener) {
        // Used for single taps when no panel is open.
        this.detailListener = detailListener;
    }

    /**
     *
     * 根据签到状态确定左滑View的图标、文字和背景色
     */
    public void setViewStatus(int status) {
        // 0 means not yet checked in; any other value shows the cancel variant. This works only
        // after onFling has found the panel's views.
        if (status == 0) {
            //未签到时
            swipeIcon.setImageResource(R.drawable.checkin);
            swipeText.setText(R.string.checkin);
            swipeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.a59c709));
        } else {
            //已签到时
            swipeIcon.setImageResource(R.drawable.checkin_cancle);
            swipeText.setText(R.string.checkin_cancle);
            swipeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
        }
    }
}
