/*
 * Runs the home screen. Two bottom tabs swap an events fragment and a user fragment inside
 * fm_new_home. A centre button opens a full-screen popup whose two image buttons fly up from the
 * bottom and open ReleaseEvent or ReleaseRequire. onCreate also binds a JPush alias for the stored
 * userId, registers a connectivity receiver that onDestroy unregisters, and requests storage
 * permission through MPermissions. Closing the popup first animates the items back down, then
 * dismisses the window with a delayed task on mainHandler. The back key closes an open popup;
 * otherwise two presses within two seconds exit the app.
 */
package com.miradex.new_home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.miradex.R;
import com.miradex.common.Constants;
import com.miradex.home.animation.Point2;
import com.miradex.home.animation.PointEvaluator;
import com.miradex.new_home.fragment.EventPandectFragment;
import com.miradex.new_home.fragment.UserSetFragment;
import com.miradex.new_home.new_activity.ReleaseEvent;
import com.miradex.new_home.new_activity.ReleaseRequire;
import com.miradex.synchro_data.NetWorkBroadcast;
import com.miradex.util.AppManager;
import com.miradex.util.UserPrefs;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.Set;

public class HomePage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tags for animateMoveStaged. Only ANIM_SECOND schedules the popup dismissal, so it goes on
     * the call made last in animatePopupItems.
     */
    private static final String ANIM_FIRST = "animFirst";
    private static final String ANIM_SECOND = "animSecond";

    /**
     * Used by the MPermissions request in onCreate and by both annotations; the permission proxy
     * switches on this same value, 1.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final String PERMISSION_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private AutoFrameLayout contentFrame;
    private AutoLinearLayout eventPandectButton;
    private AutoLinearLayout userSetButton;
    private AutoRelativeLayout eventOrNeedButton;
    private AutoLinearLayout titleLayout;

    private ImageView eventPandectIcon;
    private ImageView userSetIcon;
    private TextView eventPandectText;
    private TextView userSetText;

    private EventPandectFragment eventPandectFragment;
    private UserSetFragment userSetFragment;

    private FragmentManager fragmentManager;

    private PopupWindow popupWindow;
    private View popupContentView;

    /**
     * Screen size and item positions. They are recomputed on each centre-button click, and
     * animatePopupItems reuses them to send the items back down.
     */
    private int screenWidth;
    private int screenHeight;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private float endRightX;

    private ImageView createEventButton;
    private ImageView requireEventButton;

    private AutoLinearLayout closeButton;
    /**
     * Natural height of closeButton, measured once in initPopupWindow; expandView and collapseView
     * animate between 0 and this value.
     */
    private int closeButtonHeight = 0;

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always just warns.
     */
    private long lastBackPressTime = 0;

    private com.badoo.mobile.util.WeakHandler mainHandler;
    /**
     * A single instance, so that removeCallbacks in the dismiss listener cancels the exact
     * runnable that animateMoveStaged posted.
     */
    private DismissPopupTask dismissTask;

    /**
     * Dismisses the popup once the closing move is over; it is posted with the same 250 ms the
     * animators use.
     */
    class DismissPopupTask implements Runnable {
        @Override
        public void run() {
            popupWindow.dismiss();
        }
    }



    /**
     * @param index 标签页的序号
     *              标签页切换的方法
     */
    private void switchTab(int index) {
        // Each switch first hides every fragment and greys every tab, so only the chosen tab ends
        // up shown and highlighted. An unknown index commits with nothing shown.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        resetTabIcons();
        switch (index) {
            case 17: {
                eventPandectButton.setSelected(true);
                // A fragment is created and added only on first use; later switches show the same
                // instance, so its state survives switching.
                if (eventPandectFragment == null) {
                    eventPandectFragment = new EventPandectFragment();
                    fragmentTransaction.add(R.id.fm_new_home, eventPandectFragment);
                } else {
                    fragmentTransaction.show(eventPandectFragment);
                }
                setEventTabSelected();
                break;
            }
            case 18: {
                userSetButton.setSelected(true);
                if (userSetFragment == null) {
                    userSetFragment = new UserSetFragment();
                    fragmentTransaction.add(R.id.fm_new_home, userSetFragment);
                } else {
                    fragmentTransaction.show(userSetFragment);
                }
                setUserTabSelected();
                break;
            }
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * @param fragmentTransaction 切换工具类
     *                            隐藏所有的fragment
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Null checks cover tabs not opened yet, since fragments are created lazily.
        if (eventPandectFragment != null) {
            fragmentTransaction.hide(eventPandectFragment);
        }
        if (userSetFragment != null) {
            fragmentTransaction.hide(userSetFragment);
        }
        eventPandectButton.setSelected(false);
        userSetButton.setSelected(false);
    }

    /**
     * @param view   需要动画执行的view
     * @param mValue view对应的动画长度
     *               弹出更多选项的动画
     */
    private void expandView(final View view, int mValue) {
        // Visibility is set first because collapseView leaves the view GONE.
        view.setVisibility(View.VISIBLE);
        // Grows the layout height from 0 to mValue over 250 ms. Each frame reassigns the layout
        // params so the new height is laid out.
        ValueAnimator animator = ValueAnimator.ofInt(0, mValue);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                view.getLayoutParams().height = value;
                view.setLayoutParams(view.getLayoutParams());
            }
        });
        animator.start();
    }

    private void animateMoveAndScale(final View view, Point2 start, Point2 end) {
        // PointEvaluator interpolates between the two Point2 values, and the listener moves the
        // view to each one.
        final ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointEvaluator(),
                start, end);
        valueAnimator.setTarget(view);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point2 p = (Point2) valueAnimator.getAnimatedValue();
                view.setX(p.getX());
                view.setY(p.getY());
            }
        });

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        // before() starts both scale animators only after the move ends, so the item grows to 1.2x
        // and back once it arrives. setDuration on the set gives all three animators 250 ms.
        animatorSet.play(valueAnimator).before(scaleX).before(scaleY);
        animatorSet.setDuration(250);
        animatorSet.start();
    }

    private void animateMoveStaged(final View view, Point2 start, Point2 end, final String tag) {
        final ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointEvaluator(),
                start, end);
        valueAnimator.setTarget(view);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point2 p = (Point2) valueAnimator.getAnimatedValue();
                view.setX(p.getX());
                view.setY(p.getY());
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator);
        animatorSet.setDuration(250);
        animatorSet.start();
        // Only the ANIM_SECOND call posts dismissTask, 250 ms later, so the window closes once
        // this move has finished.
        if (tag.equals(ANIM_SECOND)) {
            mainHandler.postDelayed(dismissTask, 250);
        }
    }

    /**
     * @param view   需要动画执行的view
     * @param mValue view对应的动画长度
     *               关闭更多选项的动画
     */
    private void collapseView(final View view, int mValue) {
        // Mirror of expandView: shrinks from mValue to 0 and sets GONE on the last frame so the
        // space is released.
        ValueAnimator animator = ValueAnimator.ofInt(mValue, 0);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (value == 0) {
                    view.setVisibility(View.GONE);
                }
                view.getLayoutParams().height = value;
                view.setLayoutParams(view.getLayoutParams());
            }
        });
        animator.start();
    }

    /**
     * MPermissions calls this for request code 1 when the permission is granted; the body is
     * empty, so the result changes nothing on screen.
     */
    @PermissionGrant(PERMISSION_REQUEST_CODE)
    public void onWriteStoragePermissionGranted() {
    }

    @PermissionDenied(PERMISSION_REQUEST_CODE)
    public void onWriteStoragePermissionDenied() {
    }



    private void bindJPushAlias() {
        // Binding runs only when a non-empty userId is stored and nothing has yet been saved under
        // "alias" plus that userId, so a saved success skips the call on later launches.
        final String userId = UserPrefs.getString(this, "userId", "");
        if (!TextUtils.isEmpty(userId)) {
            String alias = UserPrefs.getString(this, "alias" + userId, "");
            if (TextUtils.isEmpty(alias)) {//alias如果有值了则说明已绑定成功
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        JPushInterface.setAlias(getApplicationContext(), userId, aliasCallback);
                    }
                });
            }
        }
    }

    private TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, final String alias, Set<String> tags) {
            // Code 0 records the binding. Code 6002 retries the same alias after 60 s and reuses
            // this callback, so the retry can repeat. Any other code is dropped, and since nothing
            // is saved, the next launch tries again.
            switch (code) {
                case 0:
                    // Saved under "alias" plus the alias, which is the userId passed to JPushInterface.setAlias, so it
                    // matches the key bindJPushAlias reads.
                    UserPrefs.saveString(HomePage.this, "alias" + alias, alias);
                    break;
                case 6002:
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JPushInterface.setAlias(getApplicationContext(), alias, aliasCallback);
                        }
                    }, 60 * 1000);
                    break;

                default:
                    break;
            }
        }
    };

    private void registerNetworkReceiver(){
        // The receiver is kept in networkReceiver so that onDestroy can unregister the same
        // instance it registered here.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetWorkBroadcast();
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * 设置用户模块被选中时的方法
     */
    private void setUserTabSelected() {
        // Highlights the user tab and greys the events tab; switchTab applies this after
        // resetTabIcons.
        eventPandectIcon.setImageResource(R.drawable.myevent_uncheck);
        userSetIcon.setImageResource(R.drawable.usermanager_check);
        eventPandectText.setTextColor(ContextCompat.getColor(this,R.color.grey));
        userSetText.setTextColor(ContextCompat.getColor(this,R.color.ff9a3b));
    }

    /**
     * 设置赛事活动模块被选中时的方法
     */
    private void setEventTabSelected() {
        eventPandectIcon.setImageResource(R.drawable.myevent_check);
        userSetIcon.setImageResource(R.drawable.usermanager_uncheck);
        eventPandectText.setTextColor(ContextCompat.getColor(this,R.color.ff9a3b));
        userSetText.setTextColor(ContextCompat.getColor(this,R.color.grey));
    }

    /**
     * 重置所有的TabIcon到未被选状态时的方法
     */
    private void resetTabIcons() {
        eventPandectIcon.setImageResource(R.drawable.myevent_uncheck);
        userSetIcon.setImageResource(R.drawable.usermanager_uncheck);
        eventPandectText.setTextColor(ContextCompat.getColor(this,R.color.grey));
        userSetText.setTextColor(ContextCompat.getColor(this,R.color.grey));

    }

    private NetWorkBroadcast networkReceiver;

    /**
     * Only the bottom-bar views are bound here; the popup's buttons get this listener in
     * initPopupWindow.
     */
    private void bindClickListeners() {
        eventPandectButton.setOnClickListener(this);
        eventOrNeedButton.setOnClickListener(this);
        userSetButton.setOnClickListener(this);
    }

    /**
     * 初始化所有的视图控件
     */
    private void initViews() {
        contentFrame = (AutoFrameLayout) findViewById(R.id.fm_new_home);
        eventPandectButton = (AutoLinearLayout) findViewById(R.id.ll_event_pandect);
        userSetButton = (AutoLinearLayout) findViewById(R.id.ll_user_set);
        eventOrNeedButton = (AutoRelativeLayout) findViewById(R.id.rl_event_or_need);
        eventPandectIcon = (ImageView) findViewById(R.id.iv_event_pandect);
        userSetIcon = (ImageView) findViewById(R.id.iv_user_set);
        eventPandectText = (TextView) findViewById(R.id.tv_event_pandect);
        userSetText = (TextView) findViewById(R.id.tv_user_set);
        titleLayout = (AutoLinearLayout) findViewById(R.id.new_home_title);
        // Needed before the first switchTab call, which starts a transaction on it.
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 动态布局动画控制
     */
    private void animatePopupItems() {
        // Reverses the opening move. Each item goes from its raised spot (endX or endRightX, at
        // endY) to startX at screenHeight + 15, just below the screen. It relies on fields that a
        // centre-button click fills, and ANIM_SECOND on the second item triggers the dismissal.
        Point2 release_firstStart = new Point2(startX, screenHeight + 15);
        Point2 release_firstEnd = new Point2(endX, endY);
        animateMoveStaged(createEventButton, release_firstEnd, release_firstStart, ANIM_FIRST);

        Point2 release_secondStart = new Point2(startX, screenHeight + 15);
        Point2 release_secondEnd = new Point2(endRightX, endY);
        animateMoveStaged(requireEventButton, release_secondEnd, release_secondStart, ANIM_SECOND);
    }

    /**
     * 这个buttton布局的初始化方法
     */
    private void initPopupWindow() {
        // The popup fills the window and is not focusable. Its buttons share the activity's
        // onClick, so their ids must stay handled there.
        popupContentView = getLayoutInflater().inflate(R.layout.pop_release_event, null);
        popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

        closeButton = (AutoLinearLayout) popupContentView.findViewById(R.id.new_close);
        createEventButton = (ImageView) popupContentView.findViewById(R.id.iv_event_create);
        requireEventButton = (ImageView) popupContentView.findViewById(R.id.iv_event_require);

        createEventButton.setOnClickListener(this);
        requireEventButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Measured with no constraint when the popup is built, giving expandView and collapseView
        // a fixed target height.
        closeButton.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        closeButtonHeight = closeButton.getMeasuredHeight();

        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.white)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cancels a dismissTask still pending when the popup closes another way, such as
                // an item click, so the task cannot act on a later showing.
                mainHandler.removeCallbacks(dismissTask);
            }
        });
        // Tapping the popup background closes it with the same animation as the close button and
        // the back key.
        popupContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    animatePopupItems();
                    collapseView(closeButton, closeButtonHeight);
                }
            }
        });
    }

    private Point getScreenSize() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_event_pandect: {
                switchTab(17);
                break;
            }
            case R.id.rl_event_or_need: {
                createEventButton.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                Point size = getScreenSize();
                screenWidth = size.x;
                screenHeight = size.y;
                // Example with a 1080x1920 screen and a 200x200 button: startX = 540 − 100 = 440,
                // startY = 1920 − 200 − 15 = 1705, and endY = 960 − 300 = 660.
                startX = (float) screenWidth / 2 - createEventButton.getMeasuredWidth() / 2;
                startY = (float) screenHeight - createEventButton.getMeasuredHeight() - 15;
                endY = (float) screenHeight / 2 - (createEventButton.getMeasuredHeight() + createEventButton.getMeasuredHeight() / 2);
                // Splits the width left over after two buttons into three equal gaps. The int
                // division truncates: (1080 − 400) / 3 = 226.
                endX = (screenWidth - (createEventButton.getMeasuredWidth() * 2)) / 3;
                // Second item sits after two gaps and one button: 226 × 2 + 200 = 652, leaving a
                // last gap of 1080 − 852 = 228.
                endRightX = (getWindowManager().getDefaultDisplay().getWidth() - createEventButton.getMeasuredWidth() * 2) / 3 * 2 + createEventButton.getMeasuredWidth();

                // Shown before the animations start, so the items move inside a window that is
                // already visible.
                popupWindow.showAtLocation(titleLayout, Gravity.BOTTOM, 0, 0);

                Point2 release_firstFrom = new Point2(startX, startY);
                Point2 release_firstTo = new Point2(endX, endY);
                animateMoveAndScale(createEventButton, release_firstFrom, release_firstTo);

                Point2 release_secondFrom = new Point2(startX, startY);
                Point2 release_secondTo = new Point2(endRightX, endY);
                animateMoveAndScale(requireEventButton, release_secondFrom, release_secondTo);
                expandView(closeButton, closeButtonHeight);
                break;
            }
            case R.id.ll_user_set: {
                switchTab(18);
                break;
            }
            case R.id.iv_event_create: {
                if (popupWindow != null && popupWindow.isShowing()) {
                    // This dismissal fires onDismiss, which also cancels any pending dismissTask.
                    popupWindow.dismiss();
                }
                Log.e("fdf","fdfa");
                Intent intent1=new Intent(this,ReleaseEvent.class);
                startActivity(intent1);
                break;
            }
            case R.id.iv_event_require: {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Log.e("fdf","fdfab");
                Intent intent2=new Intent(this,ReleaseRequire.class);
                startActivity(intent2);
                break;
            }
            case R.id.new_close:
                animatePopupItems();
                collapseView(closeButton, closeButtonHeight);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with AppManager lets appExit in exitApp finish this activity together with
        // the others.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_new_homepage);
        com.jaeger.library.StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), Constants.STATUS_BAR_ALPHA);
        // Created before bindJPushAlias and initPopupWindow, which both use mainHandler or
        // dismissTask.
        mainHandler = new com.badoo.mobile.util.WeakHandler();
        dismissTask = new DismissPopupTask();
        bindJPushAlias();
        // initViews must run before bindClickListeners and switchTab(17), which use the views and
        // fragmentManager it sets; the events tab is shown first.
        initViews();
        initPopupWindow();
        bindClickListeners();
        switchTab(17);
        registerNetworkReceiver();
        MPermissions.requestPermissions(this, PERMISSION_REQUEST_CODE, PERMISSION_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to MPermissions, which routes request code 1 through the proxy to the
        // annotated grant or deny method.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open popup takes the back press: it animates closed and the event is consumed.
            if (popupWindow != null && popupWindow.isShowing()) {
                animatePopupItems();
                collapseView(closeButton, closeButtonHeight);
                return true;
            }
            exitApp();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exitApp() {
        // Two presses count as an exit only within 2000 ms. A press at t shows the toast; a press
        // at t + 1500 exits; a press at t + 2500 shows the toast again and restarts the timer.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), R.string.exit_app, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().appExit(this);
            System.exit(0);
        }
    }
}
