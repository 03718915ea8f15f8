package ca.zalbezo.userapp.legacy.ui.controller;

import android.view.View;

import java.util.ArrayList;

/**
 * Lets a list react to edit mode animations and expose the cells on screen to animate.
 */
public interface EditableListViewCallback {

    /**
     * will be called on edit mode animation start
     */
    public void onEditModeAnimatorStart();

    /**
     * get current visible cells on screen
     *
     * @return list of cells on screen
     */
    public ArrayList<View> getVisibleCells();
}
