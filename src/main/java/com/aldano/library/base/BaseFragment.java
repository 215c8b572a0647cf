/*
 * A plain Fragment subclass whose one helper judges, from isAdded and the host activity's state,
 * whether the fragment has no live activity.
 */
package com.aldano.library.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    /** True when the fragment is not attached to a live activity, so it should not touch its views. */
    public boolean isInactive() {
        return !isAdded() || getActivity() == null || getActivity().isFinishing();
    }
}
