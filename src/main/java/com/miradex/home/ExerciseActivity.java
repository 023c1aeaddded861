/*
 * Shows two stacked lists in one container and swaps between them when their tab labels are
 * tapped. onCreate wires up the labels and the back row, then opens the running list. Every tap
 * goes through onClick, which either closes the screen through AppManager or calls switchTab.
 * switchTab hides whichever lists exist, then adds or shows the chosen one and recolours both
 * labels, all in one transaction.
 */
package com.miradex.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.home.fragment.ExercisingFragment;
import com.miradex.home.fragment.FinishedExerciseFragment;
import com.miradex.util.AppManager;

/**
 * The user's running and finished events and collection points, opened from the user tab; the two
 * labels switch between the lists as HomePage switches its tabs.
 */
public class ExerciseActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView exercisingTab;
    private TextView finishedTab;
    private ExercisingFragment exercisingFragment;
    private FinishedExerciseFragment finishedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with AppManager is what lets finishCurrentActivity in onClick close this
        // screen.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_exercise);
        exercisingTab = (TextView) findViewById(R.id.tv_exercising_tab);
        finishedTab = (TextView) findViewById(R.id.tv_finished_tab);
        exercisingTab.setOnClickListener(this);
        finishedTab.setOnClickListener(this);
        findViewById(R.id.ll_exercise_back).setOnClickListener(this);
        // The screen always opens on the running list; the finished list is only created on its
        // first tap.
        switchTab(R.id.tv_exercising_tab);
    }

    /** Each list is added once and shown from then on, so it keeps its state. */
    private void switchTab(int tabId) {
        // Both lists are hidden first, so after the commit only the chosen one is visible, even
        // when both have been created.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (exercisingFragment != null) {
            transaction.hide(exercisingFragment);
        }
        if (finishedFragment != null) {
            transaction.hide(finishedFragment);
        }
        if (tabId == R.id.tv_exercising_tab) {
            if (exercisingFragment == null) {
                exercisingFragment = new ExercisingFragment();
                transaction.add(R.id.fm_exercise, exercisingFragment);
            } else {
                transaction.show(exercisingFragment);
            }
        } else if (finishedFragment == null) {
            finishedFragment = new FinishedExerciseFragment();
            transaction.add(R.id.fm_exercise, finishedFragment);
        } else {
            transaction.show(finishedFragment);
        }
        // The chosen label is drawn in R.color.ff9a3b and the other in R.color.grey. For example,
        // tapping the finished tab colours the finished label ff9a3b and the running label grey.
        exercisingTab.setTextColor(ContextCompat.getColor(this, tabId == R.id.tv_exercising_tab ? R.color.ff9a3b : R.color.grey));
        finishedTab.setTextColor(ContextCompat.getColor(this, tabId == R.id.tv_finished_tab ? R.color.ff9a3b : R.color.grey));
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_exercise_back) {
            AppManager.getInstance().finishCurrentActivity();
        } else {
            // Only the two tab labels reach this branch, because they and the back row are the
            // only views given this listener.
            switchTab(v.getId());
        }
    }
}
