/*
 * A single call: the host receives the results fragment together with the tag it is kept under.
 */
package ca.zalbezo.userapp.legacy.ui;

import androidx.fragment.app.Fragment;

/**
 * A host of the search results tab (activity or parent fragment) that keeps the results fragment
 * under a tag.
 */
public interface SearchResultTabInterface {
    void putFragment(String tag, Fragment fragment);
}
